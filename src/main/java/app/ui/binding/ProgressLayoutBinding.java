/*
 * Abstract base for bindings of the progress layout; it forwards the binding component, root view
 * and field count to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.q42.android.scrollingimageview.ScrollingImageView;

public abstract class ProgressLayoutBinding extends ViewDataBinding {
    public final ScrollView scrollView;

    public ProgressLayoutBinding(Object object, View view, int i, Button button, Button button2, ImageView imageView, View view2, FrameLayout frameLayout, ImageView imageView2, ProgressBar progressBar, ScrollView scrollView, ScrollingImageView scrollingImageView, ScrollingImageView scrollingImageView2, TextView textView, TextView textView2, TextView textView3) {
        super(object, view, i);
        // Of all the views passed in, only the scroll view is kept as a field.
        this.scrollView = scrollView;
    }
}
