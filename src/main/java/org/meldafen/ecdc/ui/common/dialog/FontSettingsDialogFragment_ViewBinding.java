/*
 * Finds the font dialog's slider in the inflated layout and assigns it to the fragment's field,
 * and unbind sets that field back to null. The lookup fails when the view is missing or is not a
 * SeekBar, and the quoted field name is used in the error message.
 */
package org.meldafen.ecdc.ui.common.dialog;

import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;

import app.resources2.ViewIds;

public class FontSettingsDialogFragment_ViewBinding implements Unbinder {
    public FontSettingsDialogFragment target;

    public FontSettingsDialogFragment_ViewBinding(
            FontSettingsDialogFragment target,
            View view
    ) {
        this.target = target;

        target.fontSizeSlider =
                butterknife.internal.Utils.findRequiredViewAsType(
                        view,
                        ViewIds.font_size_slider,
                        "field 'fontSizeSlider'",
                        SeekBar.class
                );
    }

    @Override
    public void unbind() {
        FontSettingsDialogFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // The reference is cleared first, so any later unbind call throws.
        this.target = null;

        target.fontSizeSlider = null;
    }
}
