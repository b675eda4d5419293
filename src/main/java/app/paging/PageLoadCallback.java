package app.paging;

import app.view.widget.RadioItem;

import java.util.List;

/**
 * Told how a PageLoader's load ended.
 */
public interface PageLoadCallback {
    void onPageLoaded(List<RadioItem> items, int start, int pageSize);

    void onPageFailed();
}
