/*
 * Translates local analytics codes into the codes used for syncing, and starts an upload of a
 * user's analytics. The four static mappers are pure switches with a default for unlisted input.
 * syncUserData turns on automatic syncing and then, for an authenticated user only, runs
 * syncActivity on an io scheduler. The result is delivered on the main thread, where success is
 * ignored and errors are printed.
 */
package analytics;

import android.app.Activity;

import org.meldafen.ecdc.data.anal.sync.AnalyticsSync;
import org.meldafen.ecdc.data.model.user.User;

import io.reactivex.Observable;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AnalyticsSyncHelper {
    // Maps a value to its sync group; unlisted values map to 1
    public static int toSyncGroup(int analGroup) {
        // Example: 15 maps to group 2, while 4 maps to group 1.
        switch (analGroup) {
            case 3:
            case 18:
            case 8:
            case 9:
            case 15:
            case 16:
                return 2;
            default:
                return 1;
        }

    }

    // Maps a category to its sync category; unlisted values map to 0
    public static int toSyncCategory(int libCategory) {
        // Codes 0, 1 and 2 all become 1, and 4 becomes 7; 3 and anything above 4 become 0.
        switch (libCategory) {
            case 0:
            case 1:
            case 2:
                return 1;

            case 4:
                return 7;

            default:
                return 0;

        }
    }

    // Maps an action to its sync action; unlisted values map to 0
    public static int toSyncAction(int libAction) {
        // Several codes collapse together: 1, 12, 13 and 14 all become 2, so the mapping cannot be
        // reversed. Codes 2 and 4 have no case and give 0.
        switch (libAction) {
            case 1:
                return 2;

            case 3:
                return 11;

            case 5:
                return 4;

            case 6:
                return 5;

            case 7:
                return 6;

            case 8:
                return 10;

            case 9:
                return 12;

            case 10:
                return 7;

            case 11:
                return 9;

            case 12:
            case 13:
            case 14:
                return 2;

            case 15:
                return 18;

            case 16:
                return 22;

            case 17:
                return 20;

            case 18:
                return 21;

            default:
                return 0;
        }
    }

    public void syncUserData(Activity activity, User user) {

        // Automatic syncing is switched on before the user check, so it happens even for a missing
        // or unauthenticated user.
        AnalyticsSync.enableSyncAutomatically(activity);
        // Don't start syncing if the user isn't authenticated
        if (user == null || !user.isValid() || !user.isAuthenticatedAtServer()) {
            return;
        }

        // The id is read here on the calling thread, so the background lambda captures only an int
        // and not the user object.
        int serverUserId = user.getServerUserId();
        Observable.fromCallable(() -> syncActivity(activity, serverUserId)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> { }, Throwable::printStackTrace);
    }

    public static Boolean syncActivity(Activity activity, int serverUserId) throws Exception {
        // Nothing is synced if the activity is finishing, yet true is still returned, so the
        // caller cannot tell a skipped sync from a started one.
        if (!activity.isFinishing()) {
            new AnalyticsSync(activity).startSync(serverUserId,
                    activity.getApplication().getApplicationContext());
        }
        return true;
    }

    // Maps a sub category to its sync sub category; unlisted values map to 0
    public static int toSyncSubCategory(int libSubCategory) {
        // Example: sub category 3 becomes 11 and 7 becomes 6; every other value, including 0,
        // becomes 0.
        switch (libSubCategory) {
            case 3:
                return 11;

            case 15:
                return 18;

            case 18:
                return 21;

            case 7:
                return 6;

            case 8:
                return 10;

            case 9:
                return 12;

            default:
                return 0;
        }
    }

}
