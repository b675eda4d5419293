/*
 * Connects ProgressDetailsFragment's four view fields to views in the inflated layout and clears
 * them again. The constructor looks each one up by id in the source view. unbind nulls them and
 * can run only once.
 */
package org.meldafen.ecdc.ui.main.progress.details;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources2.ViewIds;
import butterknife.internal.Utils;

import butterknife.Unbinder;

public class ProgressDetailsFragment_ViewBinding implements Unbinder {

    public ProgressDetailsFragment target;

    public ProgressDetailsFragment_ViewBinding(ProgressDetailsFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the view is missing or of another type, naming the
        // field in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyListTv = Utils.findRequiredViewAsType(source, ViewIds.empty_list_tv, "field 'emptyListTv'", TextView.class);
        target.progressBarLoadingItems = Utils.findRequiredViewAsType(source, ViewIds.loading_progress_bar, "field 'progressBarLoadingItems'", ProgressBar.class);
        target.progressBarHorizontal = Utils.findRequiredViewAsType(source, ViewIds.progressbar, "field 'progressBarHorizontal'", ProgressBar.class);

    }

    @Override
    public void unbind() {
        ProgressDetailsFragment target = this.target;
        // target was cleared by the first unbind, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.emptyListTv = null;
        target.progressBarLoadingItems = null;
        target.progressBarHorizontal = null;
    }
}
