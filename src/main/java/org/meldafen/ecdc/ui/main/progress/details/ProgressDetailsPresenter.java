/*
 * Loads a theme's pages and all saved states from Realm, turns them into a header item and page
 * groups, and pushes both to the view. setRefreshing runs the queries for the current language,
 * the current module and the theme given to the constructor, then registers change listeners. Each
 * change calls refresh, which rebuilds the header, items and color and updates the loading and
 * empty states; stop removes the listeners. The presenter also handles chip taps by posting a
 * navigation request, and sends theme notifications and alerts.
 */
package org.meldafen.ecdc.ui.main.progress.details;

import base.AppContext;
import app.analytics.ThemeLog;
import app.content2.ContentPageThemeUtils;
import app.content2.IdValueTable;
import app.content2.SavedStates;
import app.content3.ContentPageGroup;
import app.content3.ContentPageGroupBuilder;
import app.data.realm.ContentPageDao;
import app.data.realm.SavedStateQueries;
import app.injection.ComponentSource;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.progress.ProgressPresenter;
import progressitem.ProgressItem;
import progressitem.ProgressItemMapper;
import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

public class ProgressDetailsPresenter extends BasePresenter implements
        ProgressPresenter,
        ProgressDetailsListAdapter.ActivityClickListener {

    public int contentPageId;
    public ProgressDetailsView view;

    public RealmResults<ContentPage> contentPages;
    public RealmResults<SavedState> savedStates;

    public ContentPageGroupBuilder activityMapper;
    public ProgressItemMapper headerMapper;

    /**
     * Set by the component injection in the constructor; turns the module id into a display name.
     */
    @Inject public IdValueTable moduleFormatter;

    public ProgressDetailsPresenter(AppContext context,
                                    ProgressDetailsView view,
                                    int contentPageId) {
        super(context, view);

        ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);

        this.view = view;
        this.contentPageId = contentPageId;

        // Forwards to the fragment's adapter, which must already exist.
        this.view.setOnActivityClickListener(this);

        headerMapper = new ProgressItemMapper(context);
        activityMapper = new ContentPageGroupBuilder(context);
    }

    /**
     * Both listeners ignore the passed results and rebuild from both fields.
     */
    private void onContentPagesChanged(RealmResults<ContentPage> contentPages) {
        refresh();
    }

    private void onSavedStatesChanged(RealmResults<SavedState> savedStates) {
        refresh();
    }

    public final void refresh() {
        // Reads both result fields, so setRefreshing must have run first; both mappers receive the
        // same id-keyed map of saved states.
        HashMap<Integer, SavedState> savedStateMap = SavedStates.toMapById(savedStates);
        List<ProgressItem> headers = headerMapper.mapItems(contentPages, savedStateMap);
        // Only the first header is used; with no headers the header and the progress color stay as
        // they were.
        if (headers.size() > 0) {
            view.setHeaderData(headers.get(0));
        }

        List<ContentPageGroup> activities = activityMapper.groupPages(contentPages, savedStateMap);
        view.setItems(activities);
        if (headers.size() > 0) {
            view.setProgressColor(headers.get(0).getColor());
        }

        updateListState();
    }

    public final void updateListState() {
        // Holds true when the view has at least one item.
        boolean isListEmpty = view.getItemCount() > 0;

        if (!view.isActive()) {
            return;
        }

        // Loading bar only while sync runs and the list has no items; empty text only when sync
        // has stopped and the list has no items; with items, both are hidden.
        view.setLoading(SyncJobIntentService.isRunning() && !isListEmpty);
        view.setDialogVisible(!SyncJobIntentService.isRunning() && !isListEmpty);
    }

    @Override
    public String getSubtitle() {
        String moduleLabel = getString2(StringResourceIds.module);
        int moduleId = getUserProfile().getCurrentModule();
        String module = moduleFormatter.getNameById(moduleId);

        // Example: label "Module" and name "Basics" give "Module: Basics".
        return moduleLabel + ": " + module;
    }

    @Override
    public void showPageInfo(int contentPageTheme) {
        String themeKey = ContentPageThemeUtils.getThemeKey(contentPageTheme, getUserProfile().getCurrentLanguage());
        ThemeLog.sendThemeAlert(getContext(), themeKey, getUserProfile().getCurrentLanguage());
    }

    @Override
    public void setRefreshing(boolean postsRefreshing) {
        // Once disposed, no query or listener is added.
        if (isDisposed()) {
            return;
        }

        if (view.getItemCount() == 0) {
            view.setLoading(true);
        }

        // Old listeners come off before the results are replaced, so repeated calls leave no
        // listeners on earlier queries.
        if (contentPages != null) {
            contentPages.removeAllChangeListeners();
        }
        if (savedStates != null) {
            savedStates.removeAllChangeListeners();
        }
        // Pages are limited to the current language, the current module and the theme key built
        // from contentPageId and that language; saved states are not filtered.
        contentPages = ContentPageDao.queryPagesByLanguagesThemeModule(
                getRealm(),
                new String[] {getUserProfile().getCurrentLanguage()},
                ContentPageThemeUtils.getThemeKey(contentPageId, getUserProfile().getCurrentLanguage()),
                getUserProfile().getCurrentModule());

        savedStates = SavedStateQueries.queryAll(getRealm());

        contentPages.addChangeListener(this::onContentPagesChanged);
        savedStates.addChangeListener(this::onSavedStatesChanged);
    }

    @Override
    public void showPage(int contentPageTheme) {
        String themeKey = ContentPageThemeUtils.getThemeKey(contentPageTheme, getUserProfile().getCurrentLanguage());
        ThemeLog.sendThemeNotification(themeKey, getUserProfile().getCurrentLanguage(), getContext());
    }

    @Override
    public void stop() {
        super.stop();
        // Without listeners no refresh reaches the view after stop; the result fields stay, and
        // setRefreshing queries again.
        if (contentPages != null) {
            contentPages.removeAllChangeListeners();
        }

        if (savedStates != null) {
            savedStates.removeAllChangeListeners();
        }
    }

    @Override
    public void onActivityClick(int pageId) {
        ContentPage page = ContentPageDao.findPageById(getRealm(), pageId);
        // An id with no stored page is ignored.
        if (page == null) {
            return;
        }

        NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true, page.getType(), pageId);
        request.setDisplayType(page.getDisplayType());
        // The page's group id goes into the request's count.
        request.setCount(page.getGroupId());
        MainNavigator.postNavRequest(request);

        ThemeLog.logThemeOpen(page, getContext());
    }
}
