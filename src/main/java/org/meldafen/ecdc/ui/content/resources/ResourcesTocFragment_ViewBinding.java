/*
 * Connects ResourcesTocFragment to its layout by finding the header, the empty-list text and the
 * RecyclerView. Each lookup throws if its view is missing or of the wrong type. unbind clears the
 * three fields and may be called only once.
 */
package org.meldafen.ecdc.ui.content.resources;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class ResourcesTocFragment_ViewBinding implements Unbinder {
  public ResourcesTocFragment target;

  public ResourcesTocFragment_ViewBinding(ResourcesTocFragment target, View source) {
    this.target = target;

    target.headerTv = Utils.findRequiredViewAsType(source, ViewIds.header, "field 'headerTv'", TextView.class);
    target.emptyListTv = Utils.findRequiredViewAsType(source, ViewIds.empty_list_tv, "field 'emptyListTv'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ResourcesTocFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTv = null;
    target.emptyListTv = null;
    target.recyclerView = null;
  }
}
