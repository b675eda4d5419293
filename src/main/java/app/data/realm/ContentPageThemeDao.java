package app.data.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.j0_2;

import java.util.HashMap;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import app.content2.ContentPageThemeUtils;

public class ContentPageThemeDao {

    public static void saveThemes(
            Realm realm, List<ContentPageTheme> themes) {
        // The lambda must use txnRealm, the Realm that P0 passes in, not the outer realm.
        realm.P0(txnRealm -> insertThemes(themes, txnRealm));
    }

    /**
     * Themes of every language are included; a later theme with the same id replaces an earlier
     * one.
     */
    public static HashMap<String, ContentPageTheme> mapThemesById(Realm realm) {
        j0_2<ContentPageTheme> themesResult = realm
                .X0(ContentPageTheme.class)
                .p();
        HashMap<String, ContentPageTheme> map = new HashMap<>();
        for (ContentPageTheme theme : themesResult) {
            map.put(theme.getId(), theme);
        }
        return map;
    }

    public static RealmResults<ContentPageTheme> findThemesByLanguage(
            Realm realm, String language) {
        return realm.X0(ContentPageTheme.class)
                .k("language", language)
                .p();
    }

    /**
     * Differs from findThemesByLanguage only in ending the query with q() instead of p().
     */
    public static RealmResults<ContentPageTheme> findThemesByLanguageAsync(
            Realm realm, String language) {
        return realm.X0(ContentPageTheme.class)
                .k("language", language)
                .q();
    }

    public static ContentPageTheme findThemeById(Realm realm, String themeId) {
        return realm.X0(ContentPageTheme.class)
                .k("id", themeId)
                .t();
    }

    public static List<ContentPageTheme> listThemesByImageDownloadState(
            Realm realm, String language, boolean isImagesDownloaded) {

        return realm.X0(ContentPageTheme.class)
                .k("language", language)
                .E("imageUrl")
                .F("imageUrl")
                .i("isImagesDownloaded", isImagesDownloaded)
                .p();
    }

    public static void insertThemes(List themes, Realm realm) {
        realm.I0(themes);
    }

    public static void deleteThemesByLanguage(String language, Realm realm) {
        realm.X0(ContentPageTheme.class)
                .k("language", language)
                .p()
                .h();
    }

    public static void deleteThemesByIds(String[] themeIds, Realm realm) {
        realm.X0(ContentPageTheme.class)
                .z("id", themeIds)
                .p()
                .h();
    }

    /**
     * Order matters: themes with isImagesDownloaded true are listed and given to cacheThemeImages
     * before that language's themes go to deleteThemesByLanguage.
     */
    public static void refreshThemeImages(
            Context context, Realm realm, String language) {
        List<ContentPageTheme> list =
                listThemesByImageDownloadState(realm, language, true);
        ContentPageThemeUtils.cacheThemeImages(context, list);
        realm.P0(txnRealm -> deleteThemesByLanguage(language, txnRealm));
    }

    public static void deleteThemesByIdsInTransaction(
            Realm realm, String[] themeIds) {
        realm.P0(txnRealm -> deleteThemesByIds(themeIds, txnRealm));
    }

}
