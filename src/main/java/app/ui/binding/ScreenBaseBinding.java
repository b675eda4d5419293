/*
 * Abstract binding for a content page screen whose view model is a ContentPageState. The
 * constructor takes the root and many child views, including six included ImageTextItemBinding
 * sections and three progress floating action buttons, and stores them in final fields. Subclasses
 * implement setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.contentpage.ContentPageState;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

public abstract class ScreenBaseBinding extends ViewDataBinding {
    public final ImageTextItemBinding cardView;
    public final ImageTextItemBinding thumbnail;
    public final ImageTextItemBinding iconView;
    public final ImageTextItemBinding titleText;
    public final ImageTextItemBinding subtitleText;
    public final ImageTextItemBinding contentText;
    public final ProgressableFloatingActionButton fabPrimary;
    public final ProgressableFloatingActionButton fabSecondary;

    public final ProgressableFloatingActionButton fabTertiary;
    /**
     * Named button but holds the ConstraintLayout that the constructor receives as contentLayout.
     */
    public final ConstraintLayout button;
    /**
     * The action button
     */
    public final Button actionButton;
    /**
     * Public and not final, and set through the abstract setViewModel.
     */
    public ContentPageState viewModel;

    /**
     * Passes the binding component, root view and count of observed local fields to
     * ViewDataBinding, then assigns the fields. Some fields are declared after the constructor but
     * are still final and assigned here.
     */
    public ScreenBaseBinding(Object _bindingComponent, View root, int localFieldCount, ImageTextItemBinding cardView, ImageTextItemBinding thumbnail, ImageTextItemBinding iconView, ImageTextItemBinding titleText, ImageTextItemBinding subtitleText, ImageTextItemBinding contentText, ProgressableFloatingActionButton fabPrimary, ProgressableFloatingActionButton fabSecondary, ProgressableFloatingActionButton fabTertiary, ConstraintLayout contentLayout, Button actionButton, LinearLayout toolbarLayout, View dividerThree, LinearLayout footerBar, android.widget.ImageView backgroundImage, RelativeLayout headerLayout, ConstraintLayout footerLayout, ImageView logoImage, TextView titleLabel) {
        super(_bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.thumbnail = thumbnail;
        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentText = contentText;
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.fabTertiary = fabTertiary;
        // The contentLayout argument is stored in the field named button.
        this.button = contentLayout;
        this.actionButton = actionButton;

        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;

        this.logoImage = logoImage;

        // The TextView passed as titleLabel is stored as menuButton.
        this.menuButton = titleLabel;


    }

    /**
     * The title label
     */
    public final TextView menuButton;

    /**
     * The header layout
     */
    public final RelativeLayout headerLayout;

    /**
     * Filled from the footerLayout constructor argument.
     */
    public final ConstraintLayout footerLayout;


    /**
     * The logo image
     */
    public final ImageView logoImage;




    public abstract void setViewModel( ContentPageState viewModel);

}
