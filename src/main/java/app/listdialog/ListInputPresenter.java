/*
 * Drives a searchable, paged radio list inside a ListInputDialog. setup stores the settings and
 * builds the adapter, whose tap handler reports the position and dismisses the dialog; it also
 * creates the ThresholdChecker and may start the first load. Because it sets the adapter, view and
 * paginator that every other instance method uses, it must run first. fetchPage enables the
 * paginator and calls the PageLoader, whose callbacks reach onFetchSucceeded or onFetchFailed;
 * both disable the paginator, hide progress and refresh the title and visibility through
 * updateButtons. Scroll positions go to onPageChanged, and a threshold hit posts reload, which
 * fetches the next page of the current query.
 */
package app.listdialog;

import android.content.Context;
import android.text.TextUtils;

import app.paging.PageLoadCallback;
import app.paging.PageLoader;
import app.threshold.ThresholdChecker;
import app.threshold.ThresholdListener;

import app.view.widget.RadioItem;
import app.view.widget.RadioListAdapter;

import java.util.List;

import org.meldafen.ecdc.ui.common.dialog.list.ListInputDialog;

public class ListInputPresenter implements ThresholdChecker.Callback {
    public boolean autoDismiss;
    public String defaultTitle;
    public String emptyMessage;
    public int page;
    public PageLoader loader;
    public RadioListAdapter adapter;
    public ListInputView view;
    public ThresholdListener paginator;

    public String query;
    public String fallbackText;
    public boolean canLoadMore;
    public boolean showProgress;

    public boolean loadOnEmpty;

    public ListInputPresenter() {
    }

    /**
     * Linear scan of the adapter's items by id; returns the first match, or null when no item has
     * that id.
     */
    public RadioItem findItem(int id) {
        List<RadioItem> items = adapter.getItems();
        RadioItem foundItem = null;
        for (RadioItem item : items) {
            if (item.getId() == id) {
                foundItem = item;
                break;
            }
        }
        return foundItem;
    }

    /**
     * Runs the callback before dismissing, so the dialog is still open while the listener handles
     * the position.
     */
    public static void onItemSelected(IndexCallback itemSelectListener, ListInputDialog dialog, int position) {
        itemSelectListener.onIndexSelected(position);
        dialog.hideKeyboardAndDismiss();
    }

    public static void onLoadError(ListInputPresenter presenter) {
        presenter.onFetchFailed();
    }

    public static void onLoadSuccess(ListInputPresenter presenter, List items) {
        presenter.onFetchSucceeded(items);
    }


    /**
     * The parameters are stored into fields that later loads read. Example: with loadOnEmpty true
     * and page 40, setup fetches with a null query, start 0 and page 40 as a new query.
     */
    public void setup(Context context, ListInputDialog dialog, String title, String emptyMessage, boolean canLoadMore, String s, int selectedId, boolean showKeyboard, boolean showProgress,
                      boolean loadOnEmpty, int page, int visibleThreshold, IndexCallback itemSelectListener, PageLoader loader, boolean autoDismiss) {
        view = dialog;
        defaultTitle = title;
        this.emptyMessage = emptyMessage;
        this.canLoadMore = canLoadMore;
        fallbackText = s;
        this.showProgress = showProgress;
        this.loadOnEmpty = loadOnEmpty;
        this.page = page;
        this.loader = loader;
        this.autoDismiss = autoDismiss;
        adapter = new RadioListAdapter(selectedId, context, position -> onItemSelected(itemSelectListener, dialog, position), true);

        dialog.setAdapter(adapter);

        paginator = new ThresholdChecker(this, visibleThreshold);

        // The parameter named showKeyboard only decides whether the dialog installs its scroll
        // listener; the builder feeds it loadMoreOnScroll.
        if (showKeyboard) {
            dialog.setupScrollListener();
        }
        if (loadOnEmpty) {
            fetchPage(null, 0, page, true, loader);
        } else {
            dialog.setEmptyState(true, false);
        }
    }


    /**
     * The paginator is enabled when a request starts and disabled again by both the success and
     * the failure path.
     */
    public final void fetchPage(String query, int start, int page, boolean newQuery, PageLoader loader) {
        if (showProgress) {
            this.adapter.setShowProgress(true);
        }
        // A new query clears the adapter and shows loading before the request, so its results are
        // not added to the old list.
        if (newQuery) {
            this.reset();
        }
        paginator.enable();
        loader.load(query, start, page, new PageLoadCallback() {
            @Override
            public void onPageLoaded(List<RadioItem> items, int start, int pageSize) {
                onLoadSuccess(ListInputPresenter.this, items);
            }

            @Override
            public void onPageFailed() {
                onLoadError(ListInputPresenter.this);
            }
        });
    }


    /**
     * Acts only on a non-empty query, asking the view to hide everything; an empty or null query
     * changes nothing.
     */
    public void updateClearButton() {
        boolean hasQuery = !TextUtils.isEmpty(query);
        if (hasQuery) {
            view.hideAll();
        }
    }

    /**
     * On failure the list is cleared, and updateButtons(false) changes the view only when
     * fallbackText is set.
     */
    public final void onFetchFailed() {
        paginator.disable();
        if (showProgress) {
            adapter.setShowProgress(false);
        }
        adapter.reset();
        updateButtons(false);
    }

    public final void onFetchSucceeded(List<RadioItem> items) {
        // Passes canLoadMore as emptyTextVisible, and only for a non-empty page; an empty page
        // leaves the view's empty state as it was.
        if (!items.isEmpty()) {
            view.setEmptyState(canLoadMore, true);
        }
        paginator.disable();
        if (showProgress) {
            adapter.setShowProgress(false);
        }

        replaceItems(items);
        updateButtons(true);
    }

    public final void reset() {
        adapter.reset();
        view.showLoading();
        updateButtons(true);
    }

    public final void replaceItems(List<RadioItem> items) {
        adapter.addItems(items);
        adapter.notifyDataSetChanged();
    }

    public void onPageChanged(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        paginator.check(true, firstVisibleItem, visibleItemCount, totalItemCount, this.adapter.getItemCount());
    }

    /**
     * Fetches the current query from the current item count without clearing. Example: with 40
     * items shown and page 40, it requests start 40 and page 40.
     */
    private void reload() {
        fetchPage(this.query, adapter.getItemCount(), page, false, loader);
    }

    /**
     * After success the title is emptyMessage for an empty query and defaultTitle otherwise. An
     * empty list hides progress and shows search; a non-empty list does the reverse.
     */
    public final void updateButtons(boolean success) {
        if (success) {
            if (TextUtils.isEmpty(query)) {
                view.setTitleText(emptyMessage);
            } else {
                view.setTitleText(defaultTitle);
            }
            if (adapter.getItemCount() == 0) {
                view.setProgressVisible(false);
                view.setSearchVisible(true);
            } else {
                view.setProgressVisible(true);
                view.setSearchVisible(false);
            }
        } else {
            if (!TextUtils.isEmpty(fallbackText)) {
                view.setProgressVisible(false);
                view.setTitleText(fallbackText);
                view.setSearchVisible(true);
            }
        }
    }

    /**
     * A non-empty query, or an empty one with loadOnEmpty, starts a fresh load from 0. Otherwise
     * the pending load is cancelled and the list is emptied without a request. Example: typing
     * "ab" fetches ("ab", 0, page) as a new query.
     */
    public void setQuery(String s) {
        this.query = s;
        boolean isEmpty = TextUtils.isEmpty(s);
        if (!isEmpty) {
            fetchPage(query, 0, page, true, loader);
        } else if (loadOnEmpty) {
            fetchPage(query, 0, page, true, loader);
        } else {
            loader.cancel();
            if (showProgress) {
                this.adapter.setShowProgress(false);
            }
            adapter.reset();
            adapter.notifyDataSetChanged();
            updateButtons(true);
        }
    }

    public boolean isAutoDismiss() {
        return autoDismiss;
    }

    /**
     * Defers reload through the RecyclerView's post, so it runs on a later pass of the UI thread
     * instead of inside the paginator's check call.
     */
    @Override
    public void onTriggered() {
        view.getRecyclerView().post(this::reload);
    }
}
