/*
 * Shows the bookmark list screen. It inflates a blue-themed layout, binds its views, puts a
 * BookmarkAdapter into a vertical RecyclerView, and builds a BookmarkPresenter around that
 * adapter, with this fragment serving as its screen, selection view and selectable group. The
 * presenter drives the UI back through the callback methods: empty-state visibility, sort order, a
 * delete action mode and a snackbar after deletion. Sort options map menu ids to codes 1 to 4. A
 * chosen code goes to the presenter, and the stored sortOrder decides which menu item is shown
 * checked whenever the options menu is prepared.
 */
package org.meldafen.ecdc.ui.bookmark;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;
import app.navigation.Screen;
import app.bookmarks.BookmarkAdapter;
import app.bookmarks.BookmarkPresenter;
import app.bookmarks.BookmarkScreen;
import app.selection.DeleteActionModeCallback;
import app.selection.SelectionView;
import app.view.widget.Selectable;
import app.view.widget.SelectableGroup;
import injection.SettingsThemeColors;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.StyleRes;
import app.resources2.ViewIds;
import base.AppContext;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import androidx.appcompat.view.ActionMode;

public class BookmarkFragment extends BaseContentFragment implements BookmarkScreen, SelectionView, SelectableGroup, SettingsThemeColors {

  /**
   * These three views are assigned by ButterKnife.bind in onCreateView and are null before that.
   */
  @BindView(org.meldafen.ecdc.R.id.text_empty_list) public TextView emptyListTv;
  @BindView(org.meldafen.ecdc.R.id.image_heart) public ImageView imageHeart;
  @BindView(org.meldafen.ecdc.R.id.recyclerView) public RecyclerView recyclerView;

  /**
   * Non-null only while a delete action mode is open; finishActionMode resets both this and
   * searchCallback, and isActionModeActive tests searchCallback alone.
   */
  public ActionMode searchView;
  public DeleteActionModeCallback searchCallback;
  public BookmarkAdapter adapter;
  public BookmarkPresenter presenter;

  // current sort code, reflected in the options menu
  public int sortOrder;

  // =============================================================
  // Callbacks
  // =============================================================

  @Override public int getSettingsColor() {
    // Read by the toolbar's updateForFragment; because this is not -1, the toolbar uses it instead
    // of its default color, and getAccentColor becomes the status bar color.
    return ColorIds.colorAppThemeBookmarks;
  }

  @Override public int getAccentColor() {
    return ColorIds.colorAppThemeBookmarksAccent;
  }

  @Override public Presenter getPresenter() {
    return presenter;
  }

  @Override public Screen getScreen() {
    return Screen.BOOKMARKS;
  }

  public String getTitle() {
    return getString(StringResourceIds.main_title_bookmarks);
  }

  @Override public void setLoading(boolean isLoading) {

  }

  @Override public void setDialogVisible(boolean visible) {
    // The empty-list text and the heart image always show or hide together.
    emptyListTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    imageHeart.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @Override public void setSortOrder(int sortOrder) {
    // set bookmarks sort order and redraw menus
    this.sortOrder = sortOrder;
    // Invalidating makes Android call onPrepareOptionsMenu again, which checks the item matching
    // the new code.
    getActivity().invalidateOptionsMenu();
  }

  @Override public boolean isActionModeActive() {
    return searchCallback != null;
  }

  @Override public void startActionMode() {
    searchCallback = new DeleteActionModeCallback(presenter);
    searchView = ((AppContext) getActivity()).startSupportActionMode(searchCallback);
  }

  @Override public void setTitle(String count) {
    // Without an open action mode there is no title to set, so the count is dropped.
    if(searchView != null) {
      searchView.setTitle(count);
    }
  }

  @Override public void finishActionMode() {
    if(searchView != null) {
      searchView.finish();
      searchView = null;
    }
    searchCallback = null;
  }

  @Override public void onSelectionCountChanged(final int count) {
    final BookmarkFragment fragment = this;
    // Shows the count in the items_deleted message for a long snackbar whose action runs
    // undoDelete.
    Snackbar.make(rootView, getString(StringResourceIds.items_deleted, count), Snackbar.LENGTH_LONG)
              .addCallback(new Snackbar.Callback() {
                @Override public void onDismissed(Snackbar transientBottomBar, int event) {
                }

                @Override public void onShown(Snackbar transientBottomBar) {
                }
              })
              .setAction(StringResourceIds.action_undo, view -> fragment.undoDelete(view))
              .show();
  }

  private void undoDelete(View view) {
    // Detaches the listener from the clicked action view before calling the presenter.
    view.setOnClickListener(null);
    presenter.deletionConfirmed();
  }

  @Override public void addSelectable(Selectable selectable) {
    // Selectables are forwarded unchanged to the presenter.
    presenter.addSelectable(selectable);
  }

  @Override public void removeSelectable(Selectable selectable){
    presenter.removeSelectable(selectable);
  }

  // =============================================================
  // Lifecycle
  // =============================================================

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Inflating through a ContextThemeWrapper applies StyleRes.AppThemeBlue to this layout only,
    // whatever the activity theme is.
    rootView = (ViewGroup) inflater.cloneInContext(new ContextThemeWrapper(getActivity(), StyleRes.AppThemeBlue))
        .inflate(LayoutIds.bookmark_fragment, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    setHasOptionsMenu(true);

    setupRecyclerView();

    return rootView;
  }

  @Override public void restoreState(Bundle savedInstanceState) {
    // The presenter receives the adapter as it is at this moment, so setupRecyclerView must have
    // run first or the presenter gets null.
    presenter = new BookmarkPresenter((AppContext) getContext(), this, this, adapter);
  }

  public final void setupRecyclerView() {
    FragmentActivity context = getActivity();

    // SETUP Recycler View
    recyclerView.setHasFixedSize(true);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    recyclerView.setLayoutManager(linearLayoutManager);

    adapter = new BookmarkAdapter(getActivity(), this, ColorIds.colorAppThemeBlue);
    recyclerView.setAdapter(adapter);
  }


  @Override public boolean onOptionsItemSelected(MenuItem menuItem) {
    int id = menuItem.getItemId();

    // Example: tapping sort_z_a yields 4, which goes to the presenter; an unknown id yields -1 and
    // falls through to the superclass.
    int sortKey = sortCodeFor(id);
    if(sortKey != -1) {
      presenter.changeSortOrder(sortKey);
      return true;
    }

    return super.onOptionsItemSelected(menuItem);
  }

  @Override public void onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);

    // Each call checks its item only when sortOrder equals that code, e.g. sortOrder 2 checks
    // sort_bookmark_date_oldest; a value outside 1 to 4, such as the initial 0, checks none.
    checkSortItem(menu, ViewIds.sort_bookmark_date_newest, 1);
    checkSortItem(menu, ViewIds.sort_bookmark_date_oldest, 2);
    checkSortItem(menu, ViewIds.sort_a_z, 3);
    checkSortItem(menu, ViewIds.sort_z_a, 4);
  }

  /** Given action Id determine sort code. */
  public int sortCodeFor(int idKeyResId) {
    // Codes match those in onPrepareOptionsMenu: newest 1, oldest 2, A-Z 3, Z-A 4; -1 means the id
    // is not a sort item.
    if (idKeyResId == ViewIds.sort_bookmark_date_newest)
      return 1;
    else if (idKeyResId == ViewIds.sort_bookmark_date_oldest)
      return 2;
    else if (idKeyResId == ViewIds.sort_a_z)
      return 3;
    else if (idKeyResId == ViewIds.sort_z_a)
      return 4;
    return -1;
  }

  public final void checkSortItem(Menu menu, int resId, int sortCode) {
    // enable menu checkbox if sort code matches
    if (sortOrder == sortCode)
      menu.findItem(resId).setChecked(true);
  }

}
