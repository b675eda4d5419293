/*
 * Lists themes by querying Realm for the profile's language and module, keeping pages of the theme
 * types whose day runs from 1 to the visible day count, sorted by day. setRefreshing runs the
 * query and registers a change listener. showItems, run on every change, groups the pages by theme
 * id in first-seen order and hands the flattened list to ThemeItemBuilder. pagesByTheme is kept
 * between calls so that onPageSelected can find a theme's day range. A finished sync reruns the
 * query, and stop removes the listener.
 */
package app.themelist;

import android.content.Context;
import android.util.Pair;

import app.content2.ContentStartDateSync;
import app.theme.ThemeItem;
import app.theme.ThemeItemBuilder;
import app.theme.TitledItem;
import app.ui.base.BasePresenter;

import data.ValueHolder;

import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;

/**
 * Lists the themes of the visible theme-type pages (types 14, 12 and 13) of the current language
 * and module, in the order of their first day, and opens a theme's overview for a type.
 */
public class ThemeListPresenter extends BasePresenter {

    public ThemeListView view;
    public ThemeListItems items;
    public ThemeItemBuilder itemBuilder = new ThemeItemBuilder();
    public RealmResults<ContentPage> pageResults;
    /** The pages of each theme id, grouped as last listed. */
    public Map<String, List<ContentPage>> pagesByTheme = new LinkedHashMap<>();

    public ThemeListPresenter(Context context, ThemeListView view, ThemeListItems items) {
        super(context, view);
        this.view = view;
        this.items = items;
    }

    @Override
    public void setRefreshing(boolean showProgressBar) {
        // Nothing is queried once the presenter is disposed.
        if (isDisposed()) {
            return;
        }
        // Loading stays on until showItems decides from the results.
        view.setLoading(true);
        if (pageResults != null) {
            // Removing the old listeners before replacing the results keeps earlier results from
            // calling showItems again.
            pageResults.removeAllChangeListeners();
        }
        // Day 0 is excluded; with 10 visible days, pages of days 1 to 10 match.
        pageResults = getRealm().where(ContentPage.class)
                .equalTo("language", getUserProfile().getCurrentLanguage())
                .equalTo("moduleId", getUserProfile().getCurrentModule())
                .in("type", itemBuilder.typeOrder.toArray(new Integer[0]))
                .greaterThan("dayNumber", 0)
                .lessThanOrEqualTo("dayNumber", ContentStartDateSync.getVisibleDayCount(getContext(), getUserProfile()))
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
        // Realm calls this when the results change, so the list follows later writes without a new
        // query.
        pageResults.addChangeListener(results -> showItems());
        showItems();
    }

    public final void showItems() {
        if (isDisposed()) {
            return;
        }
        pagesByTheme.clear();
        // Pages arrive sorted by day, so each theme's list is in day order, and the LinkedHashMap
        // keeps the themes in the order of their first day.
        for (ContentPage page : pageResults) {
            // Pages without a theme are left out of both the list and the day ranges used by
            // onPageSelected.
            if (page.getTheme() == null) {
                continue;
            }
            List<ContentPage> pages = pagesByTheme.get(page.getTheme().getId());
            if (pages == null) {
                pages = new ArrayList<>();
                pagesByTheme.put(page.getTheme().getId(), pages);
            }
            pages.add(page);
        }
        // Flattened back into one list, theme by theme, for the builder.
        List<ContentPage> grouped = new ArrayList<>();
        for (List<ContentPage> pages : pagesByTheme.values()) {
            grouped.addAll(pages);
        }
        List<TitledItem> list = itemBuilder.buildItems(getContext(), grouped);
        items.setItems(list);
        items.notifyDataSetChanged();
        // The header row is always there: only theme rows count.
        boolean isEmpty = list.size() <= 1;
        // An empty list while a sync runs shows loading; an empty list with no sync shows the
        // dialog instead; a list with theme rows shows neither.
        boolean isLoading = SyncJobIntentService.isRunning() && isEmpty;
        view.setLoading(isLoading);
        view.setDialogVisible(!isLoading && isEmpty);
    }

    /**
     * A tap on a theme row's type: the theme's overview of that type, over the theme's days.
     */
    public void onPageSelected(int position, int typeId) {
        TitledItem item = items.getItem(position);
        // Header rows and negative type ids open nothing.
        if (!(item instanceof ThemeItem) || typeId < 0) {
            return;
        }
        ThemeItem theme = (ThemeItem) item;
        // Starting at MAX_VALUE and 0 lets the first page set both ends: pages of days 3, 5 and 9
        // give (3, 9).
        int first = Integer.MAX_VALUE;
        int last = 0;
        for (List<ContentPage> pages : pagesByTheme.values()) {
            // Each group holds pages of one theme id, so its first page stands for the whole
            // group.
            if (pages.get(0).getTheme().getServerId() != theme.getServerId()) {
                continue;
            }
            for (ContentPage page : pages) {
                first = Math.min(first, page.getDayNumber());
                last = Math.max(last, page.getDayNumber());
            }
        }
        view.openContentOverview(theme.getServerId(), typeId, new Pair<>(first, last));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(ValueHolder data) {
        // Rebuilds the query with the current profile and visible day count after a sync.
        setRefreshing(false);
    }

    @Override
    public void stop() {
        super.stop();
        // Stops Realm change callbacks while stopped; the next setRefreshing adds a listener
        // again.
        if (pageResults != null) {
            pageResults.removeAllChangeListeners();
        }
    }
}
