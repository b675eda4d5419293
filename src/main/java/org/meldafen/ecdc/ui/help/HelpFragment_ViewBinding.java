/*
 * Connects HelpFragment's text and image fields to views found by id in the inflated layout, and
 * clears them again on unbind. findRequiredViewAsType fails if a view is missing or has another
 * type.
 */
package org.meldafen.ecdc.ui.help;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources2.ViewIds;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class HelpFragment_ViewBinding implements Unbinder {

    public HelpFragment target;

    public HelpFragment_ViewBinding(HelpFragment target, View source) {
        this.target = target;

        target.contentText = Utils.findRequiredViewAsType(source, ViewIds.content_text, "field 'contentText'", TextView.class);
        target.contentImage = Utils.findRequiredViewAsType(source, ViewIds.content_image, "field 'contentImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        HelpFragment target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contentText = null;
        target.contentImage = null;
    }
}
