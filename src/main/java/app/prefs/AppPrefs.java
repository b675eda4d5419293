/*
 * Typed static accessors over the app's default SharedPreferences, grouped into nested classes by
 * area. Reads fall back to a fixed default when a key is unset, and writes go through apply, which
 * updates memory at once and persists to disk in the background. LastModifiedPrefs maps a language
 * code and a type from 1 to 4 to one of two keys, one for exactly "eng" and one shared by every
 * other code. It stores a validator only when it changes or is newer. StartupPrefs keeps a launch
 * counter that never reads back negative.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.preference.PreferenceManager;

import app.format.DateFormatter;
import app.logging.ErrorLogger;

import java.util.Date;

public class AppPrefs {
    /**
     * Every accessor below goes through here, so all keys live in the default preferences file of
     * the application.
     */
    public static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static class BookmarkPrefs {

        /**
         * Defaults to 1 when never set.
         */
        public static int getBookmarkSortOrder(Context context) {
            return getPrefs(context).getInt("PREF_BOOKMARK_SORT_ORDER", 1);
        }

        public static void setBookmarkSortOrder(Context context, int sortOrder) {
            getPrefs(context).edit().putInt("PREF_BOOKMARK_SORT_ORDER", sortOrder).apply();
        }
    }

    public static class DeviceInfoPrefs {
        /**
         * Null until setInstallationId has stored a value.
         */
        public static String getInstallationId(Context context) {
            return getPrefs(context).getString("PREF_DEVICE_INSTALLATION_ID", null);
        }

        public static boolean isDeviceInfoSaved(Context context) {
            return getPrefs(context).getBoolean("PREF_IS_DEVICE_INFO_SAVED_AT_SERVER", false);
        }

        public static void setDeviceInfoSaved(Context context, boolean result) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("PREF_IS_DEVICE_INFO_SAVED_AT_SERVER", result);
            editor.apply();

        }

        public static void setInstallationId(Context context, String installationId) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PREF_DEVICE_INSTALLATION_ID", installationId);
            editor.apply();

        }
    }

    public static class FcmTokenPrefs {
        public static void clearFcmToken(Context context) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("PREF_FCM_TOKEN");
            editor.apply();
        }

        /**
         * True whenever the key exists, whatever string it holds; clearFcmToken makes it false
         * again.
         */
        public static boolean hasFcmToken(Context context) {
            return getPrefs(context).contains("PREF_FCM_TOKEN");
        }

        public static void setFcmToken(Context context, String token) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PREF_FCM_TOKEN", token);
            editor.apply();
        }
    }

    public static class FontPrefs {
        public static int getFontSize(Context context) {
            // Defaults to 14 when never set.
            return getPrefs(context).getInt("PREF_FONT_SIZE_SP", 14);
        }

        public static void setFontSize(Context context, int fontSize) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("PREF_FONT_SIZE_SP", fontSize);
            editor.apply();
        }
    }

    public static class LastModifiedPrefs {
        /**
         * Removes all four keys of one slot in a single edit. "eng" clears the ENG keys, and any
         * other code clears the shared OTHER keys, so clearing one non-eng language clears the
         * values of all of them. A null code throws NullPointerException.
         */
        public static void clearLanguage(Context context, String languageCode) {
            SharedPreferences prefs = AppPrefs.getPrefs(context);

            SharedPreferences.Editor editor = prefs.edit();

            if (languageCode.equals("eng")) {
                editor.remove("PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_ENG");
                editor.remove("PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_ENG");
                editor.remove("PREF_MESSAGES_LAST_MODIFIED_LANG_ENG");
                editor.remove("PREF_THEMES_ETAG_LANG_ENG");

            } else {
                editor.remove("PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_OTHER");
                editor.remove("PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_OTHER");
                editor.remove("PREF_MESSAGES_LAST_MODIFIED_LANG_OTHER");
                editor.remove("PREF_THEMES_ETAG_LANG_OTHER");

            }
            editor.apply();
        }

        /**
         * Picks the ENG key only for exactly "eng", since the comparison is case-sensitive, and
         * the OTHER key for every other code; a type outside 1 to 4 returns null. Example: ("fra",
         * 3) gives PREF_MESSAGES_LAST_MODIFIED_LANG_OTHER.
         */
        public static String getPrefKey(String languageCode, int type) {
            String key = null;
            switch (type) {
                case 1:
                    key = languageCode.equals("eng") ? "PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_ENG"
                            : "PREF_CONTENT_PAGES_TIMED_LAST_MODIFIED_LANG_OTHER";
                    break;
                case 2:
                    key = languageCode.equals("eng") ? "PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_ENG"
                            : "PREF_CONTENT_PAGES_IN_TOCS_LAST_MODIFIED_LANG_OTHER";
                    break;
                case 3:
                    key = languageCode.equals("eng") ? "PREF_MESSAGES_LAST_MODIFIED_LANG_ENG"
                            : "PREF_MESSAGES_LAST_MODIFIED_LANG_OTHER";
                    break;

                case 4:
                    key = languageCode.equals("eng") ? "PREF_THEMES_ETAG_LANG_ENG" : "PREF_THEMES_ETAG_LANG_OTHER";
                    break;

                default:
                    break;
            }
            return key;
        }

        /**
         * Null both for a type without a key and for a key never stored; the lookup is the same as
         * in getLastModified.
         */
        public static String getCachedValue(Context context, String languageCode, int type) {
            String key = getPrefKey(languageCode, type);
            SharedPreferences prefs = AppPrefs.getPrefs(context);
            String cachedValue;
            if (key != null) {
                cachedValue = prefs.getString(key, null);
            } else {
                cachedValue = null;
            }
            return cachedValue;
        }

        public static String getLastModified(Context context, String languageCode, int type) {
            SharedPreferences prefs = AppPrefs.getPrefs(context);
            String key = getPrefKey(languageCode, type);
            String pref;
            if (key != null) {
                pref = prefs.getString(key, null);
            } else {
                pref = null;
            }
            return pref;
        }

        /**
         * Keeps the text before the first hyphen and closes the quote, so "\"abc-gzip\"" becomes
         * "\"abc\"" and "\"a-b-c\"" becomes "\"a\"". A null eTag throws NullPointerException, and
         * a type without a key is ignored.
         */
        public static void saveEtag(Context context, String languageCode, int type, String eTag) {
            if (eTag.contains("-")) {
                eTag = eTag.split("-")[0] + "\"";
            }
            String key = getPrefKey(languageCode, type);
            if (key != null) {
                SharedPreferences prefs = AppPrefs.getPrefs(context);
                String pref = prefs.getString(key, null);
                // Skips the write when the stored value already equals the trimmed one.
                if (pref == null || !pref.equals(eTag)) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString(key, eTag);
                    editor.apply();
                }
            }
        }

        /**
         * Keeps only the newest value. The header is parsed with the Date(String) constructor and
         * replaces the stored one only when strictly later, so an equal or older value leaves it
         * unchanged. Text that Date cannot parse throws IllegalArgumentException. An empty or null
         * header is logged and nothing is stored.
         */
        public static void saveLastModified(Context context, String languageCode, int type, String lastModified) {
            if (!TextUtils.isEmpty(lastModified)) {
                String key = getPrefKey(languageCode, type);
                if (key != null) {
                    SharedPreferences prefs = AppPrefs.getPrefs(context);
                    String pref = prefs.getString(key, null);
                    if (pref == null || new Date(lastModified).after(new Date(pref))) {
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(key, lastModified);
                        editor.apply();
                    }
                }
            } else {
                ErrorLogger.logMessage("Received response from server without any last modified header.");
            }
        }
    }

    public static class NotificationPrefs {


        public static void clearActivityNotificationTime(Context context) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME");
            editor.apply();
        }

        /**
         * Returns the string written by setActivityNotificationTime, or null when it was never set
         * or has been cleared.
         */
        public static String getActivityNotificationTime(Context context) {
            return getPrefs(context).getString("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME", null);
        }

        /**
         * The velveto and notification toggles default to true, and developer settings default to
         * false.
         */
        public static boolean isVelvetoMessages(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getBoolean("PREF_SETTING_VELVETO_MESSAGES", true);
        }

        public static boolean isVelvetoNotifications(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getBoolean("PREF_SETTING_VELVETO_NOTIFICATIONS", true);
        }

        public static boolean isDeveloperSettings(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getBoolean("PREF_DEVELOPER_SETTINGS", false);
        }

        /**
         * Stored as a string and parsed on every read, with "30" when unset. A stored value that
         * is not a whole number throws NumberFormatException.
         */
        public static int getSnoozeTimeMinutes(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return Integer.parseInt(prefs.getString("PREF_SETTINGS_NOTIFICATION_SNOOZE_TIME_MINUTES", "30"));
        }

        public static boolean isNotifications(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getBoolean("PREF_SETTING_NOTIFICATIONS", true);
        }

        public static boolean isSyncNotifications(Context context) {
            SharedPreferences prefs = getPrefs(context);
            return prefs.getBoolean("PREF_SETTING_SYNC_NOTIFICATIONS", true);
        }

        /**
         * Stores the string built by DateFormatter.formatMinutesSeconds from the hour and minute,
         * not the two numbers.
         */
        public static void setActivityNotificationTime(Context context, int hour, int minute) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("PREF_SETTING_ACTIVITY_NOTIFICATION_TIME", DateFormatter.formatMinutesSeconds(hour, minute));
            editor.apply();
        }


        public static void setVelvetoMessages(Context context, boolean value) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("PREF_SETTING_VELVETO_MESSAGES", value);
            editor.apply();
        }

        public static void setVelvetoNotifications(Context context, boolean value) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("PREF_SETTING_VELVETO_NOTIFICATIONS", value);
            editor.apply();
        }

        public static void setDeveloperSettings(Context context, boolean value) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("PREF_DEVELOPER_SETTINGS", value);
            editor.apply();
        }

        public static void setNotifications(Context context, boolean value) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("PREF_SETTING_NOTIFICATIONS", value);
            editor.apply();
        }

        public static void setSyncNotifications(Context context, boolean value) {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("PREF_SETTING_SYNC_NOTIFICATIONS", value);
            editor.apply();
        }
    }

    public static class SearchPrefs {
        public static boolean isShowFutureItems(Context context) {
            // Defaults to false when never set.
            return getPrefs(context).getBoolean("PREF_SU_SETTING_SHOW_FUTURE_ITEMS", false);
        }
    }


    public static class StartupPrefs {
        /**
         * Defaults to 0, and a negative stored count is reported as Long.MAX_VALUE, so callers
         * never see a negative value from here.
         */
        public static long getAppStartCount(Context context) {
            long count = AppPrefs.getPrefs(context).getLong("PREF_APP_START_COUNT", 0L);
            if (count < 0) {
                count = Long.MAX_VALUE;
            }
            return count;
        }

        public static boolean isBackArrowAnimation(Context context) {
            return AppPrefs.getPrefs(context).getBoolean("PREF_BACK_ARROW_ANIMATION", false);
        }

        /**
         * Reads through getAppStartCount, so the negative guard applies before the increment.
         * Example: a stored 4 is saved and returned as 5. At Long.MAX_VALUE the increment wraps to
         * Long.MIN_VALUE, which is stored and returned; later reads turn it back into
         * Long.MAX_VALUE.
         */
        public static long incrementAppStartCount(Context context) {
            SharedPreferences prefs = AppPrefs.getPrefs(context);
            long startCount = AppPrefs.StartupPrefs.getAppStartCount(context);
            startCount++;
            prefs.edit().putLong("PREF_APP_START_COUNT", startCount).apply();
            return startCount;
        }

        /**
         * Defaults to false on read, as isBackArrowAnimation shows.
         */
        public static void setBackArrowAnimation(Context context, boolean value) {
            SharedPreferences prefs = AppPrefs.getPrefs(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("PREF_BACK_ARROW_ANIMATION", value);
            editor.apply();
        }
    }
}
