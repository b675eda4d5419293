/*
 * Connects HomeThemeListFragment's container, list, progress bar and hint fields to views found by
 * id in the root, and nulls them in unbind. The container is looked up as a plain View and the
 * rest with a type check; any missing id makes the constructor fail. A second unbind throws
 * IllegalStateException because target is cleared first.
 */
package org.meldafen.ecdc.ui.main.home.themelist;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class HomeThemeListFragment_ViewBinding implements Unbinder {
    public HomeThemeListFragment target;

    public HomeThemeListFragment_ViewBinding(HomeThemeListFragment target, View source) {
        this.target = target;

        target.container = Utils.findRequiredView(source, ViewIds.main_home_theme_list_container, "field 'container'");
        target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.emptyListTv = Utils.findRequiredViewAsType(source, ViewIds.empty_list_tv, "field 'emptyListTv'", TextView.class);
    }

    @Override
    public void unbind() {
        HomeThemeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.container = null;
        target.recyclerView = null;
        target.progressBar = null;
        target.emptyListTv = null;
    }
}
