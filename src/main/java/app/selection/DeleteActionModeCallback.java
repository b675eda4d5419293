package app.selection;

import android.view.Menu;
import android.view.MenuItem;

import app.resources2.ViewIds;
import app.resources2.ViewResources;

public class DeleteActionModeCallback implements h.b_2.a_2 {

    public SelectionPresenter presenter;

    public DeleteActionModeCallback(SelectionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean b(h.b_2 bView, Menu menu) {
        bView.f().inflate(ViewResources.action_delete, menu);
        return true;
    }

    @Override
    public boolean c(h.b_2 bView, Menu menu) {
        return false;
    }

    @Override
    public void d(h.b_2 bView) {
        // The presenter closes the mode and unchecks every item.
        presenter.endSelection();
    }

    @Override
    public boolean a(h.b_2 bView, MenuItem menuItem) {
        // Only the delete item is acted on. deleteSelected closes the mode itself when anything
        // was checked.
        if (menuItem.getItemId() == ViewIds.action_delete_items) presenter.deleteSelected();
        return false;
    }
}
