/*
 * Contract for a list component that takes a raw item list, redraws itself and reports its item
 * count.
 */
package app.ui.items;

import java.util.List;

public interface ItemList {

    void setItems(List items);

    void refresh();

    int getItemCount();

}
