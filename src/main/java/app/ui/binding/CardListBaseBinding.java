/*
 * Abstract data-binding base for a card that shows a list. It keeps the included progress-content
 * binding and the ProgressItem that a subclass such as ProgressOverviewBinding hands on to it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import progressitem.ProgressItem;

public abstract class CardListBaseBinding extends ViewDataBinding {
    public final ProgressItemContentBaseBinding progressContent;
    /**
     * Written by the subclass's setItems and read in its executeBindings; null until then.
     */
    public ProgressItem items;

    public CardListBaseBinding(Object _bindingComponent
            , View _root
            , int _localFieldCount
            , CardView cardView
            , View divider
            , TextView emptyListTv
            , ProgressItemContentBaseBinding progressContent
            , View loadingProgressBar
            , RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressContent = progressContent;
    }

    /**
     * ProgressOverviewBinding's implementation registers the item for change callbacks, marks it
     * dirty and requests a rebind.
     */
    public abstract void setItems(ProgressItem items);

}
