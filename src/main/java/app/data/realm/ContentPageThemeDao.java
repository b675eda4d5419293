/*
 * Stores, reads and deletes ContentPageTheme rows in Realm, keyed by a string id and filtered by
 * language. Writes and deletes come in raw forms that need an open transaction and in wrapper
 * forms that open one. refreshThemeImages chains a read, an image caching call and a deletion for
 * one language, in that order.
 */
package app.data.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import app.content2.ContentPageThemeUtils;

public class ContentPageThemeDao {

    public static void saveThemes(
            Realm realm, List<ContentPageTheme> themes) {
        // The lambda must use txnRealm, the Realm that executeTransaction passes in, not the outer realm.
        realm.executeTransaction(txnRealm -> insertThemes(themes, txnRealm));
    }

    /**
     * Loads every theme of all languages into a map keyed by id; if an id repeats, the map keeps
     * the last theme seen.
     */
    public static HashMap<String, ContentPageTheme> mapThemesById(Realm realm) {
        RealmResults<ContentPageTheme> themesResult = realm
                .where(ContentPageTheme.class)
                .findAll();
        HashMap<String, ContentPageTheme> map = new HashMap<>();
        for (ContentPageTheme theme : themesResult) {
            map.put(theme.getId(), theme);
        }
        return map;
    }

    public static RealmResults<ContentPageTheme> findThemesByLanguage(
            Realm realm, String language) {
        return realm.where(ContentPageTheme.class)
                .equalTo("language", language)
                .findAll();
    }

    /**
     * Differs from findThemesByLanguage only in ending the query with findAllAsync() instead of findAll().
     */
    public static RealmResults<ContentPageTheme> findThemesByLanguageAsync(
            Realm realm, String language) {
        return realm.where(ContentPageTheme.class)
                .equalTo("language", language)
                .findAllAsync();
    }

    /**
     * Returns the theme with that id, or null.
     */
    public static ContentPageTheme findThemeById(Realm realm, String themeId) {
        return realm.where(ContentPageTheme.class)
                .equalTo("id", themeId)
                .findFirst();
    }

    /**
     * Keeps themes of the language that have a non-empty, non-null imageUrl and whose
     * isImagesDownloaded flag equals the argument.
     */
    public static List<ContentPageTheme> listThemesByImageDownloadState(
            Realm realm, String language, boolean isImagesDownloaded) {

        return realm.where(ContentPageTheme.class)
                .equalTo("language", language)
                .isNotEmpty("imageUrl")
                .isNotNull("imageUrl")
                .equalTo("isImagesDownloaded", isImagesDownloaded)
                .findAll();
    }

    /**
     * Needs an open write transaction, which saveThemes provides; because the list is raw,
     * elements of any type reach copyToRealmOrUpdate.
     */
    public static void insertThemes(List themes, Realm realm) {
        realm.copyToRealmOrUpdate(themes);
    }

    /**
     * Removes every theme of the language and must run inside a write transaction.
     */
    public static void deleteThemesByLanguage(String language, Realm realm) {
        realm.where(ContentPageTheme.class)
                .equalTo("language", language)
                .findAll()
                .deleteAllFromRealm();
    }

    public static void deleteThemesByIds(String[] themeIds, Realm realm) {
        realm.where(ContentPageTheme.class)
                .in("id", themeIds)
                .findAll()
                .deleteAllFromRealm();
    }

    /**
     * Passes the themes already marked as downloaded to ContentPageThemeUtils.cacheThemeImages,
     * then deletes all themes of the language. The cache call has to come first, because the list
     * holds managed objects that become invalid once their rows are deleted.
     */
    public static void refreshThemeImages(
            Context context, Realm realm, String language) {
        List<ContentPageTheme> list =
                listThemesByImageDownloadState(realm, language, true);
        ContentPageThemeUtils.cacheThemeImages(context, list);
        realm.executeTransaction(txnRealm -> deleteThemesByLanguage(language, txnRealm));
    }

    public static void deleteThemesByIdsInTransaction(
            Realm realm, String[] themeIds) {
        realm.executeTransaction(txnRealm -> deleteThemesByIds(themeIds, txnRealm));
    }

}
