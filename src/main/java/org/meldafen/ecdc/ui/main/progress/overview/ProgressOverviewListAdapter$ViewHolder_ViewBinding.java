/*
 * Sets a view holder's progressBar field from the item layout by id, and on unbind nulls it and
 * drops the holder, so a second unbind throws.
 */
package org.meldafen.ecdc.ui.main.progress.overview;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class ProgressOverviewListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ProgressOverviewListAdapter.ViewHolder target;

  public ProgressOverviewListAdapter$ViewHolder_ViewBinding(
      ProgressOverviewListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails if the card layout has no view with this id or the view is not a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    ProgressOverviewListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
