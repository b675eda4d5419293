/*
 * Holds typed references to a card layout's views for Android data binding, with one bindable
 * HomeListItem variable. The constructor forwards obj, root and i to ViewDataBinding and keeps the
 * card, the icon and three text views, while the abstract setViewModel leaves observation and view
 * updates to a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.home.item.HomeListItem;

public abstract class CardDetailBinding extends ViewDataBinding {
    public HomeListItem viewModel;
    public final CardView cardContainer;
    public final ImageView imageIcon;
    public final TextView textTitle;
    public final TextView textSubtitle;
    public final TextView textDetail;


    public CardDetailBinding(Object obj, View root, int i, CardView cardContainer, ImageView imageEnter, ImageView imageIcon, LinearLayout infoContainer, TextView textTitle, TextView textSubtitle, TextView textDetail) {
        super(obj, root, i);
        this.cardContainer = cardContainer;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textDetail = textDetail;
    }

    public abstract void setViewModel(HomeListItem viewModel);

}
