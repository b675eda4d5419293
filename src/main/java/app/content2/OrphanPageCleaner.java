package app.content2;

import android.content.Context;
import android.util.Log;

import app.data.realm.ContentPageDao;
import app.format.ListUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.meldafen.ecdc.data.model.Language;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageType;

/**
 * Finds all orphan pages within Realm and deletes them. An orphan page is not a child of
 * a table of contents, and neither the childpage of another page which is in a table of contents
 */
public class OrphanPageCleaner {

    /**
     * Builds with the application Context so no shorter-lived Context is held past the call.
     */
    public void scheduleOrphanCleanup(final Context context) {
        final Context appContext = context.getApplicationContext();
        io.reactivex.Observable
                .fromCallable(() -> deleteOrphanPages(appContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> { }, error -> Log.e("OrphanPageCleaner", "Orphan page cleanup failed", error)); // complete is a no-op
    }

    private Boolean deleteOrphanPages(final Context appContext) throws Exception {
        try (final Realm realm = Realm.getDefaultInstance()) { // use auto close
            final List<ContentPage> orphanPages = findOrphanPages(realm);
            final String message = "Killing " + orphanPages.size() + " orphan content pages.";

            ContentPageUtils.deleteContentPages(appContext, realm, orphanPages);

            return Boolean.TRUE; // return for rx call
        }
    }

    /**
     * Only pages whose type is not shown in a table of contents are candidates. Every page of
     * every type and language is passed along as a possible parent.
     */
    public final List<ContentPage> findOrphanPages(Realm realm) {
        Integer[] types = ContentPageType.ALL_PAGE_TYPES;
        String[] languages = Language.ALL;

        // Find all pages from realm
        final List<ContentPage> pages = ContentPageDao.listPagesByTypeLanguagesFromDay(realm, types, languages, -1);

        // Find all pages whose type is not listed in a table of contents
        List<Integer> childPageTypes = new ArrayList<>(Arrays.asList(types));
        childPageTypes.removeAll(ContentPageType.PAGES_IN_TOCS);
        final List<ContentPage> childPages = ContentPageDao.listPagesByTypesAndLanguages(realm, ListUtils.toIntegerArray(childPageTypes), languages);

        // The remaining pages are (non-timed) pages which are not rendered anywhere in the UI
        return filterOrphans(pages, childPages);
    }

    // region LOGIC

    public List<ContentPage> filterOrphans(final List<ContentPage> allPages, final List<ContentPage> childPages) {
        List<ContentPage> orphanPages = new ArrayList<>();
        for (final ContentPage page : childPages) {
            if (isOrphan(page, allPages)) {
                orphanPages.add(page);
            }
        }

        return orphanPages;
    }

    /**
     * A page is kept when it is listed in a table of contents, is timed, or is a child of a page
     * that is kept. The last check walks up through parents recursively.
     */
    public final boolean isOrphan(final ContentPage page, final List<ContentPage> parentPages) {
        // 1. Not an orphan if the page type is listed in a table of contents
        if (ContentPageType.PAGES_IN_TOCS.contains(page.getType())) {
            return false;
        }

        // 2. Is not an orphan if it is a timed page
        if (page.isTimedPage()) {
            return false;
        }

        // 3. Page is a child page of a non-orphan
        for (final ContentPage potentialParentPage : parentPages) {
            if (potentialParentPage.getChildPageIdsAsList().contains(page.getId()) && !isOrphan(potentialParentPage, parentPages)) {
                return false;
            }
        }

        // If not matched by case 1-3, then it is an orphan
        return true;
    }

    // endregion
}
