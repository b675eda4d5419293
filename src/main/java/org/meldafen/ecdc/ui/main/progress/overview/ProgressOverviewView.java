/*
 * Calls the presenter makes on the progress overview screen, adding list items, item count and
 * click listener to ContentView.
 */
package org.meldafen.ecdc.ui.main.progress.overview;

import java.util.List;

import app.ui.base.ContentView;

import progressitem.ProgressItem;

public interface ProgressOverviewView extends ContentView {
    void setItemClickListener(ProgressOverviewListAdapter.ProgressItemClickListener listener);

    int getItemCount();

    void setItems(List<ProgressItem> items);

}
