/*
 * Abstract base for a status binding that keeps an image, three included ThemeItemBinding icons
 * and two text views. Binding of the ThemeItem model is left to subclasses through setStatusModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.theme.ThemeItem;

public abstract class StatusBindingBase extends ViewDataBinding {
    public ThemeItem statusModel;
    public final ImageView icon;
    public final ThemeItemBinding firstIcon;
    public final ThemeItemBinding secondIcon;
    public final ThemeItemBinding thirdIcon;
    public final TextView primaryText;
    public final TextView secondaryText;

    public StatusBindingBase(Object object, View view, int i, ImageView imageView, ThemeItemBinding includedIconBinding, ThemeItemBinding includedIconBinding2, ThemeItemBinding includedIconBinding3, TextView textView, TextView textView2, LinearLayout linearLayout) {
        super(object, view, i);
        this.icon = imageView;
        this.firstIcon = includedIconBinding;
        this.secondIcon = includedIconBinding2;
        this.thirdIcon = includedIconBinding3;
        this.primaryText = textView;
        // The LinearLayout argument is passed in but not stored.
        this.secondaryText = textView2;
    }

    public abstract void setStatusModel(ThemeItem statusModel);
}
