/*
 * Abstract data-binding base for an item with an image and a text; its constructor forwards only
 * the component, root and field count.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {
    public ImageTextItemBinding(Object dataBindingComponent, View root, int localFieldCount, ImageView image, TextView text) {
        super(dataBindingComponent, root, localFieldCount);
    }
}
