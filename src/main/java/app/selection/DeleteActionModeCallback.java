/*
 * Connects a contextual action bar with a delete item to a SelectionPresenter. Closing the bar
 * ends the selection, and the delete item triggers deleteSelected.
 */
package app.selection;

import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;

import app.resources2.ViewIds;
import app.resources2.ViewResources;

public class DeleteActionModeCallback implements ActionMode.Callback {

    public SelectionPresenter presenter;

    public DeleteActionModeCallback(SelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onCreateActionMode(ActionMode bView, Menu menu) {
        bView.getMenuInflater().inflate(ViewResources.action_delete, menu);
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode bView, Menu menu) {
        // Returning false tells the framework that the menu was not changed.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode bView) {
        // Runs however the bar closes, including the back button, so checked items are cleared
        // each time.
        presenter.endSelection();
    }

    @Override
    public boolean onActionItemClicked(ActionMode bView, MenuItem menuItem) {
        if (menuItem.getItemId() == ViewIds.action_delete_items) presenter.deleteSelected();
        return false;
    }
}
