/*
 * Binds the pager and tab layout of a ContentPageMultiFragment from its root view and clears both
 * again on unbind. The constructor fails at once through findRequiredViewAsType if either view is
 * missing or has the wrong type.
 */
package org.meldafen.ecdc.ui.content.contentpage;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class ContentPageMultiFragment_ViewBinding implements Unbinder {
    public ContentPageMultiFragment fragment;

    public ContentPageMultiFragment_ViewBinding(ContentPageMultiFragment fragment, View source) {
        this.fragment = fragment;
        fragment.viewPager = Utils.findRequiredViewAsType(source, ViewIds.pager, "field 'viewPager'", ViewPager.class);
        fragment.tabLayout = Utils.findRequiredViewAsType(source, ViewIds.tab_layout, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    public void unbind() {
        ContentPageMultiFragment fragment = this.fragment;
        // A second unbind throws, because the first has already dropped the fragment reference.
        if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        fragment.viewPager = null;
        fragment.tabLayout = null;
    }
}
