/*
 * Declares a progress card whose only own view is the card, plus the ProgressItem variable.
 * setItem is left to the concrete binding; ProgressOverviewBinding2 passes the item to an included
 * content layout.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import progressitem.ProgressItem;

public abstract class ProgressCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @Bindable
    public ProgressItem mItem;

    public ProgressCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }

    public abstract void setItem(@Nullable ProgressItem Item);

}
