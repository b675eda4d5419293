/*
 * Connects the search fragment's list, empty-list text and hint fields to views found by id in the
 * inflated layout. unbind nulls all three and the target, so a second unbind throws.
 */
package org.meldafen.ecdc.ui.main.search.overview;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class SearchOverviewFragment_ViewBinding implements Unbinder {
  public SearchOverviewFragment target;

  public SearchOverviewFragment_ViewBinding(SearchOverviewFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from source or the view has another type, so the list
    // layout must contain all three views.
    target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.emptyListTv = Utils.findRequiredViewAsType(source, ViewIds.empty_list_tv, "field 'emptyListTv'", TextView.class);
    target.textSearchOverviewHint = Utils.findRequiredViewAsType(source, ViewIds.text_search_overview_hint, "field 'textSearchOverviewHint'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchOverviewFragment target = this.target;
    // Reaching here with a null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyListTv = null;
    target.textSearchOverviewHint = null;
  }
}
