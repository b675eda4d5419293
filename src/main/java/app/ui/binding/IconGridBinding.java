/*
 * Declares the views of a grid of four icons and two labels, plus the PageState they display. A
 * subclass stores that state through setItem.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.state.PageState;

public abstract class IconGridBinding extends ViewDataBinding {
    public final ImageView firstIcon;
    public final ImageView fourthIcon;
    public final TextView firstLabel;
    public PageState item;
    public final TextView secondLabel;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    /**
     * The arguments arrive as four icons and then two labels, so a caller filling them from a
     * bindings array must keep that order.
     */
    public IconGridBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon,
        TextView firstLabel, TextView secondLabel) {
        super(bindingComponent, root, localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }
    public abstract void setItem(PageState item);
}
