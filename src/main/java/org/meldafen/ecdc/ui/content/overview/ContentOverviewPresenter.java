/*
 * Loads the content pages that match the user's module, the page theme, the item type, the day
 * range and the language as live Realm results, and maps them to list rows for the adapter. reload
 * replaces the query and its change listener and renders at once; each later Realm change renders
 * again through updatePages. Rendering also rebinds the shared header model, scrolls once to the
 * current day, and toggles the spinner and empty text by sync state. Row and icon clicks come back
 * through ItemActionListener and open pages or show info dialogs for the page at that position.
 */
package org.meldafen.ecdc.ui.content.overview;

import androidx.core.util.Pair;

import app.analytics.ContentEventLog;
import app.content2.ContentPageThemeUtils;
import app.content2.ContentPageUtils;
import app.content2.ContentStartDateSync;
import base.AppContext;
import app.data.realm.ContentPageDao;
import app.dialog.AlertDialogBuilder;
import app.format.ListUtils;
import app.model.chart.HeaderBinder;
import app.model.chart.HeaderViewModel;
import app.model.chart.PageItem;
import app.model.chart.PageItemMapper;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.resources.ContentPageMappings;
import app.ui.base.BasePresenter;
import app.view.OverviewView;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

public class ContentOverviewPresenter extends BasePresenter implements ContentOverviewView.ItemActionListener {

    /**
     * Live Realm results, null until the first reload and replaced on every later reload.
     */
    public RealmResults<ContentPage> pages;
    /**
     * Created once in the constructor. Later bindHeader calls discard their return value and rely
     * on updating this same object, which the fragment's binding already holds.
     */
    public HeaderViewModel header;
    public ContentOverviewView adapter;
    public OverviewView overview;
    public PageItemMapper pageItemMapper;
    public HeaderBinder headerBinder;
    public Pair<Integer, Integer> dayRange;
    public int theme;
    public int itemType;

    /**
     * Renders a header with no page and no theme right away, then registers itself as the
     * adapter's click listener.
     */
    public ContentOverviewPresenter(AppContext context, ContentOverviewView adapter, OverviewView overview, int theme, int itemType, Pair<Integer, Integer> dayRange) {
        super(context, overview);
        this.adapter = adapter;
        this.overview = overview;
        this.itemType = itemType;
        this.theme = theme;
        this.dayRange = dayRange;

        headerBinder = new HeaderBinder();
        // header is still null at this point, so the binder must create the model that is returned
        // here.
        header = headerBinder.bindHeader(context, null, header, null);
        overview.setItem(header);
        pageItemMapper = new PageItemMapper(context);

        adapter.setListener(this);
    }

    public final void addPagesListener() {
        // Does nothing before loadPages has produced results.
        if (pages != null) {
            pages.addChangeListener(this::onPagesChanged);
        }
    }

    public final void loadPages() {
        // The current language is used twice: once to build the theme key and once as a query
        // filter.
        pages = ContentPageDao.queryPagesByModuleTypeThemeDayRange(
                getRealm(),
                getUserProfile().getCurrentModule(),
                ContentPageThemeUtils.getThemeKey(theme, getUserProfile().getCurrentLanguage()),
                itemType, dayRange.first, dayRange.second,
                getUserProfile().getCurrentLanguage());
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        reload();
    }

    public final void reload() {
        if (adapter == null) {
            return;
        }
        overview.setLoading(true);
        if (pages != null) {
            // Listeners are detached before the query is replaced, so the old results can no
            // longer call onPagesChanged.
            pages.removeAllChangeListeners();
        }
        loadPages();
        addPagesListener();
        // Renders the fresh results at once rather than waiting for the first change notification.
        updatePages(pages);
    }

    public String buildSubtitle() {
        if (pages == null) {
            return null;
        }
        // The subtitle comes from the first page alone, in the form "<activity selection> > <theme
        // title> > <type name>", and it is null when there are no pages or the first page is no
        // longer valid.
        ContentPage page = pages.size() > 0 ? pages.get(0) : null;
        if (page == null || !page.isValid()) {
            return null;
        } else {
            return getString(R.string.activity_selection) + " > " + page.getTheme().getTitle() + " > "
                    + getString(ContentPageMappings.typeName(page.getType()));
        }
    }

    public void updatePages(List<ContentPage> pages) {
        // Change callbacks that arrive after disposal are dropped.
        if (isDisposed()) {
            return;
        }
        // The content start date is passed to the mapper along with the pages.
        List<PageItem> displayItems = pageItemMapper.mapPages(pages, getUserProfile().getContentStartDate());
        adapter.setItems(displayItems);
        adapter.notifyDataSetChanged();
        if (pages.size() > 0) {
            // pages of type 14 take the header from their first child page
            if (itemType == 14) {
                bindChildHeader();
            }
            bindThemeHeader();
            // Scrolls only once. The flag is cleared after the first non-empty render.
            if (overview.isScrollPending()) {
                scrollToCurrentDay(pages);
                overview.setScrollPending(false);
            }
        }
        // For example, with sync running and zero rows the spinner shows and the empty text stays
        // hidden, and once sync stops with zero rows the empty text shows instead.
        overview.setLoading(SyncJobIntentService.isRunning() && adapter.getItemCount() == 0);
        overview.setDialogVisible(!SyncJobIntentService.isRunning() && adapter.getItemCount() == 0);
    }

    public final void scrollToCurrentDay(List<ContentPage> pages) {
        List<ContentItem> pageList = new ArrayList<>(pages);
        // The day number is the count of days since the content start date, and findItemForDay
        // picks the matching page.
        ContentItem currentItem = ContentPageUtils.findItemForDay(pageList,  ContentStartDateSync.daysSince(getUserProfile().getContentStartDate()));
        if (currentItem != null) {
            // The page's index is used as the adapter position, so the mapper must keep one row
            // per page in the same order.
            overview.scrollToPosition(pageList.indexOf(currentItem));
        }
    }

    private void onPagesChanged(RealmResults results) {
        // The callback argument is ignored in favor of the pages field, which holds the results
        // being listened to.
        updatePages(pages);
    }

    @Override
    public void stop() {
        super.stop();
        if (pages != null) {
            // Listeners are detached on stop, and the next reload adds a fresh one.
            pages.removeAllChangeListeners();
        }
    }

    @Override
    public void onItemClick(PageItem page, int position) {
        // The page is looked up again by the row's page id, and nothing happens if it is not
        // found.
        ContentPage contentPage = ContentPageDao.findPageById(getRealm(), page.getPageId());
        if (contentPage == null) {
            return;
        }
        NavigationRequest navigationRequest = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
        // The group id goes into setCount and the page type into setSectionId.
        navigationRequest.setCount(contentPage.getGroupId());
        navigationRequest.setSectionId(contentPage.getType());
        navigationRequest.setDisplayType(contentPage.getDisplayType());
        MainNavigator.postNavRequest(navigationRequest);
    }

    @Override
    public void onDurationClick(int position) {
        if (pages == null) {
            return;
        }
        // The position must be a valid index into pages, because the row order mirrors it.
        ContentPage page = pages.get(position);
        if (page != null) {
            ContentEventLog.logPageSearch(page, getContext());
            // Integer division truncates the minutes, so 150 seconds shows as 2.
            new AlertDialogBuilder(getContext(), getFormattedString(R.string.message_preparation_time, page.getDurationSeconds()/60)).show();
        }
    }

    @Override
    public void onLocationClick(int position) {
        if (pages == null) {
            return;
        }
        ContentPage page = pages.get(position);
        if (page != null) {
            ContentEventLog.logPageNote(page, getContext());
            // The location enum is mapped to a label resource before it is formatted into the
            // dialog message.
            String location = getString(ContentPageMappings.locationLabel(page.getActivityLocation()));
            new AlertDialogBuilder(getContext(), getFormattedString(R.string.message_activity_location, location)).show();
        }
    }

    @Override
    public void onTargetGroupClick(int position) {
        if (pages == null) {
            return;
        }
        ContentPage page = pages.get(position);
        if (page != null) {
            ContentEventLog.logPageBookmark(page, getContext());
            // The group-size label is shown as the dialog text as it is, without a format string.
            new AlertDialogBuilder(getContext(), ContentPageMappings.messageGroupSizeLabel(page.getGroupSize())).show();
        }
    }

    public final void bindChildHeader() {
        ContentPage childPage = findFirstChildPage();
        if (childPage != null) {
            headerBinder.bindHeader(getContext(), childPage, header, null);
        }
    }

    public final ContentPageTheme firstPageTheme() {
        // Takes the theme of the first page, or null when there are no pages.
        ContentPage page = pages == null || pages.size() <= 0 ? null : pages.get(0);
        return page == null ? null : page.getTheme();
    }

    public final void bindThemeHeader() {
        // A null page with the first page's theme lets the binder fill the header from the theme
        // alone.
        headerBinder.bindHeader(getContext(), null, header, firstPageTheme());
    }

    public final ContentPage findFirstChildPage() {
        ContentPage page = pages == null || pages.size() <= 0 ? null : pages.get(0);
        if (page == null) {
            return null;
        }
        // Only the first page's child ids are used, and of those only pages of type 3 count as
        // children.
        List<Integer> childIds = page.getChildPageIdsAsList();
        List<ContentPage> childPages = ContentPageDao.queryPagesByIdsAndType(getRealm(), ListUtils.toIntegerArray(childIds), 3);
        // Returns the first match from the query, or null when none of the children is of that
        // type.
        return childPages.size() > 0 ? childPages.get(0) : null;
    }

    public void openMainStory() {
        ContentPage mainPage = findFirstChildPage();
        if (mainPage != null) {
            ContentEventLog.logPageHighlight(mainPage, getContext());
            // The request carries the child's type and id, and its group id goes into setCount as
            // in onItemClick.
            NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true, mainPage.getType(), mainPage.getId());
            request.setCount(mainPage.getGroupId());
            MainNavigator.postNavRequest(request);
        }
    }
}
