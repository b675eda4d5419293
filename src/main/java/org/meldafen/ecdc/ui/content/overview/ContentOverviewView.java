/*
 * The contract the presenter uses to drive the list adapter, plus the listener interface through
 * which row and icon clicks report back to the presenter.
 */
package org.meldafen.ecdc.ui.content.overview;

import app.model.chart.PageItem;

import java.util.List;

public interface ContentOverviewView {

    interface ItemActionListener {
        void onItemClick(PageItem page, int position);
        void onDurationClick(int position);
        void onLocationClick(int position);
        void onTargetGroupClick(int position);
    }

    /**
     * The list is used as it is. The caller must call notifyDataSetChanged afterwards.
     */
    void setItems(List<PageItem> items);

    int getItemCount();

    void setListener(ItemActionListener listener);

    // implemented by RecyclerView.Adapter in ContentOverviewAdapter
    void notifyDataSetChanged();
}
