/*
 * Connects HomeListFragment's list, hint and progress-bar fields to views found by id in a given
 * root, and nulls them again in unbind. The constructor fails if any view is missing or has the
 * wrong type. unbind works only once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package org.meldafen.ecdc.ui.main.home.list;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.resources2.ViewIds;

public class HomeListFragment_ViewBinding implements Unbinder {
    public HomeListFragment target;

    public HomeListFragment_ViewBinding(HomeListFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, ViewIds.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.emptyListTv = Utils.findRequiredViewAsType(source, ViewIds.empty_list_tv, "field 'emptyListTv'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, ViewIds.progress_bar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        HomeListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind is caught by the null check above.
        this.target = null;

        target.recyclerView = null;
        target.emptyListTv = null;
        target.progressBar = null;
    }
}
