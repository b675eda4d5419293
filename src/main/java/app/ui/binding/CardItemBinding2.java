package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.theme2.ThemeItem;

/**
 * Base for card item layouts: exposes the card, image, item layout and title views, and holds the
 * ThemeItem given to setModel.
 */
public abstract class CardItemBinding2 extends ViewDataBinding {

    public final CardView cardView;

    public final ImageView imageView;

    public final RelativeLayout itemLayout;

    public final TextView titleView;

    public ThemeItem model;

    public CardItemBinding2(Object bindingComponent, View root, int localFieldCount, CardView cardView, ImageView imageView, RelativeLayout itemLayout, TextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.imageView = imageView;
        this.itemLayout = itemLayout;
        this.titleView = titleView;
    }

    public abstract void setModel(ThemeItem model);
}
