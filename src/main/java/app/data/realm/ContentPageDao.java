/*
 * Reads, writes and deletes ContentPage rows in Realm through static methods that each take the
 * Realm to use, so the caller owns its thread and lifetime. Most reads filter by language plus
 * type, module, theme, id or group. Many also restrict dayNumber, which keeps day 0 apart from
 * nonzero days. Methods ending in findAll return their results at once, while those ending in
 * findAllAsync return results that Realm fills in later in the background. Writes go through
 * savePages, which validates in debug builds and wraps the raw insert in a transaction; deletes
 * likewise have a transaction wrapper over a raw form.
 */
package app.data.realm;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

public class ContentPageDao {

    /**
     * Returns the first page that matches type, language and dayNumber, or null if none does; no
     * sort is applied, so which match comes back is not fixed here.
     */
    public static ContentPage findPageByTypeDayLanguage(Realm realm, int pageType, int dayNumber, String language) {
        return realm.where(ContentPage.class)
                .equalTo("type", pageType)
                .equalTo("language", language)
                .equalTo("dayNumber", dayNumber)
                .findFirst();
    }

    /**
     * Collects the id of every page in the language in result order; an unmatched language gives
     * an empty list, not null.
     */
    public static List<Integer> listPageIdsByLanguage(Realm realm, String language) {
        RealmResults<ContentPage> pagesResult = realm.where(ContentPage.class)
                .equalTo("language", language)
                .findAll();
        List<Integer> pageIds = new ArrayList<>();
        for (ContentPage contentPage : pagesResult) {
            pageIds.add(contentPage.getId());
        }
        return pageIds;
    }

    /**
     * Returns the highest dayNumber among the language's pages; max yields null when no page
     * matches, which becomes 0.
     */
    public static int getDayNumberForLanguage(Realm realm, String language) {
        Number maxDay = realm.where(ContentPage.class)
                .equalTo("language", language)
                .findAll()
                .max("dayNumber");
        return maxDay == null ? 0 : maxDay.intValue();
    }

    /**
     * Runs the same query as getDayNumberForLanguage and returns the same value, for example 7 for
     * a language whose pages have days 0, 3 and 7.
     */
    public static int getDayNumberOfLanguage(Realm realm, String language) {
        Number maxDay = realm.where(ContentPage.class)
                .equalTo("language", language)
                .findAll()
                .max("dayNumber");
        return maxDay == null ? 0 : maxDay.intValue();
    }

    /**
     * Returns the smallest positive dayNumber in the language, skipping day 0 and negative days;
     * for days 0, 4 and 7 it gives 4, and with no positive day it gives 0.
     */
    public static int getMinTimedDayNumber(Realm realm, String language) {
        Number minDay = realm.where(ContentPage.class)
                .greaterThan("dayNumber", 0)
                .equalTo("language", language)
                .findAll()
                .min("dayNumber");
        if (minDay != null) {
            return minDay.intValue();
        }
        return 0;
    }

    /**
     * Returns the smallest nonzero dayNumber, so negative days count here: for days -2, 0 and 5 it
     * returns -2, where getMinTimedDayNumber returns 5. With no nonzero day the result is -1
     * rather than 0.
     */
    public static int getLatestDayNumber(Realm realm, String language) {
        Number latestDay = realm.where(ContentPage.class)
                .notEqualTo("dayNumber", 0)
                .equalTo("language", language)
                .findAll()
                .min("dayNumber");
        return latestDay == null ? -1 : latestDay.intValue();
    }

    /**
     * Returns pages in any listed language with dayNumber above 0 in ascending day order, handed
     * back as the RealmResults itself.
     */
    public static List<ContentPage> listPagesByLanguages(
            Realm realm, String[] languages) {

        return realm.where(ContentPage.class)
                .in("language", languages)
                .greaterThan("dayNumber", 0)
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Async query for positive-day pages of the languages within one module, ordered by the id of
     * each page's linked theme; the results start unloaded and fill in once Realm finishes the
     * query.
     */
    public static RealmResults<ContentPage> queryPagesByLanguagesAndModule(
            Realm realm, String[] languages, int moduleId) {
        return realm.where(ContentPage.class)
                .in("language", languages)
                .greaterThan("dayNumber", 0)
                .equalTo("moduleId", moduleId)
                .sort("theme.id", Sort.ASCENDING)
                .findAllAsync();
    }

    /**
     * Narrows the module query to one theme id and orders by dayNumber instead of by theme.
     */
    public static RealmResults<ContentPage> queryPagesByLanguagesThemeModule(
            Realm realm, String[] languages, String themeId, int moduleId) {
        return realm.where(ContentPage.class)
                .in("language", languages)
                .greaterThan("dayNumber", 0)
                .equalTo("theme.id", themeId)
                .equalTo("moduleId", moduleId)
                .sort("dayNumber", Sort.ASCENDING)
                .findAllAsync();

    }

    /**
     * Same as queryPagesByLanguagesAndModule, but drops every page whose providerId equals
     * providerId, so only pages from other providers remain.
     */
    public static RealmResults<ContentPage> queryPagesByLanguagesModuleProvider(
            Realm realm, String[] languages, int moduleId, int providerId) {
        return realm.where(ContentPage.class)
                .in("language", languages)
                .greaterThan("dayNumber", 0)
                .equalTo("moduleId", moduleId)
                .notEqualTo("providerId", providerId)
                .sort("theme.id", Sort.ASCENDING)
                .findAllAsync();
    }

    /**
     * Selects only day-0 pages whose type and language are in the given arrays.
     */
    public static List<ContentPage> listPagesByTypesAndLanguages(Realm realm, Integer[] types, String[] languages) {
        return realm.where(ContentPage.class)
                .equalTo("dayNumber", 0)
                .in("type", types)
                .in("language", languages)
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /**
     * The list is raw, so elements of any type reach realm.copyToRealmOrUpdate unchecked; savePages is the typed
     * way in.
     */
    public static void insertPages(List pages, Realm realm) {
        // copyToRealmOrUpdate works only inside a write transaction, so callers must already be in
        // one, as savePages is with its txnRealm; pages whose primary key already exists are
        // overwritten rather than duplicated.
        realm.copyToRealmOrUpdate(pages);
    }

    public static void deletePagesByIds(Integer[] pageIds, Realm realm) {
        // Deletes every page whose id is in pageIds and ignores ids with no page; like insertPages
        // it needs an open write transaction, which deletePagesByIdsInTransaction supplies.
        realm.where(ContentPage.class).in("id", pageIds).findAll().deleteAllFromRealm();
    }

    public static void deletePagesByIdsInTransaction(
            Realm realm, Integer[] pageIds) {
        // The lambda must use txnRealm, the Realm that executeTransaction passes in, not the outer realm.
        realm.executeTransaction(txnRealm -> deletePagesByIds(pageIds, txnRealm));
    }

    /**
     * Throws a RuntimeException when a page lacks a theme or a category; the message shows only
     * the theme, so a page missing just its category is reported with a non-null theme.
     */
    public static void validatePage(ContentPage contentPage) {
        if (contentPage.getTheme() == null || contentPage.getCategory() == null) {
            throw new RuntimeException("Error: contentPage must have a theme and category. "
                    + "Theme: " + contentPage.getTheme());
        }
    }

    public static void validatePages(List<ContentPage> contentPages) {
        // Stops at the first invalid page, so pages after it are not checked.
        for (ContentPage contentPage : contentPages) {
            validatePage(contentPage);
        }
    }

    public static void savePages(Realm realm, List<ContentPage> pages) {
        // Validation runs only in debug builds; release builds save pages without checking theme
        // or category.
        if (EcdcApplication.isDebugBuild()) {
            validatePages(pages);
        }
        // The whole insert runs in one transaction, so if copying throws, executeTransaction
        // cancels it and none of the pages is written.
        realm.executeTransaction(txnRealm -> insertPages(pages, txnRealm));
    }

    /**
     * Returns the page with that id, or null.
     */
    public static ContentPage findPageById(Realm realm, int pageId) {
        return realm.where(ContentPage.class)
                .equalTo("id", pageId)
                .findFirst();
    }

    /**
     * Returns the first page of the group in that language, or null;
     * findFirstPageByGroupAndLanguage uses the same two conditions in the other order.
     */
    public static ContentPage findPageByGroupAndLanguage(
            Realm realm, int pageGroupId, String language) {
        return realm.where(ContentPage.class)
                .equalTo("groupId", pageGroupId)
                .equalTo("language", language)
                .findFirst();
    }

    /**
     * Builds an id-to-page map for the requested ids; ids without a stored page are absent, so a
     * lookup for one returns null.
     */
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, ContentPage> mapPagesById(Realm realm, Integer[] pageIds) {
        // an empty id list is replaced by one that matches no page
        if (pageIds.length == 0) {
            pageIds = new Integer[]{-1};
        }
        RealmResults<ContentPage> contentPages = realm.where(ContentPage.class)
                .in("id", pageIds)
                .findAll();
        // The map is sized from the result count, and each page's id becomes its key.
        HashMap<Integer, ContentPage> map = new HashMap<>(contentPages.size());
        for (ContentPage contentPage : contentPages) {
            map.put(contentPage.getId(), contentPage);
        }
        return map;
    }

    /**
     * Returns the ids of pages in the languages whose type is in pageTypes and whose dayNumber is
     * nonzero and at most maxDay, in ascending day order: pages on days 3, 1 and 2 yield their ids
     * in day order 1, 2, 3.
     */
    public static Integer[] getPageIdsSortedByDay(
            Realm realm, Integer[] pageTypes, int maxDay,
            String[] languages) {

        List<ContentPage> pages = listPagesByTypesDayRangeSorted(
                realm, pageTypes, maxDay, languages,
                "dayNumber", Sort.ASCENDING);

        // The array is sized to the query result, and i fills it in the same order the query
        // sorted.
        Integer[] pageIds = new Integer[pages.size()];
        int i = 0;
        for (ContentPage page : pages) {
            pageIds[i++] = page.getId();
        }
        return pageIds;
    }

    public static RealmResults<ContentPage> queryPagesByIds(Realm realm, Integer[] pageIds) {
        // an empty id list is replaced by one that matches no page
        if (pageIds.length == 0) {
            pageIds = new Integer[]{-1};
        }
        return realm.where(ContentPage.class)
                .in("id", pageIds)
                .findAll();
    }

    /**
     * Like queryPagesByIds, but also requires the language, so ids that belong to pages in other
     * languages drop out.
     */
    public static RealmResults<ContentPage> queryPagesByIdsAndLanguage(
            Realm realm, Integer[] pageIds, String language) {
        // an empty id list is replaced by one that matches no page
        if (pageIds.length == 0) {
            pageIds = new Integer[]{-1};
        }
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .in("id", pageIds)
                .findAll();
    }

    /**
     * Fixes queryPagesWithSort to ascending dayNumber; the result loads asynchronously and starts
     * unloaded.
     */
    public static RealmResults<ContentPage> queryPagesSortedByDay(
            Realm realm, Integer[] pageTypes, int maxDay, String language, int moduleId) {
        return queryPagesWithSort(realm, pageTypes, maxDay, language,
                "dayNumber", Sort.ASCENDING, moduleId);
    }

    /**
     * field must name a ContentPage field and is passed to sort together with sort;
     * queryPagesSortedByDay fixes them to dayNumber and Sort.ASCENDING.
     */
    public static RealmResults<ContentPage> queryPagesWithSort(
            Realm realm, Integer[] pageTypes, int maxDay, String language,
            String field, Sort sort, int moduleId) {
        // Keeps pages of one language and module whose type is listed and whose dayNumber is
        // nonzero and at most maxDay; with maxDay 5, pages on days 0, -1, 2, 5 and 6 leave -1, 2
        // and 5.
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .equalTo("moduleId", moduleId)
                .notEqualTo("dayNumber", 0)
                .lessThanOrEqualTo("dayNumber", maxDay)
                .in("type", pageTypes)
                .beginGroup().endGroup()
                .sort(field, sort)
                .findAllAsync();
    }

    /**
     * Returns pages of one theme in any language whose dayNumber lies from minDay to maxDay
     * inclusive; if minDay is above maxDay nothing matches.
     */
    public static RealmResults<ContentPage> queryPagesByThemeAndDayRange(
            Realm realm, String themeId, int minDay, int maxDay) {
        return realm.where(ContentPage.class)
                .equalTo("theme.id", themeId)
                .greaterThanOrEqualTo("dayNumber", minDay)
                .lessThanOrEqualTo("dayNumber", maxDay)
                .sort("dayNumber", Sort.ASCENDING)
                .findAllAsync();
    }

    /**
     * Like queryPagesByIds, with an extra filter on a single page type.
     */
    public static RealmResults<ContentPage> queryPagesByIdsAndType(
            Realm realm, Integer[] pageIds, int pageType) {
        // an empty id list is replaced by one that matches no page
        if (pageIds.length == 0) {
            pageIds = new Integer[]{-1};
        }
        return realm.where(ContentPage.class)
                .in("id", pageIds)
                .equalTo("type", pageType)
                .findAll();
    }

    /**
     * Synchronous query for pages that match module, type, theme and language, with dayNumber from
     * minDay to maxDay inclusive, in ascending day order.
     */
    public static RealmResults<ContentPage> queryPagesByModuleTypeThemeDayRange(
            Realm realm, int moduleId, String themeId,
            int pageType, int minDay, int maxDay, String language) {
        return realm.where(ContentPage.class)
                .equalTo("moduleId", moduleId)
                .equalTo("type", pageType)
                .equalTo("theme.id", themeId)
                .greaterThanOrEqualTo("dayNumber", minDay)
                .lessThanOrEqualTo("dayNumber", maxDay)
                .equalTo("language", language)
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /**
     * Returns pages of the listed types and languages whose dayNumber is strictly above fromDay;
     * fromDay 3 keeps day 4 but not day 3.
     */
    public static List<ContentPage> listPagesByTypeLanguagesFromDay(
            Realm realm, Integer[] pageTypes, String[] languages, int fromDay) {
        return realm.where(ContentPage.class)
                .in("type", pageTypes)
                .in("language", languages)
                .greaterThan("dayNumber", fromDay)
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    /**
     * The group lets a page match either the given module or module 0, so moduleId 3 returns pages
     * of modules 3 and 0; results are ordered by sortOrder and load asynchronously.
     */
    public static RealmResults<ContentPage> queryPagesByTypesLanguagesModule(
            Realm realm, Integer[] pageTypes, String[] languages, int moduleId) {
        return realm.where(ContentPage.class)
                .in("type", pageTypes)
                .in("language", languages)
                .beginGroup()
                .equalTo("moduleId", moduleId)
                .or()
                .equalTo("moduleId", 0)
                .endGroup()
                .sort("sortOrder", Sort.ASCENDING)
                .findAllAsync();
    }

    /**
     * Maps groupId to page for one language; when two pages share a groupId, the later one in
     * result order replaces the earlier in the SparseArray.
     */
    public static SparseArray<ContentPage> mapPagesByGroupId(
            Realm realm, Integer[] pageGroupIds, String language) {
        RealmResults<ContentPage> contentPages = realm.where(ContentPage.class)
                .equalTo("language", language)
                .in("groupId", pageGroupIds)
                .findAll();
        SparseArray<ContentPage> map = new SparseArray<>(contentPages.size());
        for (ContentPage contentPage : contentPages) {
            map.put(contentPage.getGroupId(), contentPage);
        }
        return map;
    }

    /**
     * Synchronous counterpart of queryPagesWithSort across several languages with no module
     * filter; getPageIdsSortedByDay builds its ordered ids from this.
     */
    public static List<ContentPage> listPagesByTypesDayRangeSorted(
            Realm realm, Integer[] pageTypes, int maxDay,
            String[] languages, String field, Sort sort) {
        return realm.where(ContentPage.class)
                .in("language", languages)
                .notEqualTo("dayNumber", 0)
                .lessThanOrEqualTo("dayNumber", maxDay)
                .in("type", pageTypes)
                .beginGroup().endGroup()
                .sort(field, sort)
                .findAll();
    }

    /**
     * Adds to the queryPagesWithSort conditions the exclusion of pages whose providerId equals
     * providerId.
     */
    public static RealmResults<ContentPage> queryPagesByModuleProviderSorted(
            Realm realm, Integer[] pageTypes, int maxDay, String language,
            String field, Sort sort, int moduleId, int providerId) {
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .equalTo("moduleId", moduleId)
                .notEqualTo("dayNumber", 0)
                .notEqualTo("providerId", providerId)
                .lessThanOrEqualTo("dayNumber", maxDay)
                .in("type", pageTypes)
                .beginGroup().endGroup()
                .sort(field, sort)
                .findAllAsync();
    }

    /**
     * Selects pages of the language that pass the mediaFiles group and have dayNumber of at least
     * upToDay, plus day-0 pages when includeDayZero is true; for upToDay 4 it keeps days 4 and
     * above, and day 0 only with the flag.
     */
    public static List<ContentPage> listPagesWithMediaFiles(
            Realm realm, String language, int upToDay, boolean includeDayZero) {
        RealmQuery<ContentPage> baseQuery = realm.where(ContentPage.class)
                .equalTo("language", language)
                .beginGroup()
                .isNotNull("mediaFiles")
                .or()
                .isEmpty("mediaFiles")
                .endGroup()
                .beginGroup()
                .greaterThanOrEqualTo("dayNumber", upToDay);
        // The dayNumber 0 condition is added only when includeDayZero is true. Both paths then
        // reach the same closing endGroup(), so this step must stay between the upToDay condition and
        // endGroup().
        if (includeDayZero) {
            baseQuery = baseQuery.or()
                    .equalTo("dayNumber", Integer.valueOf(0));
        }
        return baseQuery.endGroup()
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    public static List<ContentPage> listPagesWithMediaByType(
            Realm realm, String language, int pageType) {
        // Uses the same mediaFiles filter as listPagesWithMediaFiles, limited to one page type and
        // with no day limit.
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .equalTo("type", pageType)
                .beginGroup()
                .isNotNull("mediaFiles")
                .or()
                .isEmpty("mediaFiles")
                .endGroup()
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    public static List<ContentPage> listPagesWithImages(
            Realm realm, String language, int upToDay,
            boolean includeDayZero, boolean includeDownloaded) {
        // Works like listPagesWithMediaFiles but tests headerImageUrl and images instead of
        // mediaFiles.
        RealmQuery<ContentPage> baseQuery = realm.where(ContentPage.class)
                .equalTo("language", language);
        // When includeDownloaded is false, this condition sits outside both groups and is ANDed
        // with them, so pages already marked isImagesDownloaded are left out.
        if (!includeDownloaded) {
            baseQuery = baseQuery.equalTo("isImagesDownloaded", Boolean.FALSE);
        }
        baseQuery = baseQuery.beginGroup()
                .isNotNull("headerImageUrl")
                .or()
                .isEmpty("headerImageUrl")
                .or()
                .isNotNull("images")
                .or()
                .isEmpty("images")
                .endGroup()
                .beginGroup()
                .greaterThanOrEqualTo("dayNumber", upToDay);
        // As in listPagesWithMediaFiles, this optional step must come before the shared closing
        // endGroup().
        if (includeDayZero) {
            baseQuery = baseQuery.or()
                    .equalTo("dayNumber", Integer.valueOf(0));
        }
        return baseQuery.endGroup()
                .sort("dayNumber", Sort.ASCENDING)
                .findAll();
    }

    public static long countPages(Realm realm) {
        // Counts every ContentPage row in all languages through RealmCounter.
        return RealmCounter.countRows(realm, ContentPage.class);
    }

    public static ContentPage findFirstPageByGroupAndLanguage(
            Realm realm, int pageGroupId, String language) {
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .equalTo("groupId", pageGroupId)
                .findFirst();
    }

}
