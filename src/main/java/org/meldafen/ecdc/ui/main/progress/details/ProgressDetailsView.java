/*
 * Lets the presenter fill a progress details screen and read back its item count.
 */
package org.meldafen.ecdc.ui.main.progress.details;

import app.content3.ContentPageGroup;
import progressitem.ProgressItem;
import app.ui.base.ContentView;

import java.util.List;

public interface ProgressDetailsView extends ContentView {

    /**
     * The presenter reads this to choose between the loading bar and the empty text.
     */
    int getItemCount();
    void setItems(List<ContentPageGroup> items);
    void setProgressColor(int color);

    void setOnActivityClickListener(ProgressDetailsListAdapter.ActivityClickListener listener);
    void setHeaderData(ProgressItem item);
}
