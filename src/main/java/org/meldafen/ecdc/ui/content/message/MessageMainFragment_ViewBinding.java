/*
 * Assigns the fragment's tab bar and view pager from the root view by id. findRequiredViewAsType
 * fails when either view is missing or has the wrong type.
 */
package org.meldafen.ecdc.ui.content.message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

/**
 * Fills the fragment's bound views from the root view. unbind() clears them again.
 */
public class MessageMainFragment_ViewBinding implements Unbinder {
  public MessageMainFragment target;

  public MessageMainFragment_ViewBinding(MessageMainFragment target, View source) {
    this.target = target;

    target.tabBar = Utils.findRequiredViewAsType(source, ViewIds.tab_bar, "field 'tabBar'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, ViewIds.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageMainFragment target = this.target;
    // Clearing target on the first call makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBar = null;
    target.viewpager = null;
  }
}
