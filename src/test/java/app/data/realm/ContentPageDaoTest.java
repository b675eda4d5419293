/*
 * Tests ContentPageDao against a Realm opened on a default configuration: the table-of-contents
 * query by type, language and module, the choice of pages whose images still need downloading, and
 * the day numbers that bound a sync. Every page shares one theme and one category, and the helpers
 * build pages the way the sync stores them.
 */
package app.data.realm;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContentPageDaoTest {
    private Realm realm;
    /**
     * Theme number 7 in language en; once stored, its id is checked as 7_en.
     */
    private final ContentPageTheme theme = new ContentPageTheme(7, "en", "Play", "#cccccc");
    private final ContentPageCategory category = new ContentPageCategory(3, "en", "Games");

    @Before
    public void openEmptyStore() {
        realm = Realm.getInstance(new RealmConfiguration.Builder().build());
    }

    @After
    public void close() {
        realm.close();
    }

    /** A page as the sync stores it, with its theme and category joined. */
    private ContentPage page(int id, String language, int day, int type, int module, int sort) {
        ContentPage page = new ContentPage();
        page.realmSet$id(id);
        page.realmSet$language(language);
        page.realmSet$dayNumber(day);
        page.realmSet$type(type);
        page.realmSet$moduleId(module);
        page.realmSet$sortOrder(sort);
        page.setTheme(theme);
        page.setCategory(category);
        return page;
    }

    /**
     * Sets the header image and the comma-separated image list of a page; either may be null.
     */
    private static ContentPage withImages(ContentPage page, String headerImage, String images) {
        page.realmSet$headerImageUrl(headerImage);
        page.realmSet$images(images);
        return page;
    }

    private static List<Integer> ids(List<ContentPage> pages) {
        List<Integer> ids = new ArrayList<>();
        for (ContentPage p : pages) ids.add(p.getId());
        return ids;
    }

    @Test
    public void tableOfContentsTakesTheTypeInTheUsersModuleOrSharedOnesInSortOrder() {
        // Asking for type 5, en, module 2 keeps pages 1, 2 and 6: page 2 is module 0, which still
        // counts. Page 3 (module 3), page 4 (type 6) and page 5 (xh) drop out, and sort orders 1,
        // 2, 3 give the result 2, 6, 1.
        ContentPageDao.savePages(realm, Arrays.asList(
                page(1, "en", 0, 5, 2, 3),
                page(2, "en", 0, 5, 0, 1),
                page(3, "en", 0, 5, 3, 2),
                page(4, "en", 0, 6, 2, 0),
                page(5, "xh", 0, 5, 2, 0),
                page(6, "en", 0, 5, 2, 2)));

        assertEquals(Arrays.asList(2, 6, 1), ids(ContentPageDao.queryPagesByTypesLanguagesModule(
                realm, new Integer[]{5}, new String[]{"en"}, 2)));
        // The stored theme id is the theme number joined to its language with an underscore.
        assertEquals("7_en", ContentPageDao.findPageById(realm, 6).getTheme().getId());
    }

    @Test
    public void imageDownloadTakesPagesWithImagesStillMissingFromTheDayOnOrOfDayZero() {
        // Traced from the asserts below with day 3: both calls leave out page 3 (day 1 is before 3
        // and is not day 0), page 4 (no images) and page 5 (xh). With true, false the result is
        // day-0 page 2 and not the downloaded page 6. With false, true it is the other way round.
        // Both lists run in ascending day.
        ContentPageDao.savePages(realm, Arrays.asList(
                withImages(page(1, "en", 4, 0, 0, 0), "a.png", null),
                withImages(page(2, "en", 0, 0, 0, 0), null, "b.png,c.png"),
                withImages(page(3, "en", 1, 0, 0, 0), "d.png", null),
                page(4, "en", 5, 0, 0, 0),
                withImages(page(5, "xh", 6, 0, 0, 0), "e.png", null),
                withImages(page(6, "en", 3, 0, 0, 0), "f.png", null)));
        ContentPage downloaded = ContentPageDao.findPageById(realm, 6);
        // The page comes from the Realm, so it can only be changed inside a transaction.
        realm.executeTransaction(r -> downloaded.setIsImagesDownloaded(true));

        assertEquals(Arrays.asList(2, 1), ids(ContentPageDao.listPagesWithImages(realm, "en", 3, true, false)));
        assertEquals(Arrays.asList(6, 1), ids(ContentPageDao.listPagesWithImages(realm, "en", 3, false, true)));
    }

    @Test
    public void syncDayRangeIsTheLowestTimedDayUpToTheHighestDay() {
        // On an empty store these give 0, 0 and -1.
        assertEquals(0, ContentPageDao.getDayNumberForLanguage(realm, "en"));
        assertEquals(0, ContentPageDao.getMinTimedDayNumber(realm, "en"));
        assertEquals(-1, ContentPageDao.getLatestDayNumber(realm, "en"));

        // Day 0 does not count toward the minimum, so it is 4 rather than 0. The xh page at day 2
        // is ignored, or the minimum would be 2.
        ContentPageDao.savePages(realm, Arrays.asList(
                page(1, "en", 0, 0, 0, 0),
                page(2, "en", 4, 0, 0, 0),
                page(3, "en", 9, 0, 0, 0),
                page(4, "xh", 2, 0, 0, 0)));

        assertEquals(9, ContentPageDao.getDayNumberForLanguage(realm, "en"));
        assertEquals(4, ContentPageDao.getMinTimedDayNumber(realm, "en"));
        assertEquals(4, ContentPageDao.getLatestDayNumber(realm, "en"));
    }
}
