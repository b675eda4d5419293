package app.feature.search;

import android.content.Context;
import android.text.TextUtils;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import app.analytics.TextLog;
import app.ui.base.BasePresenter;
import app.content2.ContentPageThemeUtils;
import app.data.realm.ContentPageDao;
import app.data.realm.ContentPageThemeDao;
import app.format.ViewUtils;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.theme2.ThemeItem;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import viewmodel.CardViewModel;
import viewmodel.ContentItemMapper;

/**
 * Presenter class to separate logic from {@link SearchView} implementations.
 */
public class SearchPresenter extends BasePresenter {
    
    /**
     * The list starts empty, so filtering before content loads shows the nothing-loaded state.
     */
    public List<CardViewModel> items = new ArrayList<>();
    public SearchView view;
    public int themeId;
    public String themeKey;
    public RealmResults<ContentPage> contentPages;
    
    /**
     * Create an instance of this class using the {@link SearchView} interface.
     *
     * @param context The context from the {@link SearchView} implementation.
     * @param view    An implementation of the {@link SearchView} interface to compose this with.
     * @param themeId The id of the theme chosen for search.
     */
    public SearchPresenter(Context context, SearchView view, int themeId) {
        
        super(context, view);
        this.view = view;
        this.themeId = themeId;
        // themeKey is fixed from themeId and the language current at construction, and is not
        // recomputed later.
        this.themeKey = ContentPageThemeUtils.getThemeKey(themeId, getUserProfile().getCurrentLanguage());
    }
    
    /**
     * If the user has filtered content with a query string, highlight the matches
     * in each item.
     *
     * @param results  The results that have been filtered.
     * @param queryStr The query string to search for and highlight.
     */
    public final void highlightMatches(List<CardViewModel> results, String queryStr) {
        
        for (CardViewModel m : results) {
            // The view models are changed after they have been handed to the view.
            m.setHighlightText(queryStr);
        }
    }
    
    /**
     * Handle showing results to the view depending on if the current items are empty
     * or if there are matching items found for a query.
     *
     * @param results The results found in the search for the query.
     */
    public final void updateEmptyState(List<CardViewModel> results) {
        // An empty loaded list takes precedence over having no matches, and only the
        // nothing-loaded state is shown.
        if (this.items.isEmpty()) {
            view.setDialogVisible(true);
        } else {
            view.setDialogVisible(false);
            if (results.isEmpty()) {
                view.showEmptyState(true);
            } else {
                view.showEmptyState(false);
            }
        }
    }
    
    /**
     * Pass the filtered items contained in the passed in list to the view
     * to show result items on.
     *
     * @param results The results found in the search for the query.
     */
    public final void publishResults(List<CardViewModel> results) {
        
        view.showResults(results);
    }
    
    /**
     * Once content is loaded, add items prepared for presentation to searched text and submit.
     *
     * @param contentPages Realm content results to manage changes.
     */
    private void onContentLoaded(RealmResults<ContentPage> contentPages) {
        
        // This runs on each change to the query results. It replaces items and reapplies the text
        // currently in the field.
        this.items = ContentItemMapper.map(getContext(), contentPages);
        view.submitQuery();
    }
    
    /**
     * Log a share of the current query for this theme.
     */
    public void shareResults() {
        
        TextLog.logTextShare(getContext(), getUserProfile().getCurrentLanguage(), themeKey, view.getQuery());
    }
    
    /**
     * Log a text notification for this theme.
     */
    public void trackShown() {
        
        TextLog.sendTextNotification(getContext(), getUserProfile().getCurrentLanguage(), themeKey);
    }
    
    /**
     * Log a text alert for this theme.
     */
    public void trackHidden() {
        
        TextLog.sendTextAlert(getContext(), getUserProfile().getCurrentLanguage(), themeKey);
    }
    
    /**
     * Given a Content Page id, find its matching Realm type and send the proper TextLog for opens.
     * Use a NavigationRequest to navigate to the child screen.
     *
     * @param pageId The Content Page id to check and on which to base navigation.
     */
    public void openContentPage(int pageId) {
        
        // An unknown id logs nothing and does not navigate.
        ContentPage contentPage = ContentPageDao.findPageById(getRealm(), pageId);
        if (contentPage != null) {
            TextLog.logTextOpen(getContext(), contentPage, view.getQuery());
            
            NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
            
            // Data for CONTENT_PAGE_SINGLE
            request.setCount(contentPage.getGroupId());
            request.setSectionId(contentPage.getType());
            request.setDisplayType(contentPage.getDisplayType());
            
            MainNavigator.postNavRequest(request);
        }
    }
    
    /**
     * Find all items to display for the current theme.
     *
     * @param query The String query to search for matching items.
     */
    public void filterResults(String query) {
        
        // Order: empty state first, then results, then highlighting.
        List<CardViewModel> filteredItems = SearchFilter.filterItems(items, query);
        updateEmptyState(filteredItems);
        publishResults(filteredItems);
        highlightMatches(filteredItems, query);
    }
    
    /**
     * Load all {@link ContentPage} data for this theme and call onContentLoaded when available to consume search.
     */
    public final void loadContentPages() {
        
        if (contentPages != null) {
            contentPages.removeAllChangeListeners();
        }
        // The range 1 to Integer.MAX_VALUE takes every day from 1 onward.
        contentPages = ContentPageDao.queryPagesByThemeAndDayRange(getRealm(), themeKey, 1, Integer.MAX_VALUE);
        // items is filled only when this listener fires.
        contentPages.addChangeListener(this::onContentLoaded);
    }
    
    /**
     * Load the header for the theme to show theme information with the {@link ThemeItem}.
     */
    public final void loadThemeHeader() {
        ContentPageTheme theme = ContentPageThemeDao.findThemeById(getRealm(), themeKey);
        // If no theme matches themeKey, the header is not shown.
        if (theme != null) {
            ThemeItem item = new ThemeItem();
            item.setTitle(theme.getTitle());
            item.setBackground(ViewUtils.getThemedDrawable(getContext(), theme.getColorHex()));
            item.setServerId(themeId);
            
            // An image URL is built only when the theme has one.
            if (!TextUtils.isEmpty(theme.getImageUrl())) {
                item.setImageUrl(ContentPageThemeUtils.getThemeImageUrl(getContext().getFilesDir().toString(), theme.getId(), theme.getImageUrl()));
            }
            view.showTheme(item);
        }
    }
    
    @Override
    public void setRefreshing(boolean isRefreshing) {
        
        // Every refresh runs a new query and adds a listener to it.
        loadContentPages();
        loadThemeHeader();
    }
    
    @Override
    public void stop() {
        
        super.stop();
        // contentPages is still null if stop runs before any refresh.
        if (contentPages != null) {
            contentPages.removeAllChangeListeners();
        }
    }
}
