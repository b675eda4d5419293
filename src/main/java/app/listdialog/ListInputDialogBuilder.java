/*
 * Collects options for a searchable, paged list dialog in public fields, with chainable setters
 * that each change one field and return the builder. build() creates a ListInputDialog bound to
 * the presenter given at construction. It applies the title, subtitle, search hint, close label,
 * icon and action button, then hands the list, paging and selection settings to presenter.setup,
 * which may start the first load. Only after that does it prefill any search text and show the
 * dialog.
 */
package app.listdialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import app.paging.PageLoader;
import app.resources2.StringResourceIds;

import org.meldafen.ecdc.ui.common.dialog.list.ListInputDialog;

public class ListInputDialogBuilder {
    public String title;
    public String subtitle;
    public String searchHint;

    public String searchText;
    public String searchResultHint;
    public String defaultTitle;
    public String emptyMessage;

    /**
     * Handed to presenter.setup as selectedId, which passes it to the RadioListAdapter
     * constructor; -1 is the default.
     */
    public int selectedId = -1;
    public boolean loadMoreOnScroll = true;
    public boolean showProgress = true;

    public boolean loadOnEmpty = true;
    /**
     * Passed to setup as page, which the presenter forwards as the third argument of each
     * loader.load call.
     */
    public int pageSize = 40;
    /**
     * Threshold given to the ThresholdChecker that decides when the presenter reloads the next
     * page.
     */
    public int visibleThreshold = 30;
    public boolean showSearchBoxOnResults = true;
    public boolean showActionButton;
    public PageLoader loader;

    public Drawable icon;
    public boolean autoFocus = false;
    public TextResultCallback resultListener;

    public IndexCallback itemSelectedListener;
    public boolean autoDismiss = false;
    public boolean cancelable = true;
    public Context context;
    public ListInputPresenter presenter;

    public String closeLabel;

    public String fallbackText;

    /**
     * Reads the default close label here, so context must be usable at construction; the
     * presenter, loader and callback are stored as given.
     */
    public ListInputDialogBuilder(Context context, ListInputPresenter presenter, PageLoader loader, IndexCallback itemSelectedListener) {
        this.context = context;
        this.presenter = presenter;
        this.loader = loader;
        this.itemSelectedListener = itemSelectedListener;
        closeLabel = context.getString(StringResourceIds.close);
    }

    public ListInputDialogBuilder setIcon(Drawable val) {
        icon = val;
        return this;
    }

    public ListInputDialogBuilder setCloseLabel(String s) {
        this.closeLabel = s;
        return this;
    }

    /**
     * Turns off the adapter's progress indicator for every load and for clearing the query.
     */
    public ListInputDialogBuilder hideProgress() {
        showProgress = false;
        return this;
    }

    /**
     * Writes fallbackText, not emptyMessage; the presenter shows it as the title only after a
     * failed load, and only when it is non-empty.
     */
    public ListInputDialogBuilder setEmptyMessage(String emptyMessage) {
        this.fallbackText = emptyMessage;
        return this;
    }



    public ListInputDialogBuilder setResultListener(TextResultCallback callback) {
        resultListener = callback;
        return this;
    }

    /**
     * With this off, setup shows the empty state instead of loading, and clearing the query
     * cancels the loader and empties the list instead of reloading.
     */
    public ListInputDialogBuilder disableLoadOnEmpty() {
        loadOnEmpty = false;
        return this;
    }

    public ListInputDialogBuilder setAutoFocus(boolean val) {
        autoFocus = val;
        return this;
    }

    public ListInputDialogBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    /**
     * Writes emptyMessage, which the presenter shows as the title after a successful load while
     * the query is empty.
     */
    public ListInputDialogBuilder setListFooter(String s) {
        emptyMessage = s;
        return this;
    }

    public ListInputDialogBuilder setSearchHint(String hint) {
        searchHint = hint;
        return this;
    }

    /**
     * Writes searchText, which build puts in the search box after the presenter is set up; empty
     * or null text leaves the box untouched.
     */
    public ListInputDialogBuilder setFooterText(String s) {
        searchText = s;
        return this;
    }


    /**
     * Writes defaultTitle, which the presenter shows as the title after a successful load while a
     * query is set.
     */
    public ListInputDialogBuilder setListHeader(String s) {
        defaultTitle = s;
        return this;
    }

    /**
     * Writes searchResultHint, which build passes to the dialog's setSearchResultHint.
     */
    public ListInputDialogBuilder setEmptyText(String s) {
        searchResultHint = s;
        return this;
    }


    /**
     * Each call creates and shows a new dialog, while the presenter stays the same object, so a
     * second build re-runs setup and rebinds the presenter to the new dialog. The title, subtitle,
     * text button and image button are each shown only when their value is set.
     */
    public ListInputDialog build() {
        ListInputDialog dialog = new ListInputDialog(context, presenter);
        dialog.setCancelable(cancelable);
        dialog.setDialogTitle(title);
        dialog.setTitleVisible(!TextUtils.isEmpty(title));
        dialog.setSubtitle(subtitle);
        dialog.setSubtitleVisible(!TextUtils.isEmpty(subtitle));
        // An empty hint is replaced by the default search hint and written back to searchHint, so later
        // builds keep it.
        if (TextUtils.isEmpty(searchHint)) {
            searchHint = context.getString(StringResourceIds.search_hint);
        }
        dialog.setSearchHint(searchHint);
        dialog.setSearchResultHint(searchResultHint);

        dialog.setActionButtonText(closeLabel);
        dialog.setTextActionButtonVisible(!TextUtils.isEmpty(closeLabel));

        dialog.setActionButtonImage(icon);
        dialog.setImageActionButtonVisible(icon != null);
        dialog.setActionListener(resultListener);
        dialog.setButtonActionVisible(showActionButton);
        if (autoFocus) {
            dialog.focusSearch();
        }

        // Arguments are positional and must follow setup's parameter order: defaultTitle is the
        // title, showSearchBoxOnResults canLoadMore, fallbackText s, loadMoreOnScroll showKeyboard
        // and pageSize page. With loadOnEmpty true, the default, setup starts the first load
        // immediately.
        presenter.setup(context, dialog, defaultTitle, emptyMessage, showSearchBoxOnResults, fallbackText, selectedId, loadMoreOnScroll,
                showProgress, loadOnEmpty, pageSize, visibleThreshold, itemSelectedListener, loader, autoDismiss);
        if (!TextUtils.isEmpty(searchText)) {
            dialog.setSearchText(searchText);
        }
        dialog.show();
        return dialog;
    }


    /**
     * Writes showActionButton, which only sets the visibility of the dialog's action button.
     */
    public ListInputDialogBuilder setShowClear(boolean val) {
        showActionButton = val;
        return this;
    }

    public ListInputDialogBuilder setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public ListInputDialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ListInputDialogBuilder setTitle(String s) {
        title = s;
        return this;
    }
}
