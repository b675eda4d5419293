/*
 * Finds the audio dialog's three views in the inflated layout and assigns them to the fragment's
 * fields, and unbind sets those fields back to null. Each lookup goes through
 * findRequiredViewAsType, which fails when the view is missing or has the wrong type, and the
 * quoted field name is used in its error message. The binding object keeps the fragment until
 * unbind is called, and it can be unbound only once.
 */
package org.meldafen.ecdc.ui.common.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import butterknife.Unbinder;

import app.resources2.ViewIds;

public class AudioSettingsDialogFragment_ViewBinding implements Unbinder {
    public AudioSettingsDialogFragment target;

    public AudioSettingsDialogFragment_ViewBinding(
            AudioSettingsDialogFragment target,
            View view
    ) {
        this.target = target;

        target.rootView =
                butterknife.internal.Utils.findRequiredViewAsType(
                        view,
                        ViewIds.root_view,
                        "field 'rootView'",
                        LinearLayout.class
                );

        target.volumeSlider =
                butterknife.internal.Utils.findRequiredViewAsType(
                        view,
                        ViewIds.volume_slider,
                        "field 'volumeSlider'",
                        SeekBar.class
                );

        target.volumeImg =
                butterknife.internal.Utils.findRequiredViewAsType(
                        view,
                        ViewIds.volume_img,
                        "field 'volumeImg'",
                        ImageView.class
                );
    }

    @Override
    public void unbind() {
        AudioSettingsDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared before the fields, so a second call finds null and throws
        // instead of clearing the fields again.
        this.target = null;

        target.rootView = null;
        target.volumeSlider = null;
        target.volumeImg = null;
    }
}
