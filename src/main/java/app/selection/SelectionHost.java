/*
 * The list of selectable items and the view that must be told when an entry at an index changes or
 * is removed.
 */
package app.selection;

import java.util.List;

import app.view.widget.Selectable;

public interface SelectionHost {
    List<? extends Selectable> getItems();
    void notifyItemChanged(int index);
    void removeAt(int index);
    void clearSelection();
    int getSelectedCount();
}
