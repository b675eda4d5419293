/*
 * Binds the fragment's webView field to the required view with id web_view in the given root.
 * unbind clears that field and drops its own target reference.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.web;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class ContentPageWebFragment_ViewBinding implements Unbinder {
  public ContentPageWebFragment target;

  public ContentPageWebFragment_ViewBinding(ContentPageWebFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, ViewIds.web_view, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    ContentPageWebFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
