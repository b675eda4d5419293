package app.feature.search;

import java.util.List;

import app.ui.base.ContentView;
import app.theme2.ThemeItem;
import viewmodel.CardViewModel;

/**
 * The search screen is driven by SearchPresenter. showEmptyState covers no matches, while
 * setDialogVisible covers nothing loaded.
 */
public interface SearchView extends ContentView {
    
    /**
     * Obtain the query string from the UI elements to be submitted as a query to the presenter.
     */
    String getQuery();
    
    /**
     * Submit a query to the presenter for text search.
     */
    void submitQuery();
    
    /**
     * Show the items found for text search.
     *
     * @param items The items found for text search and ready to show.
     */
    void showResults(List<CardViewModel> items);
    
    /**
     * Set the current theme information to display using data bound fields.
     */
    void showTheme(ThemeItem theme);
    
    /**
     * Show or hide the message that no search results were found.
     *
     * @param visible True to show the empty state or false for no empty state to show.
     */
    void showEmptyState(boolean visible);
}
