package app.content2;

import android.content.Context;

import app.analytics.GeneralLog;
import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.resources2.DurationResources;

import com.google.firebase.analytics.FirebaseAnalytics;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.Language;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * The local user the analytics are kept for, and the app-level tracking calls.
 */
public class AnalyticsTracker {

    public static User createUser() {
        return new User();
    }

    /**
     * The current user. On first start it creates the user and the default profile (id 1), with
     * the configured default type and module, in English.
     */
    public static User getUser(Realm realm, Context context) {
        if (UserQueries.findCurrentUser(realm) == null) {
            UserQueries.saveUser(realm, createUser());
        }
        if (UserProfileQueries.findDefaultProfile(realm) == null) {
            UserProfileQueries.saveProfile(realm, new UserProfile(
                    context.getResources().getInteger(DurationResources.config_user_profile_default_type),
                    Language.ENGLISH,
                    context.getResources().getInteger(DurationResources.config_default_module_id)));
        }
        return UserQueries.findCurrentUser(realm);
    }

    /** Tags the analytics of this install with the server's user id. */
    public static void track(Context context) {
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = UserQueries.findCurrentUser(realm);
            if (user != null) {
                FirebaseAnalytics.getInstance(context).setUserId(String.valueOf(user.getServerUserId()));
            }
        }
    }

    /** Logs the app's opening (OPEN_APP), from a link when section and url are given. */
    public static void trackAppOpened(Context context, String section, String url, boolean external) {
        GeneralLog.logUrlOpen(context, section, url, external);
    }
}
