/*
 * Fills the four icon fields of a list row holder from its root view and sets them back to null on
 * unbind.
 */
package org.meldafen.ecdc.ui.content.overview;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import org.meldafen.ecdc.R;

public class ContentOverviewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ContentOverviewAdapter.ViewHolder target;

  public ContentOverviewAdapter$ViewHolder_ViewBinding(ContentOverviewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Plain findRequiredView is used because the holder declares these fields as View, and it
    // throws if a row layout lacks any of the ids.
    target.durationIcon = Utils.findRequiredView(source, R.id.pie_duration, "field 'durationIcon'");
    target.locationIcon = Utils.findRequiredView(source, R.id.image_location, "field 'locationIcon'");
    target.targetGroupIcon = Utils.findRequiredView(source, R.id.text_target_group, "field 'targetGroupIcon'");
    target.toolsIcon = Utils.findRequiredView(source, R.id.text_tools, "field 'toolsIcon'");
  }

  @Override
  public void unbind() {
    ContentOverviewAdapter.ViewHolder target = this.target;
    // Throws when unbind is called twice on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.durationIcon = null;
    target.locationIcon = null;
    target.targetGroupIcon = null;
    target.toolsIcon = null;
  }
}
