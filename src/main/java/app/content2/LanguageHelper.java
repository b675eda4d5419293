/*
 * Resolves and switches the user's content languages and clears per-language content. Language
 * codes map to display names by their position in config_supported_languages, matched against
 * parallel entry arrays. Profile changes go through Realm write transactions. updateLanguageData
 * deletes a language's pages, messages and categories and refreshes its theme images;
 * scheduleLanguageSync runs it in the background through applyLanguageInRealm. The code "eng" acts
 * as the fallback language throughout.
 */
package app.content2;

import android.content.Context;
import android.text.TextUtils;

import app.data.realm.ContentPageCategoryQueries;
import app.data.realm.ContentPageDao;
import app.data.realm.ContentPageThemeDao;
import app.data.realm.MessageQueries;
import app.data.realm.UserProfileQueries;
import app.logging.ErrorLogger;
import app.resources2.ArrayRes;
import app.resources2.StringResourceIds;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.meldafen.ecdc.data.model.user.UserProfile;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LanguageHelper {

    /**
     * Returns the first listed language, or the second when the first is "eng" and another exists.
     * For example, [eng, zul] gives zul, [afr, eng] gives afr, and an empty list gives eng.
     */
    public static String getPrimaryLanguage(final UserProfile user) {
        final List<String> languages = user.getLanguagesList();

        String primaryLanguage = "eng";
        if (languages.size() > 0) {
            primaryLanguage = languages.get(0);
            if (languages.size() > 1 && primaryLanguage.equals("eng")) {
                primaryLanguage = languages.get(1);
            }
        }
        return primaryLanguage;
    }

    public static String getLanguageEntry(final Context context, final String languageCode) {
        if (languageCode == null) {
            return null;
        }

        final List<String> codes = Arrays.asList(context.getResources().getStringArray(ArrayRes.config_supported_languages));
        final List<String> entries = Arrays.asList(context.getResources().getStringArray(ArrayRes.settings_user_languages_entries));

        // The codes array and the entries array must be in the same order, and the entries array
        // at least as long, since the code's index picks the entry.
        int index = codes.indexOf(languageCode);
        if (index == -1) {
            // An unknown code is logged and yields null rather than throwing.
            ErrorLogger.logMessage(String.format("Error, unknown langage code: %s", languageCode));
            return null;
        }
        return entries.get(index);
    }

    /**
     * Same lookup as getLanguageEntry, but the names come from the current-language entries array.
     */
    public static String getCurrentLanguageEntry(final Context context, final String languageCode) {
        if (languageCode == null) {
            return null;
        }

        final List<String> codes = Arrays.asList(context.getResources().getStringArray(ArrayRes.config_supported_languages));
        final List<String> entries = Arrays.asList(context.getResources().getStringArray(ArrayRes.settings_user_current_language_entries));

        int index = codes.indexOf(languageCode);
        if (index == -1) {
            ErrorLogger.logMessage(String.format("Error, unknown langage code: %s", languageCode));
            return null;
        }
        return entries.get(index);
    }

    public static Boolean applyLanguageInRealm(final Context context, final String languageCode) throws Exception {
        // Opens and closes its own Realm, so it can be called from the background thread that
        // scheduleLanguageSync uses; the Boolean result only satisfies fromCallable.
        try (final Realm realm = Realm.getDefaultInstance()) {  // use auto close
            updateLanguageData(context.getApplicationContext(), realm, languageCode);
            return Boolean.TRUE; // return for rx call
        }
    }

    public static void updateLanguageData(final Context context, final Realm realm, final String languageCode) {
        // Pages found for the language are removed with their media files and saved states before
        // its messages and categories are deleted.
        ContentPageUtils.deletePagesById(context, realm, ContentPageDao.listPageIdsByLanguage(realm, languageCode));
        MessageQueries.deleteByLanguage(realm, languageCode);
        ContentPageCategoryQueries.deleteByLanguageTx(realm, languageCode);
        ContentPageThemeDao.refreshThemeImages(context, realm, languageCode);
    }

    public static String firstNonEnglish(List<String> codes) {
        for (String code : codes) {
            if (!code.equals("eng")) {
                return code;
            }
        }

        // Returns an empty string, not null, when the list is empty or every code is eng.
        return "";
    }

    public static void setProfileLanguages(final UserProfile user, final List<String> codes, final Realm realm) {
        user.setLanguagesFromList(codes);
        // The first code becomes the current language, so codes must not be empty.
        user.setCurrentLanguage(codes.get(0));
    }

    public static void setCurrentLanguage2(String code, Realm realm) {
        // Looks up the default profile in the given Realm, so this must run inside a write
        // transaction.
        UserProfileQueries.findDefaultProfile(realm).setCurrentLanguage(code);
    }

    public static void saveLanguagePreference(final Realm realm, final UserProfile user, final String languageCode) {
        final List<String> languages = new ArrayList<>();
        // Example: "zul" yields [zul, eng] with zul current, while "eng" yields just [eng].
        if (!languageCode.equals("eng")) {
            languages.add(languageCode);
        }

        // english should always be in the language list
        languages.add("eng");

        realm.executeTransaction(tr -> {
            setProfileLanguages(user, languages, tr);
        });
    }

    public static String switchToNextLanguage(final Realm realm, final UserProfile user) {
        final String currentLang = user.getCurrentLanguage();

        String nextLang = null;
        // Picks the first listed language that differs from the current one; with a single
        // language nothing changes and null is returned.
        for (String lang : user.getLanguagesList()) {
            if (!TextUtils.equals(lang, currentLang)) {
                nextLang = lang;
                break;
            }
        }

        if (nextLang != null) {
            final String nextLang2 = nextLang;
            realm.executeTransaction(tr -> {
                setCurrentLanguage2(nextLang2, tr);
            });
        }

        return nextLang;
    }

    public static int getLanguageMessageRes(final String language) {
        // Any code other than afr, xho or zul, including eng, falls back to the English message.
        switch (language) {
            case "afr":
                return StringResourceIds.message_switched_language_afr;
            case "xho":
                return StringResourceIds.message_switched_language_xho;
            case "zul":
                return StringResourceIds.message_switched_language_zul;
            default:
                return StringResourceIds.message_switched_language_eng;
        }
    }

    public static void scheduleLanguageSync(final Context context, final String languageCode) {
        io.reactivex.Observable
                .fromCallable(() -> applyLanguageInRealm(context, languageCode))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> { }, error -> ErrorLogger.logMessage(String.format("Error, language sync failed: %s", error))); // complete is a no-op
    }
}
