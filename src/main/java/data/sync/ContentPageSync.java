/*
 * Downloads content pages, links each one to a locally stored theme and category, removes media
 * files tied to older versions, and saves the pages in Realm. syncPages runs the call and hands
 * the body to saveContentPages. That method removes pages flagged as deleted, then calls
 * attachAll, mergeExisting and ContentPageDao.savePages in that order. The Context is used for
 * file and preference work, and the ContentSyncTask is polled for cancellation once the response
 * arrives.
 */
package data.sync;

import android.content.Context;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import retrofit2.Call;
import retrofit2.Response;

import sync.ContentSyncTask;

import app.content2.ContentPageThemeUtils;
import app.content2.ContentPageUtils;
import app.data.realm.ContentPageCategoryQueries;
import app.data.realm.ContentPageDao;
import app.data.realm.ContentPageThemeDao;
import app.format.ListUtils;
import app.prefs.AppPrefs;

public class ContentPageSync {

    public Context context;
    public ContentSyncTask task;
    public ContentPageUtils pageUpdater;

    public ContentPageSync(Context context, ContentSyncTask task) {
        this.context = context;
        this.task = task;
        pageUpdater = new ContentPageUtils();
    }

    /**
     * For each incoming page, looks up the stored page with the same id, which is null when none
     * is stored. It passes both versions to deleteRemovedMedia and deleteHeaderImage. An empty
     * list returns before any Realm query.
     */
    public final void mergeExisting(Realm realm, List<ContentPage> pages) {

        if (pages.size() == 0) {
            return;
        }

        HashMap<Integer, ContentPage> pagesMap = ContentPageDao.mapPagesById(realm, ListUtils.toIntegerArray(ContentPageUtils.getPageIds(pages)));

        for (ContentPage page : pages) {

            ContentPage oldPage = null;
            // mapPagesById may return null, in which case every page is treated as having no
            // stored version.
            if (pagesMap != null) {
                oldPage = pagesMap.get(page.getId());
            }

            pageUpdater.deleteRemovedMedia(context, oldPage, page);
            pageUpdater.deleteHeaderImage(context, oldPage, page);
        }

    }

    /**
     * The page object passed in is changed and returned, so the list that attachAll builds holds
     * the same instances as its input.
     */
    public final ContentPage attachThemeAndCategory(ContentPage page, HashMap<String, ContentPageTheme> themeMap, HashMap<String, ContentPageCategory> catMap){

        String themeId = ContentPageThemeUtils.getThemeKey(page.getServerThemeId(), page.getLanguage());
        String catId = ContentPageCategory.generateId(page.getServerCategoryId(), page.getLanguage());

        // pages whose theme or category is not stored locally get a generated one
        ContentPageTheme theme = themeMap.get(themeId);
        if (theme == null) {
            theme = ContentPageThemeUtils.createTheme(context, page.getServerThemeId(), page.getLanguage());
        }

        page.setTheme(theme);

        ContentPageCategory category = catMap.get(catId);
        if (category == null) {
            category = ContentPageUtils.createCategory(context, page.getServerCategoryId(),page.getLanguage());
        }

        page.setCategory(category);

        return page;

    }

    /**
     * Loads the theme and category maps once and reuses them for every page. The returned list has
     * the same order and size as the input.
     */
    public final List<ContentPage> attachAll(Realm realm, List<ContentPage> pages){

        List<ContentPage> pagesWithThemeAndCategory = new ArrayList<>(pages.size());

        HashMap<String, ContentPageTheme> themeMap = ContentPageThemeDao.mapThemesById(realm);
        HashMap<String, ContentPageCategory> categoryMap = ContentPageCategoryQueries.mapCategoriesById(realm);
        for (ContentPage page : pages){
            ContentPage item = attachThemeAndCategory(page, themeMap, categoryMap);
            pagesWithThemeAndCategory.add(item);
        }

        return pagesWithThemeAndCategory;

    }

    /**
     * Returns false only when the request throws IOException or the task is cancelled. An
     * unsuccessful status or a null body still returns true. After a body has been stored, the
     * response's Last-Modified header is saved per language under key 1 or 2.
     */
    public boolean syncPages(Realm realm, Call<List<ContentPage>> serverCall, boolean isTimedContent, String languageCode) {

        Response<List<ContentPage>> response = null;

        try {
            response = serverCall.execute();
        } catch (IOException e) {
            ApiClient.clearCacheForUrl(serverCall.request().url().toString());
            return false;
        }

        // Cancellation is checked after the response arrives and, like an I/O error, clears the
        // cache entry for this URL before returning false.
        if (task.isCancelled()) {
            ApiClient.clearCacheForUrl(serverCall.request().url().toString());
            return false;
        }

        if (response.isSuccessful()) {
            List<ContentPage> data = response.body();

            if (data != null) {

                saveContentPages(realm, data);

                // 1: timed content pages, 2: untimed content pages
                int lastModifiedName = isTimedContent ? 1 : 2;
                AppPrefs.LastModifiedPrefs.saveLastModified(context, languageCode, lastModifiedName, response.headers().get("Last-Modified"));

            }

        } else {
            response.code();
            response.message();
        }

        return true;

    }

    /**
     * The iterator removes deleted pages from the caller's list itself, so the list passed in (the
     * response body) is shorter afterwards. Each deleted page is removed from Realm one id at a
     * time.
     */
    public final void saveContentPages(Realm realm, List<ContentPage> data) {

        // deleted pages are removed locally and dropped from the list
        Iterator<ContentPage> i = data.iterator();

        while (i.hasNext()) {

            ContentPage page = i.next();

            if (page.isDeleted()) {

                ContentPageUtils.deletePagesById(context, realm, Collections.singletonList(page.getId()));

                i.remove();

            }

        }

        // When every page in the batch was a deletion, nothing is attached or saved. attachAll
        // runs first so that saved pages carry a theme and category. mergeExisting reads the
        // stored pages before savePages writes the new ones.
        if(data.size() > 0) {
            List<ContentPage> updatedData = attachAll(realm, data);
            mergeExisting(realm, updatedData);
            ContentPageDao.savePages(realm, updatedData);
        }

    }

}
