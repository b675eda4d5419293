/*
 * Fills the three page-container fields of an item-row holder from views looked up by id in the
 * row, and nulls them in unbind. The lookups return plain Views with no type check but still fail
 * on a missing id. unbind throws IllegalStateException once the target has already been cleared.
 */
package org.meldafen.ecdc.ui.main.home.themelist;

import android.view.View;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class HomeThemeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public HomeThemeListAdapter.ViewHolder target;

    public HomeThemeListAdapter$ViewHolder_ViewBinding(HomeThemeListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Only item-row holders reach this, because the header constructor never binds.
        target.itemPageType1Container = Utils.findRequiredView(source, ViewIds.page_type_1_container, "field 'itemPageType1Container'");
        target.itemPageType2Container = Utils.findRequiredView(source, ViewIds.page_type_2_container, "field 'itemPageType2Container'");
        target.itemPageType3Container = Utils.findRequiredView(source, ViewIds.page_type_3_container, "field 'itemPageType3Container'");
    }

    @Override
    public void unbind() {
        HomeThemeListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.itemPageType1Container = null;
        target.itemPageType2Container = null;
        target.itemPageType3Container = null;
    }
}
