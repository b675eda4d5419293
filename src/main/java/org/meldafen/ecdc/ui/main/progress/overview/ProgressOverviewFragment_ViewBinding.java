/*
 * Connects the fragment's three view fields to views found by id in the inflated layout and clears
 * them again on unbind. The constructor fills recyclerView, emptyListTv and progressBar, and
 * unbind nulls them together with the stored target.
 */
package org.meldafen.ecdc.ui.main.progress.overview;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class ProgressOverviewFragment_ViewBinding implements Unbinder {
  public ProgressOverviewFragment target;

  public ProgressOverviewFragment_ViewBinding(ProgressOverviewFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another type, so the
    // layout must contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyListTv = Utils.findRequiredViewAsType(source, ViewIds.empty_list_tv, "field 'emptyListTv'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgressOverviewFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyListTv = null;
    target.progressBar = null;
  }
}
