/*
 * Abstract base for a progress button layout's binding; it receives the layout's button, images,
 * progress views and text, and exposes the action button to callers.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.meldafen.ecdc.ui.common.CircularProgressBar;

public abstract class ProgressButtonBinding extends ViewDataBinding {

    public ProgressButtonBinding(Object component, View root, int localFieldCount, Button actionButton, ImageView checkImg, ImageView errorImg, CircularProgressBar progressBar, FrameLayout progressFl, TextView actionText) {
        super(component, root, localFieldCount);
        this.actionButton = actionButton;
    }

    public final Button actionButton;
}
