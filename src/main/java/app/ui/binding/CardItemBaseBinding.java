/*
 * Declares the card views and the HomeListItem variable that a concrete card binding fills, and
 * leaves setItem to the subclass. The constructor receives the card view but keeps only the five
 * views inside it as fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.item.HomeListItem;

public abstract class CardItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView cardImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView detailText;
    /**
     * Holds the item passed to setItem; HomeListItemBinding reads it in executeBindings.
     */
    @Bindable
    public HomeListItem mItem;

    public CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageView cardImage
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
        , android.widget.TextView detailText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardImage = cardImage;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
    }

    public abstract void setItem(@Nullable HomeListItem Item);

}
