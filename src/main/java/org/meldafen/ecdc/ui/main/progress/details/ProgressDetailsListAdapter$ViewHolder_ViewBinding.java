/*
 * Fills and clears the five view fields of a ProgressDetailsListAdapter row. The constructor finds
 * each view by id in the row and throws if any is missing, casting flexActivities to
 * FlexboxLayout. unbind nulls the fields.
 */
package org.meldafen.ecdc.ui.main.progress.details;

import android.view.View;

import app.resources2.ViewIds;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.flexbox.FlexboxLayout;

public class ProgressDetailsListAdapter$ViewHolder_ViewBinding implements Unbinder {

    public ProgressDetailsListAdapter.ViewHolder holder;

    public ProgressDetailsListAdapter$ViewHolder_ViewBinding(ProgressDetailsListAdapter.ViewHolder holder, View view) {
        this.holder = holder;

        // A plain View is enough for the bullets and lines, which are only tinted or shown and
        // hidden.
        holder.bulletCheckedView = Utils.findRequiredView(view, ViewIds.bullet_checked, "field 'bulletCheckedView'");
        holder.bulletNumberView = Utils.findRequiredView(view, ViewIds.bullet_number, "field 'bulletNumberView'");
        holder.flexActivities = Utils.findRequiredViewAsType(view, ViewIds.flex_activities, "field 'flexActivities'", FlexboxLayout.class);
        holder.verticalLineTop = Utils.findRequiredView(view, ViewIds.vertical_line_top, "field 'verticalLineTop'");
        holder.verticalLineBottom = Utils.findRequiredView(view, ViewIds.vertical_line_bottom, "field 'verticalLineBottom'");

    }

    @Override
    public void unbind() {
        ProgressDetailsListAdapter.ViewHolder holder = this.holder;
        // holder is null after a first unbind, so calling unbind twice throws.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.bulletCheckedView = null;
        holder.bulletNumberView = null;
        holder.flexActivities = null;
        holder.verticalLineTop = null;
        holder.verticalLineBottom = null;
    }
}
