/*
 * Connects BookmarkFragment's three view fields to views found by id in the given source view,
 * using ButterKnife's required-view lookup, which fails if a view is missing or of the wrong type,
 * and clears the fields again on unbind.
 */
package org.meldafen.ecdc.ui.bookmark;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class BookmarkFragment_ViewBinding implements Unbinder {
  public BookmarkFragment target;

  public BookmarkFragment_ViewBinding(BookmarkFragment target, View source) {
    this.target = target;

    target.emptyListTv = Utils.findRequiredViewAsType(source, ViewIds.text_empty_list, "field 'emptyListTv'", TextView.class);
    target.imageHeart = Utils.findRequiredViewAsType(source, ViewIds.image_heart, "field 'imageHeart'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookmarkFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyListTv = null;
    target.imageHeart = null;
    target.recyclerView = null;
  }
}
