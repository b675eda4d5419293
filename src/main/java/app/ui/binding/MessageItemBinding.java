/*
 * Abstract binding for a message list row backed by a HomeListItem. The constructor stores the
 * thumbnail, container and three text views, and subclasses implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.home.item.HomeListItem;

public abstract class MessageItemBinding extends ViewDataBinding {
    public final ImageView thumbnailImage;
    public final ConstraintLayout contentLayout;
    public final TextView titleText;
    public final TextView bodyText;
    public final TextView timeText;
    /**
     * Public and not final; it is meant to be assigned through setViewModel.
     */
    public HomeListItem viewModel;

    /**
     * Passes the binding component, root and count of observed local fields to ViewDataBinding,
     * then stores each view argument in the field of the same role.
     */
    public MessageItemBinding(Object _bindingComponent, View root, int localFieldCount, ImageView thumbnail, ConstraintLayout container, TextView titleText, TextView bodyText, TextView timeText) {
        super(_bindingComponent, root, localFieldCount);
        this.thumbnailImage = thumbnail;
        this.contentLayout = container;
        this.titleText = titleText;
        this.bodyText = bodyText;
        this.timeText = timeText;
    }

    public abstract void setViewModel( HomeListItem viewModel);

}
