/*
 * Manages multi-select through an action mode over the items of a SelectionHost. The first
 * addSelectable opens the mode, each toggle refreshes the title, and the mode closes once no items
 * are checked. Deletion removes the checked items from the list and the view, passes their ids to
 * notifyItemsRemoved, and keeps them in selectedIds until deletionConfirmed hands them to
 * deleteItems.
 */
package app.selection;

import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;
import app.ui.base.ContentView;

import app.view.widget.Selectable;
import app.view.widget.SelectableGroup;

import java.util.Iterator;

public abstract class SelectionPresenter extends BasePresenter implements SelectableGroup {

    public SelectionView selectionView;

    public SelectionHost host;

    /**
     * Holds the ids from the last deleteSelected or removeItem until deletionConfirmed consumes
     * them and resets the array to empty.
     */
    public Integer[] selectedIds;

    public SelectionPresenter(
            androidx.appcompat.app.AppCompatActivity context,
            ContentView contentView,
            SelectionView selectionView, SelectionHost host) {
        super(context, contentView);
        this.selectionView = selectionView;
        this.host = host;
    }

    @Override
    public void addSelectable(Selectable selectable) {
        // Selecting an item while the mode is closed opens it first, so the first long-press both
        // starts selection and checks that item.
        if (!selectionView.isActionModeActive()) startSelection();
        toggleSelection(selectable);
    }

    @Override
    public void removeSelectable(Selectable selectable) {
        // Outside action mode this does nothing, so unchecking can't open the mode.
        toggleIfActive(selectable);
    }

    public boolean toggleIfActive(Selectable selectable) {
        if (selectionView.isActionModeActive()) {
            toggleSelection(selectable);
            return true;
        }
        return false;
    }

    public final void toggleSelection(Selectable selectable) {
        selectable.setChecked(!selectable.isChecked());
        updateTitle();
        finishIfNoneSelected();
    }

    public final void finishIfNoneSelected() {
        if (countSelected() == 0) {
            dismissSelection();
        }
    }

    public void endSelection() {
        dismissSelection();
        deselectAll();
    }

    public void deleteSelected() {
        Integer[] ids = extractSelectedIds();
        // When nothing is checked, the mode stays open and selectedIds keeps its previous value.
        if (ids.length > 0) {
            selectedIds = ids;
            selectionView.onSelectionCountChanged(ids.length);
            dismissSelection();
        }
    }

    public void deletionConfirmed() {
        deleteItems(selectedIds);
        selectedIds = new Integer[0];
    }

    public void removeItem(Selectable selectable) {
        // The index has to be read before the item is removed from the list.
        int viewIndex = host.getItems().indexOf(selectable);
        host.getItems().remove(selectable);
        host.removeAt(viewIndex);
        selectedIds = new Integer[]{selectable.getId()};
        notifyItemsRemoved(selectedIds);
        selectionView.onSelectionCountChanged(selectedIds.length);
    }

    public abstract void notifyItemsRemoved(Integer[] ids);

    public abstract void deleteItems(Integer[] ids);

    public int countSelected() {
        int count = 0;
        for (Selectable selectable : host.getItems()) {
            if (selectable.isChecked())
                count++;
        }
        return count;
    }

    public void deselectAll() {
        Iterator<? extends Selectable> iter = host.getItems().iterator();
        while (iter.hasNext()) {
            Selectable selectable = iter.next();
            selectable.setChecked(false);
        }
    }

    // Must do both i.e. remove from UI and return IDs
    public final Integer[] extractSelectedIds() {
        Integer[] ids = removeSelectedAndCollect();
        notifyItemsRemoved(ids);
        return ids;
    }

    /**
     * viewIndex advances only for kept items, because each removal shifts later rows up. For [A
     * checked, B, C checked]: A is removed at 0, B moves viewIndex to 1, and C is removed at 1.
     * The array is sized before removal. The list's iterator must support remove.
     */
    public final Integer[] removeSelectedAndCollect() {
        Integer[] ids = new Integer[countSelected()];
        int viewIndex = 0;
        int selectedIndex = 0;
        Iterator<? extends Selectable> iter = host.getItems().iterator();
        while (iter.hasNext()) {
            Selectable selectable = iter.next();
            if (selectable.isChecked()) {
                ids[selectedIndex++] = selectable.getId();
                iter.remove();
                host.removeAt(viewIndex);
            } else {
                viewIndex++;
            }
        }
        return ids;
    }

    public final void updateTitle() {
        String text = getFormattedString(StringResourceIds.items_selected, countSelected());
        selectionView.setTitle(text);
    }

    public final void startSelection() {
        selectionView.startActionMode();
    }

    public void dismissSelection() {
        selectionView.finishActionMode();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // After disposal the view is not touched.
        if (isDisposed()) return;

        updateTitle();
    }
}
