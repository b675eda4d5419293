/*
 * Declares the views of one progress item's content (thumbnail, progress bar, title and message),
 * with the ProgressItem variable and an abstract setItem. The constructor renames two views:
 * imageView becomes thumbnail and descText becomes messageText, so callers use the field names,
 * not the parameter names.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import progressitem.ProgressItem;

public abstract class ProgressItemContentBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView messageText;
    @Bindable
    public ProgressItem mItem;

    public ProgressItemContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imageView
        , android.widget.ProgressBar progressBar
        , android.widget.TextView titleText
        , android.widget.TextView descText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnail = imageView;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.messageText = descText;
    }

    public abstract void setItem(@Nullable ProgressItem Item);

}
