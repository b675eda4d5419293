/*
 * Contract the home presenter uses to feed items into the list and receive row clicks.
 */
package app.home;

import android.view.View;

import app.home.item.HomeListItem;
import app.home.item.ListItem;

import java.util.List;

public interface HomeListView {

    void setItems(List<ListItem> items);

    List<ListItem> getItems();

    void setItemClickListener(ItemClickListener itemClickListener);

    int getItemCount();

    void refresh();


    /**
     * Receives the clicked content row, its position and the clicked view for transitions.
     */
    interface ItemClickListener {
        void onItemClick(HomeListItem itemInfo, int position, View v);
    }

}
