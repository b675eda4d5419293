/*
 * Declares the peek card views and the HomeListItem variable for a concrete binding to fill, with
 * setItem left abstract. The constructor accepts seven views but stores six; imageEnter is
 * received and not kept as a field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.item.HomeListItem;

public abstract class PeekCardBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.RelativeLayout itemLayout;
    @NonNull
    public final android.widget.TextView badgeText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView messageText;
    @Bindable
    public HomeListItem mItem;

    /**
     * Parameter order is the slot order a subclass passes. imageEnter sits between cardView and
     * imageView and keeps its place even though it is not stored.
     */
    public PeekCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView imageEnter
        , android.widget.ImageView imageView
        , android.widget.RelativeLayout itemLayout
        , android.widget.TextView badgeText
        , android.widget.TextView subtitleText
        , android.widget.TextView messageText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.itemLayout = itemLayout;
        this.badgeText = badgeText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
    }

    public abstract void setItem(@Nullable HomeListItem Item);

}
