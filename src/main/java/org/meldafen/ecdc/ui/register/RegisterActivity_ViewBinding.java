/*
 * Connects RegisterActivity's viewpager and rootView fields to the views with those ids inside a
 * source view, and clears them on unbind. The constructor fails if either view is missing or has
 * the wrong type.
 */
package org.meldafen.ecdc.ui.register;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import app.resources2.ViewIds;

import butterknife.internal.Utils;

import org.meldafen.ecdc.ui.common.view.BlockingViewPager;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity target;

  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, ViewIds.viewpager,
        "field 'viewpager'", BlockingViewPager.class);
    target.rootView = Utils.findRequiredViewAsType(source, ViewIds.root_view,
        "field 'rootView'", LinearLayout.class);
  }

  @Override public void unbind() {
    RegisterActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.rootView = null;
  }
}
