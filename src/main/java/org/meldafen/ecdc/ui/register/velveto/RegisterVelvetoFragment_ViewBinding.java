/*
 * Fills the fragment's progressBar, velvetoSelectionGroup and imageIcon fields from source,
 * failing if a view is missing. Only the icon gets a listener here; the edit views' listeners come
 * from the fragment's own setupEditListeners.
 */
package org.meldafen.ecdc.ui.register.velveto;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.resources2.ViewIds;

/**
 * Binds RegisterVelvetoFragment's views from source and wires the icon click. unbind reverses both.
 */
public class RegisterVelvetoFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a repeat unbind can be detected.
   */
  public RegisterVelvetoFragment target;

  /**
   * Retained so unbind can detach the listener it attached.
   */
  public View imageIconView;

  public RegisterVelvetoFragment_ViewBinding(final RegisterVelvetoFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progress_bar, "field 'progressBar'", ProgressBar.class);
    // Uses the edit_velveto view, the same view that setupEditListeners gives a click listener.
    target.velvetoSelectionGroup = Utils.findRequiredViewAsType(source, ViewIds.edit_velveto, "field 'velvetoSelectionGroup'", ViewGroup.class);
    // No cast is needed because the fragment's imageIcon field is a plain View.
    View view = Utils.findRequiredView(source, ViewIds.image_icon, "field 'imageIcon' and method 'onIconImageClicked'");
    target.imageIcon = view;
    imageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onIconImageClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RegisterVelvetoFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.velvetoSelectionGroup = null;
    target.imageIcon = null;

    // Detaches the icon listener so it stops calling the unbound fragment.
    imageIconView.setOnClickListener(null);
    imageIconView = null;
  }
}
