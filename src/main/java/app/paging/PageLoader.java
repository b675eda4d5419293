package app.paging;

/**
 * A source of list items loaded a page at a time, for a search text.
 */
public interface PageLoader {
    /**
     * Loads up to count items from position start for the query (null or empty: everything) and
     * reports them to the callback.
     */
    void load(String query, int start, int count, PageLoadCallback callback);

    /** Drops the load in flight: its callback is not called. */
    void cancel();
}
