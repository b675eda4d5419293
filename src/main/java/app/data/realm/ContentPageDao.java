package app.data.realm;

import android.annotation.SuppressLint;
import android.util.SparseArray;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.j0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

/**
 * Static helpers for ContentPage rows; each method uses the Realm its caller passes in and keeps
 * no state of its own.
 */
public class ContentPageDao {

    public static ContentPage findPageByTypeDayLanguage(Realm realm, int pageType, int dayNumber, String language) {
        return realm.X0(ContentPage.class)
                .j("type", pageType)
                .k("language", language)
                .j("dayNumber", dayNumber)
                .t();
    }

    public static List<Integer> listPageIdsByLanguage(Realm realm, String language) {
        j0_2<ContentPage> pagesResult = realm.X0(ContentPage.class)
                .k("language", language)
                .p();
        List<Integer> pageIds = new ArrayList<>();
        for (ContentPage contentPage : pagesResult) {
            pageIds.add(contentPage.getId());
        }
        return pageIds;
    }

    /**
     * getDayNumberForLanguage and getDayNumberOfLanguage run the same query, so a change to one
     * belongs in the other.
     */
    public static int getDayNumberForLanguage(Realm realm, String language) {
        Number maxDay = realm.X0(ContentPage.class)
                .k("language", language)
                .p()
                .j("dayNumber");
        // A null result becomes 0, so callers cannot tell it from a real day 0.
        return maxDay == null ? 0 : maxDay.intValue();
    }

    public static int getDayNumberOfLanguage(Realm realm, String language) {
        Number maxDay = realm.X0(ContentPage.class)
                .k("language", language)
                .p()
                .j("dayNumber");
        return maxDay == null ? 0 : maxDay.intValue();
    }

    public static int getMaxDayNumber(Realm realm, String language) {
        Number maxDay = realm.X0(ContentPage.class)
                .w("dayNumber", 0)
                .k("language", language)
                .p()
                .k("dayNumber");
        // Null becomes 0 here while getLatestDayNumber uses -1; callers must know which of the two
        // values each method returns.
        if (maxDay != null) {
            return maxDay.intValue();
        }
        return 0;
    }

    public static int getLatestDayNumber(Realm realm, String language) {
        Number latestDay = realm.X0(ContentPage.class)
                .K("dayNumber", 0)
                .k("language", language)
                .p()
                .k("dayNumber");
        // -1 stands for a null result, so a caller can tell it apart from a real day 0.
        return latestDay == null ? -1 : latestDay.intValue();
    }

    public static List<ContentPage> listPagesByLanguages(
            Realm realm, String[] languages) {

        return realm.X0(ContentPage.class)
                .z("language", languages)
                .w("dayNumber", 0)
                .N("dayNumber", Sort.ASCENDING)
                .p();
    }

    public static RealmResults<ContentPage> queryPagesByLanguagesAndModule(
            Realm realm, String[] languages, int moduleId) {
        return realm.X0(ContentPage.class)
                .z("language", languages)
                .w("dayNumber", 0)
                .j("moduleId", moduleId)
                .N("theme.id", Sort.ASCENDING)
                .q();
    }

    public static RealmResults<ContentPage> queryPagesByLanguagesThemeModule(
            Realm realm, String[] languages, String themeId, int moduleId) {
        return realm.X0(ContentPage.class)
                .z("language", languages)
                .w("dayNumber", 0)
                .k("theme.id", themeId)
                .j("moduleId", moduleId)
                .N("dayNumber", Sort.ASCENDING)
                .q();

    }

    public static RealmResults<ContentPage> queryPagesByLanguagesModuleProvider(
            Realm realm, String[] languages, int moduleId, int providerId) {
        return realm.X0(ContentPage.class)
                .z("language", languages)
                .w("dayNumber", 0)
                .j("moduleId", moduleId)
                .K("providerId", providerId)
                .N("theme.id", Sort.ASCENDING)
                .q();
    }

    public static List<ContentPage> listPagesByTypesAndLanguages(Realm realm, Integer[] types, String[] languages) {
        return realm.X0(ContentPage.class)
                .j("dayNumber", 0)
                .y("type", types)
                .z("language", languages)
                .N("dayNumber", Sort.ASCENDING)
                .p();
    }

    /**
     * The list is raw, so elements of any type reach realm.I0 unchecked; savePages is the typed
     * way in.
     */
    public static void insertPages(List pages, Realm realm) {
        realm.I0(pages);
    }

    public static void deletePagesByIds(Integer[] pageIds, Realm realm) {
        realm.X0(ContentPage.class).y("id", pageIds).p().h();
    }

    public static void deletePagesByIdsInTransaction(
            Realm realm, Integer[] pageIds) {
        // The lambda must use txnRealm, the Realm that P0 passes in, not the outer realm.
        realm.P0(txnRealm -> deletePagesByIds(pageIds, txnRealm));
    }

    /**
     * Throws when the theme or the category is null; a null contentPage fails with a
     * NullPointerException before the check.
     */
    public static void validatePage(ContentPage contentPage) {
        if (contentPage.getTheme() == null || contentPage.getCategory() == null) {
            // Printing the theme shows which field failed: a non-null theme here means the
            // category was null.
            throw new RuntimeException("Error: contentPage must have a theme and category. "
                    + "Theme: " + contentPage.getTheme());
        }
    }

    public static void validatePages(List<ContentPage> contentPages) {
        // Stops at the first invalid page, so later pages are not checked.
        for (ContentPage contentPage : contentPages) {
            validatePage(contentPage);
        }
    }

    public static void savePages(Realm realm, List<ContentPage> pages) {
        // The check runs only in debug builds; release builds store pages without the theme and
        // category test.
        if (EcdcApplication.isDebugBuild()) {
            validatePages(pages);
        }
        // Validation comes first, so a failing page in a debug build throws before insertPages is
        // reached.
        realm.P0(txnRealm -> insertPages(pages, txnRealm));
    }

    public static ContentPage findPageById(Realm realm, int pageId) {
        return realm.X0(ContentPage.class)
                .j("id", pageId)
                .t();
    }

    public static ContentPage findPageByGroupAndLanguage(
            Realm realm, int pageGroupId, String language) {
        return realm.X0(ContentPage.class)
                .j("groupId", pageGroupId)
                .k("language", language)
                .t();
    }

    /**
     * Lint would suggest a SparseArray here, but the return type is HashMap, so switching would
     * change the signature for callers.
     */
    @SuppressLint("UseSparseArrays")
    public static HashMap<Integer, ContentPage> mapPagesById(Realm realm, Integer[] pageIds) {
        // an empty id list is replaced by one that matches no page
        if (pageIds.length == 0) {
            // Reassigning the parameter leaves the caller's array unchanged.
            pageIds = new Integer[]{-1};
        }
        j0_2<ContentPage> contentPages = realm.X0(ContentPage.class)
                .y("id", pageIds)
                .p();
        // Sized to the number of results; if two results share an id, the later one replaces the
        // earlier in the map.
        HashMap<Integer, ContentPage> map = new HashMap<>(contentPages.size());
        for (ContentPage contentPage : contentPages) {
            map.put(contentPage.getId(), contentPage);
        }
        return map;
    }

    public static Integer[] getPageIdsSortedByDay(
            Realm realm, Integer[] pageTypes, int maxDay,
            String[] languages) {

        List<ContentPage> pages = listPagesByTypesDayRangeSorted(
                realm, pageTypes, maxDay, languages,
                "dayNumber", Sort.ASCENDING);

        // Ids keep the list's order, which is requested by dayNumber with Sort.ASCENDING. For
        // pages on days 3, 1 and 2, the day 1 page's id comes first. No pages give an empty array.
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
        return realm.X0(ContentPage.class)
                .y("id", pageIds)
                .p();
    }

    public static RealmResults<ContentPage> queryPagesByIdsAndLanguage(
            Realm realm, Integer[] pageIds, String language) {
        // an empty id list is replaced by one that matches no page
        if (pageIds.length == 0) {
            pageIds = new Integer[]{-1};
        }
        return realm.X0(ContentPage.class)
                .k("language", language)
                .y("id", pageIds)
                .p();
    }

    public static RealmResults<ContentPage> queryPagesSortedByDay(
            Realm realm, Integer[] pageTypes, int maxDay, String language, int moduleId) {
        return queryPagesWithSort(realm, pageTypes, maxDay, language,
                "dayNumber", Sort.ASCENDING, moduleId);
    }

    /**
     * field must name a ContentPage field and is passed to N together with sort;
     * queryPagesSortedByDay fixes them to dayNumber and Sort.ASCENDING.
     */
    public static RealmResults<ContentPage> queryPagesWithSort(
            Realm realm, Integer[] pageTypes, int maxDay, String language,
            String field, Sort sort, int moduleId) {
        return realm.X0(ContentPage.class)
                .k("language", language)
                .j("moduleId", moduleId)
                .K("dayNumber", 0)
                .H("dayNumber", maxDay)
                .y("type", pageTypes)
                .a().g()
                .N(field, sort)
                .q();
    }

    public static RealmResults<ContentPage> queryPagesByThemeAndDayRange(
            Realm realm, String themeId, int minDay, int maxDay) {
        return realm.X0(ContentPage.class)
                .k("theme.id", themeId)
                .x("dayNumber", minDay)
                .H("dayNumber", maxDay)
                .N("dayNumber", Sort.ASCENDING)
                .q();
    }

    public static RealmResults<ContentPage> queryPagesByIdsAndType(
            Realm realm, Integer[] pageIds, int pageType) {
        // an empty id list is replaced by one that matches no page
        if (pageIds.length == 0) {
            pageIds = new Integer[]{-1};
        }
        return realm.X0(ContentPage.class)
                .y("id", pageIds)
                .j("type", pageType)
                .p();
    }

    public static RealmResults<ContentPage> queryPagesByModuleTypeThemeDayRange(
            Realm realm, int moduleId, String themeId,
            int pageType, int minDay, int maxDay, String language) {
        return realm.X0(ContentPage.class)
                .j("moduleId", moduleId)
                .j("type", pageType)
                .k("theme.id", themeId)
                .x("dayNumber", minDay)
                .H("dayNumber", maxDay)
                .k("language", language)
                .N("dayNumber", Sort.ASCENDING)
                .p();
    }

    public static List<ContentPage> listPagesByTypeLanguagesFromDay(
            Realm realm, Integer[] pageTypes, String[] languages, int fromDay) {
        return realm.X0(ContentPage.class)
                .y("type", pageTypes)
                .z("language", languages)
                .w("dayNumber", fromDay)
                .N("dayNumber", Sort.ASCENDING)
                .p();
    }

    public static RealmResults<ContentPage> queryPagesByTypesLanguagesModule(
            Realm realm, Integer[] pageTypes, String[] languages, int moduleId) {
        return realm.X0(ContentPage.class)
                .y("type", pageTypes)
                .z("language", languages)
                .a()
                .j("moduleId", moduleId)
                .L()
                .j("moduleId", 0)
                .g()
                .N("sortOrder", Sort.ASCENDING)
                .q();
    }

    public static SparseArray<ContentPage> mapPagesByGroupId(
            Realm realm, Integer[] pageGroupIds, String language) {
        j0_2<ContentPage> contentPages = realm.X0(ContentPage.class)
                .k("language", language)
                .y("groupId", pageGroupIds)
                .p();
        // If several pages in the language share a groupId, the one iterated last is kept.
        SparseArray<ContentPage> map = new SparseArray<>(contentPages.size());
        for (ContentPage contentPage : contentPages) {
            map.put(contentPage.getGroupId(), contentPage);
        }
        return map;
    }

    public static List<ContentPage> listPagesByTypesDayRangeSorted(
            Realm realm, Integer[] pageTypes, int maxDay,
            String[] languages, String field, Sort sort) {
        return realm.X0(ContentPage.class)
                .z("language", languages)
                .K("dayNumber", 0)
                .H("dayNumber", maxDay)
                .y("type", pageTypes)
                .a().g()
                .N(field, sort)
                .p();
    }

    public static RealmResults<ContentPage> queryPagesByModuleProviderSorted(
            Realm realm, Integer[] pageTypes, int maxDay, String language,
            String field, Sort sort, int moduleId, int providerId) {
        return realm.X0(ContentPage.class)
                .k("language", language)
                .j("moduleId", moduleId)
                .K("dayNumber", 0)
                .K("providerId", providerId)
                .H("dayNumber", maxDay)
                .y("type", pageTypes)
                .a().g()
                .N(field, sort)
                .q();
    }

    public static List<ContentPage> listPagesWithMediaFiles(
            Realm realm, String language, int upToDay, boolean includeDayZero) {
        RealmQuery<ContentPage> baseQuery = realm.X0(ContentPage.class)
                .k("language", language)
                .a()
                .F("mediaFiles")
                .L()
                .D("mediaFiles")
                .g()
                .a()
                .x("dayNumber", upToDay);
        // The dayNumber 0 condition is added only when includeDayZero is true. Both paths then
        // reach the same closing g(), so this step must stay between the upToDay condition and
        // g().
        if (includeDayZero) {
            baseQuery = baseQuery.L()
                    .j("dayNumber", Integer.valueOf(0));
        }
        return baseQuery.g()
                .N("dayNumber", Sort.ASCENDING)
                .p();
    }

    public static List<ContentPage> listPagesWithMediaByType(
            Realm realm, String language, int pageType) {
        return realm.X0(ContentPage.class)
                .k("language", language)
                .j("type", pageType)
                .a()
                .F("mediaFiles")
                .L()
                .D("mediaFiles")
                .g()
                .N("dayNumber", Sort.ASCENDING)
                .p();
    }

    public static List<ContentPage> listPagesWithImages(
            Realm realm, String language, int upToDay,
            boolean includeDayZero, boolean includeDownloaded) {
        RealmQuery<ContentPage> baseQuery = realm.X0(ContentPage.class)
                .k("language", language);
        // With includeDownloaded true, no isImagesDownloaded condition is added, so pages in
        // either state match.
        if (!includeDownloaded) {
            baseQuery = baseQuery.i("isImagesDownloaded", Boolean.FALSE);
        }
        baseQuery = baseQuery.a()
                .F("headerImageUrl")
                .L()
                .D("headerImageUrl")
                .L()
                .F("images")
                .L()
                .D("images")
                .g()
                .a()
                .x("dayNumber", upToDay);
        // As in listPagesWithMediaFiles, this optional step must come before the shared closing
        // g().
        if (includeDayZero) {
            baseQuery = baseQuery.L()
                    .j("dayNumber", Integer.valueOf(0));
        }
        return baseQuery.g()
                .N("dayNumber", Sort.ASCENDING)
                .p();
    }

    public static long countPages(Realm realm) {
        // No condition is applied, so rows of every language are counted.
        return RealmCounter.countRows(realm, ContentPage.class);
    }

    /**
     * Uses the same conditions as findPageByGroupAndLanguage, applied in the opposite order.
     */
    public static ContentPage findFirstPageByGroupAndLanguage(
            Realm realm, int pageGroupId, String language) {
        return realm.X0(ContentPage.class)
                .k("language", language)
                .j("groupId", pageGroupId)
                .t();
    }

}
