/*
 * Finds the zoom dialog's image view and progress bar in the dialog's content view and assigns
 * them to the fragment's fields, and unbind sets those fields back to null. Each lookup fails when
 * the view is missing or has the wrong type, and the quoted field name is used in the error
 * message. The dialogRoot field is not set here; the fragment gets it itself.
 */
package org.meldafen.ecdc.ui.common.dialog;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import app.resources2.ViewIds;

import org.meldafen.ecdc.ui.common.view.TouchImageView;

public class ImageZoomScrollDialogFragment_ViewBinding implements Unbinder {
    public ImageZoomScrollDialogFragment target;

    public ImageZoomScrollDialogFragment_ViewBinding(
            ImageZoomScrollDialogFragment target,
            View view
    ) {
        this.target = target;

        // The layout has to contain a TouchImageView with this id, or binding fails before the
        // dialog is returned.
        target.imageView =
                butterknife.internal.Utils.findRequiredViewAsType(
                        view,
                        ViewIds.zoom_iv,
                        "field 'imageView'",
                        TouchImageView.class
                );

        target.progressBar =
                butterknife.internal.Utils.findRequiredViewAsType(
                        view,
                        ViewIds.progress_bar,
                        "field 'progressBar'",
                        ProgressBar.class
                );
    }

    @Override
    public void unbind() {
        ImageZoomScrollDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared before the fields, so a repeated unbind throws instead of
        // running twice.
        this.target = null;

        target.imageView = null;
        target.progressBar = null;
    }
}
