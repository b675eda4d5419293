/*
 * Abstract data-binding base for a card item. It keeps the CardView, the RelativeLayout content
 * area and the title TextView handed to its constructor, plus a non-final CardViewModel field.
 * Concrete subclasses must implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import viewmodel.CardViewModel;

public abstract class CardItemBinding extends ViewDataBinding {
    public final CardView cardView;
    public final RelativeLayout contentLayout;
    public CardViewModel viewModel;
    public final TextView titleView;

    public CardItemBinding(Object dataBindingComponent, View root, int localFieldCount, CardView cardView2, RelativeLayout contentLayout2, TextView titleView2) {
        super(dataBindingComponent, root, localFieldCount);
        this.cardView = cardView2;
        this.contentLayout = contentLayout2;
        this.titleView = titleView2;
    }

    public abstract void setViewModel(CardViewModel viewModel2);
}
