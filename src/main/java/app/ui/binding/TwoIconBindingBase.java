/*
 * Abstract base for a binding with two icons and two labels whose ActivityItem model is bound by
 * subclasses through setLanguageModel. The constructor only stores the four views and forwards the
 * rest to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import activity.ActivityItem;

public abstract class TwoIconBindingBase extends ViewDataBinding {
    public ActivityItem languageModel;
    public final ImageView primaryIcon;
    public final ImageView secondaryIcon;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;

    public TwoIconBindingBase(Object object, View view, int i, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(object, view, i);
        this.primaryIcon = imageView;
        this.secondaryIcon = imageView2;
        this.primaryLabel = textView;
        this.secondaryLabel = textView2;
    }

    public abstract void setLanguageModel(ActivityItem languageModel);
}
