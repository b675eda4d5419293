/*
 * Builds the home list from Realm data. loadData works out the visible day window and today's day
 * number, queries pages and, if configured, messages, attaches change listeners and renders.
 * displayItems merges both result sets, sorts them by day and time, builds list items, pushes them
 * to the list view and updates the loading and empty state. Any later Realm change re-renders, and
 * stop detaches the listeners. Clicks turn into navigation requests, and on start a configured
 * today item may open automatically.
 */
package app.home;

import android.view.View;

import app.callbacks.AuthListener;
import app.content2.ContentStartDateSync;
import app.data.realm.ContentPageDao;
import app.data.realm.MessageQueries;
import app.holder.FlagHolder;
import app.home.item.HomeListFactory;
import app.home.item.HomeListItem;
import app.home.item.ListItem;
import app.home.item.TodayHeaderListItem;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.prefs.AppPrefs;
import app.resources2.ArrayRes;
import app.resources2.ConfigResources;
import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;
import androidx.appcompat.app.AppCompatActivity;
import data.ValueHolder;
import io.realm.Sort;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.velveto.ContentProviderType;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.message.MessageType;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

public class HomePresenter extends BasePresenter implements HomeListView.ItemClickListener {
    public AuthListener navigator;
    /**
     * Visible day count from ContentStartDateSync, passed to every page and message query.
     */
    public int weekNumber;
    public RealmResults<ContentPage> pageResults;
    public RealmResults<Message> messageResults;
    public HomeListView listView;
    public HomeView view;
    public boolean showMessages;
    /**
     * Days since the content start date. Rows whose day number equals this value count as today.
     */
    public int todayDayNumber;
    public HomeListFactory itemBuilder;
    /**
     * Built once so displayItems can pick a comparator from the ascending-sort config.
     */
    public Comparator<ContentItem> ascendingComparator = (o1, o2) -> compareAscending(o1, o2);
    public Comparator<ContentItem> descendingComparator = (o1, o2) -> compareDescending(o1, o2);

    public HomePresenter(AppCompatActivity context, HomeListView view, HomeView contentView, AuthListener navigator) {
        super(context, contentView);
        this.listView = view;
        this.view = contentView;
        this.navigator = navigator;
        showMessages = context.getResources().getBoolean(ConfigResources.config_home_screen_show_messages);
        itemBuilder = new HomeListFactory(context);
        // The parameter here is the list view, not the field named view, so row clicks reach
        // onItemClick.
        view.setItemClickListener(this);
    }

    /**
     * Both listeners ignore the changed set and rebuild from both fields, so pages and messages
     * always render together.
     */
    private void onPageResultsChanged(RealmResults<ContentPage> contentPages) {
        displayItems(pageResults, messageResults);
    }

    private void onMessageResultsChanged(RealmResults<Message> messages) {
        displayItems(pageResults, messageResults);
    }

    /**
     * Different days sort by day number (day 3 before day 5). On the same day, items with a null
     * time go last and the rest sort by time.
     */
    public static int compareAscending(ContentItem o1, ContentItem o2) {
        if (o1.getDayNumber() == o2.getDayNumber()) {
            if (o1.getTime() == null) return o2.getTime() == null ? 0 : 1;
            if (o2.getTime() == null) return -1;
            return o1.getTime().compareTo(o2.getTime());
        }
        return o1.getDayNumber() <= o2.getDayNumber() ? -1 : 1;
    }

    /**
     * Days and times are reversed (day 5 before day 3), but same-day items with a null time still
     * go last.
     */
    public static int compareDescending(ContentItem o1, ContentItem o2) {
        if (o1.getDayNumber() == o2.getDayNumber()) {
            if (o1.getTime() == null) return o2.getTime() == null ? 0 : 1;
            if (o2.getTime() == null) return -1;
            return o2.getTime().compareTo(o1.getTime());
        }
        return o1.getDayNumber() >= o2.getDayNumber() ? -1 : 1;
    }

    /**
     * pages must be non-null. messages may be null, which happens when showMessages is off.
     */
    public void displayItems(List<ContentPage> pages, List<Message> messages) {
        if (isDisposed()) {
            return;
        }
        List<ContentItem> contentItems = new ArrayList<>();
        contentItems.addAll(pages);
        if (messages != null) {
            contentItems.addAll(messages);
        }
        boolean ascending = getContext().getResources().getBoolean(ConfigResources.config_home_screen_list_sort_ascending);
        Collections.sort(contentItems, ascending ? ascendingComparator : descendingComparator);


        List<ListItem> items = itemBuilder.buildList(contentItems, getUserProfile().getContentStartDate());
        listView.setItems(items);
        refreshList();
        // Auto-scroll to today happens only on the view's first load with at least one page, and
        // then the flag is cleared.
        if (pages.size() > 0 &&  view.isFirstLoad()) {
            scrollToTodayPosition();
            view.setFirstLoad(false);
        }
        updateSyncState();
    }

    /**
     * Returns -1 when the list has no today header.
     */
    public final int findTodayHeaderIndex(List<ListItem> itemList) {
        int position = 0;
        for (ListItem item : itemList) {
            if (item instanceof TodayHeaderListItem) {
                return position;
            }
            position++;
        }
        return -1;
    }

    /**
     * Returns the first row whose day number equals todayDayNumber, or -1 if none does. For
     * example, with todayDayNumber 4 and rows for days 6, 4, 4, the result is 1.
     */
    public final int findTodayIndex(List<ListItem> itemList) {
        int position = 0;
        for (ListItem item : itemList) {
            if (item.getDayNumber() == todayDayNumber) {
                return position;
            }
            position++;
        }
        return -1;
    }

    public int getNoSelection() {
        return -1;
    }

    /**
     * Boxes the configured int array of page types for the DAO queries.
     */
    public final Integer[] getPageTypes() {
        int[] pageTypes = getContext().getResources().getIntArray(ArrayRes.config_home_screen_list_page_types);
        Integer[] typicalTypes = new Integer[pageTypes.length];
        for (int i = 0; i < pageTypes.length; ++i) {
            typicalTypes[i] = Integer.valueOf(pageTypes[i]);
        }
        return typicalTypes;
    }

    public final void observeResults() {
        if (pageResults != null) {
            pageResults.addChangeListener(contentPages -> onPageResultsChanged(contentPages));
        }
        if (messageResults != null) {
            messageResults.addChangeListener(messages -> onMessageResultsChanged(messages));
        }
    }

    public final void loadPages(boolean enableProviders, int providerId) {
        // With providers enabled, a user on the default provider gets pages filtered by the TLI
        // provider id. Otherwise no provider filter is applied. The dayNumber sort here is
        // overridden by the re-sort in displayItems.
        if (enableProviders && providerId == ContentProviderType.DEFAULT.getId()) {
            // the default provider is queried as the TLI provider
            pageResults = ContentPageDao.queryPagesByModuleProviderSorted(getRealm(),
                    getPageTypes(), weekNumber, getUserProfile().getCurrentLanguage(),
                    "dayNumber", Sort.DESCENDING,
                    getUserProfile().getCurrentModule(), ContentProviderType.TLI.getId());
        } else {
            pageResults = ContentPageDao.queryPagesWithSort(getRealm(),
                    getPageTypes(), weekNumber, getUserProfile().getCurrentLanguage(),
                    "dayNumber", Sort.DESCENDING,
                    getUserProfile().getCurrentModule());
        }
    }

    public final void loadContent() {
        boolean enableProviders = getContext().getResources().getBoolean(ConfigResources.config_show_providers);
        int providerId = ContentProviderType.DEFAULT.getId();
        // Without a velveto, the default provider id is used.
        if (getUserProfile().getVelveto() != null) {
            providerId = getUserProfile().getVelveto().getProvider();
        }
        loadPages(enableProviders, providerId);


        // messageResults is assigned only here, so it stays null while messages are disabled.
        if (showMessages) {
            loadMessages(enableProviders, providerId);
        }
    }

    public final void loadMessages(boolean enableProviders, int providerId) {
        // Uses the same provider rule as loadPages.
        if (enableProviders && providerId == ContentProviderType.DEFAULT.getId()) {
            messageResults = MessageQueries.findMessagesByModuleAndProvider(getRealm(),
                    MessageType.ALL_TO_DISPLAY, Boolean.TRUE, weekNumber,
                    getUserProfile().getCurrentLanguage(), getUserProfile().getCurrentModule(),
                    ContentProviderType.TLI.getId());
        } else {
            messageResults = MessageQueries.findMessagesByModule(getRealm(),
                    MessageType.ALL_TO_DISPLAY, Boolean.TRUE, weekNumber,
                    getUserProfile().getCurrentLanguage(), getUserProfile().getCurrentModule());
        }
    }

    public void refreshList() {
        listView.refresh();

        // openTodayIfConfigured sets this preference once it opens an item, so later refreshes
        // stop opening today again.
        if (!AppPrefs.StartupPrefs.isBackArrowAnimation(getContext())) {
            openTodayIfConfigured();
        }
    }

    /**
     * Passes the user's first or display name to the navigator's onScopesGranted.
     */
    public void updateGreeting() {
        String userName = getUserProfile().getFirstNameOrDisplayName();
            navigator.onScopesGranted(userName);

    }

    @Override
    public void onItemClick(HomeListItem itemInfo, int position, View v) {
        // Kind 2 means a content page and opens the single-page screen. Any other kind opens the
        // single-message screen.
        navigator.onAuthCompleted();

        NavigationRequest navReq = new NavigationRequest(itemInfo.getKind() == 2
                    ? Screen.CONTENT_PAGE_SINGLE : Screen.MESSAGE_SINGLE, true);
        if (itemInfo.getKind() == 2) {
            // The page must exist in Realm for this id, because its fields are read without a null
            // check.
            ContentPage page = ContentPageDao.findPageById(getRealm(), itemInfo.getItemId());
            navReq.setCount(page.getGroupId());
            navReq.setSectionId(page.getType());
            navReq.setDisplayType(page.getDisplayType());
        } else {
            navReq.setContentId(itemInfo.getItemId());
            // For messages, the day number is passed as depth and the item id as content id.
            navReq.setDepth(itemInfo.getDayNumber());
        }
        navReq.setView(v);
        MainNavigator.postNavRequest(navReq);
    }

    public void scrollToToday() {
        scrollToTodayPosition();
    }

    /**
     * Finds today's activity (the first page item of today; messages are never today) and opens
     * it. It then sets the flag so this does not repeat, and hands a FlagHolder(false) to the
     * default EventBus.
     */
    public final void openTodayIfConfigured() {
        if (getContext().getResources().getBoolean(ConfigResources.config_go_to_activity_on_app_start)) {
            if (listView != null) {
                if (listView.getItems().size() > 0) {
                    for (ListItem item : listView.getItems()) {
                        if (item instanceof HomeListItem
                                && ((HomeListItem)item).isToday()) {
                            // Position 0 and a null view are passed, so this navigation has no
                            // shared-element source.
                            onItemClick(((HomeListItem)item), 0, null);

                            AppPrefs.StartupPrefs.setBackArrowAnimation(getContext(), true);

                            EventBus.getDefault().post(
                                    new FlagHolder(false)
                            );
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing without a list view. Old listeners are removed before the results are replaced,
     * so stale result sets stop triggering renders.
     */
    public final void loadData() {
        if (listView == null) {
            return;
        }
        view.setLoading(true);
        // Both values are set before loadContent, because the queries and findTodayIndex read
        // them.
        weekNumber = ContentStartDateSync.getVisibleDayCount(getContext(), getUserProfile());
        todayDayNumber = ContentStartDateSync.daysSince(getUserProfile().getContentStartDate());

        if (pageResults != null) {
            pageResults.removeAllChangeListeners();
        }
        if (messageResults != null) {
            messageResults.removeAllChangeListeners();
        }
        loadContent();
        observeResults();
        displayItems(pageResults, messageResults);
    }

    /**
     * Loading is shown only while a sync runs and the list is empty. The empty dialog is shown
     * when the list is empty and no sync runs. A non-empty list hides both.
     */
    public final void updateSyncState() {
        boolean isEmpty = listView == null || listView.getItemCount() <= 0;
        boolean isLoading = SyncJobIntentService.isRunning() && isEmpty;
        view.setLoading(isLoading);
        view.setDialogVisible(!isLoading && isEmpty);
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        if (isDisposed()) {
            return;
        }
        loadData();
    }

    /**
     * With the today-header config on, it scrolls to the header. Otherwise it scrolls to the first
     * row for today, which may be -1 if none exists.
     */
    public final void scrollToTodayPosition() {
        if (listView != null && listView.getItemCount() > 0) {
            if (getContext().getResources().getBoolean(ConfigResources.config_home_screen_list_show_today_header)) {
                view.setScrollPosition(findTodayHeaderIndex(listView.getItems()));
            } else {
                view.setScrollPosition(findTodayIndex(listView.getItems()));
            }
        }
    }

    /**
     * The posted ValueHolder's contents are ignored. Any sync-finished event only refreshes state
     * and the list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinished(ValueHolder valueHolder) {
        updateSyncState();
        refreshList();
    }


    @Override
    public void stop() {
        super.stop();
        // Detaching here stops Realm callbacks from re-rendering after the presenter has stopped.
        if (pageResults != null) {
            pageResults.removeAllChangeListeners();
        }
        if (messageResults != null) {
            messageResults.removeAllChangeListeners();
        }
    }
}
