/*
 * Holds one sync request's settings and carries them between components as a Bundle. toBundle
 * writes every field under its own key and fromBundle reads the same keys back, so the two must
 * change together when a field is added. fromIntent unwraps the bundle that SyncNotifier puts into
 * its intents, and the language list is flattened to one comma-joined string for the trip.
 */
package app.sync;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// This class represents the current state of the sync manager. It will be passed through
// the system to reflect on the state of the sync. This has the form of a POJO to allow for
// easy serializing/deserializing.
public class SyncState {

    public boolean fullSync;
    public boolean newContentSync;
    public String languageCode;
    public boolean userInitiated;
    public int origin;
    /**
     * Starts as an empty ArrayList so toBundle can join it even when no languages were set;
     * fromBundle replaces it with a fixed-size list.
     */
    public List<String> userLanguages = new ArrayList<>();
    public int minDayEnglish;
    public int maxDayEnglish;
    public int minDayOther;
    public int maxDayOther;

    /**
     * Language code, languages and day bounds stay null, empty and zero until their setters run.
     */
    public SyncState(boolean fullSync, boolean newContent, boolean userInitiated, int origin) {
        this.fullSync = fullSync;
        this.newContentSync = newContent;
        this.userInitiated = userInitiated;
        this.origin = origin;
    }

    /**
     * Used by fromBundle, which fills every field directly.
     */
    public SyncState() {
    }

    public boolean isFullSync() {
        return fullSync;
    }

    public boolean isNewContentSync() {
        return newContentSync;
    }

    public boolean isUserInitiated() {
        return userInitiated;
    }

    public int getOrigin() {
        return origin;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public List<String> getUserLanguages() {
        return userLanguages;
    }

    public int getMinDayEnglish() {
        return minDayEnglish;
    }

    public int getMaxDayEnglish() {
        return maxDayEnglish;
    }

    public int getMinDayOther() {
        return minDayOther;
    }

    public int getMaxDayOther() {
        return maxDayOther;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    /**
     * Must not be null, because toBundle joins this list into a string.
     */
    public void setUserLanguages(List<String> userLanguages) {
        this.userLanguages = userLanguages;
    }

    public void setMinDayEnglish(int minDayEnglish) {
        this.minDayEnglish = minDayEnglish;
    }

    public void setMaxDayEnglish(int maxDayEnglish) {
        this.maxDayEnglish = maxDayEnglish;
    }


    public void setMinDayOther(int minDayOther) {
        this.minDayOther = minDayOther;
    }

    public void setMaxDayOther(int maxDayOther) {
        this.maxDayOther = maxDayOther;
    }

    /**
     * Example: languages [en, de] are stored as the string "en,de"; a language entry that itself
     * contains a comma comes back as two entries.
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("USER_CONTENT_SYNC_IS_FULL_SYNC", this.fullSync);
        bundle.putBoolean("USER_CONTENT_SYNC_IS_NEW_CONTENT_SYNC", this.newContentSync);
        bundle.putBoolean("USER_CONTENT_SYNC_USER_INITIATED", this.userInitiated);
        bundle.putString("USER_CONTENT_SYNC_LANGUAGE_CODE", this.languageCode);
        bundle.putInt("USER_CONTENT_SYNC_ORIGIN", this.origin);
        bundle.putString("USER_CONTENT_SYNC_USER_LANGUAGES", TextUtils.join(",", this.userLanguages));
        bundle.putInt("USER_CONTENT_SYNC_MIN_DAY_ENGLISH_LANG", this.minDayEnglish);
        bundle.putInt("USER_CONTENT_SYNC_MAX_DAY_ENGLISH_LANG", this.maxDayEnglish);
        bundle.putInt("USER_CONTENT_SYNC_MIN_DAY_OTHER_LANG", this.minDayOther);
        bundle.putInt("USER_CONTENT_SYNC_MAX_DAY_OTHER_LANG", this.maxDayOther);
        return bundle;
    }

    /**
     * Boolean and int keys that are missing read as false or 0, and a missing language code reads
     * as null.
     */
    public static SyncState fromBundle(Bundle bundle) {
        SyncState syncState = new SyncState();
        syncState.fullSync = bundle.getBoolean("USER_CONTENT_SYNC_IS_FULL_SYNC");
        syncState.newContentSync = bundle.getBoolean("USER_CONTENT_SYNC_IS_NEW_CONTENT_SYNC");
        syncState.userInitiated = bundle.getBoolean("USER_CONTENT_SYNC_USER_INITIATED");
        syncState.languageCode = bundle.getString("USER_CONTENT_SYNC_LANGUAGE_CODE");
        syncState.origin = bundle.getInt("USER_CONTENT_SYNC_ORIGIN");
        // Arrays.asList gives a fixed-size list, so adding to userLanguages afterwards throws
        // UnsupportedOperationException; an empty joined string yields an empty list.
        syncState.userLanguages = Arrays.asList(TextUtils.split(bundle.getString("USER_CONTENT_SYNC_USER_LANGUAGES"), ","));
        syncState.minDayEnglish = bundle.getInt("USER_CONTENT_SYNC_MIN_DAY_ENGLISH_LANG");
        syncState.maxDayEnglish = bundle.getInt("USER_CONTENT_SYNC_MAX_DAY_ENGLISH_LANG");
        syncState.minDayOther = bundle.getInt("USER_CONTENT_SYNC_MIN_DAY_OTHER_LANG");
        syncState.maxDayOther = bundle.getInt("USER_CONTENT_SYNC_MAX_DAY_OTHER_LANG");
        return syncState;
    }

    /**
     * Expects the bundle under the same extra key SyncNotifier uses for its intents.
     */
    public static SyncState fromIntent(Intent intent) {
        Bundle bundle = intent.getBundleExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE");
        return SyncState.fromBundle(bundle);
    }
}
