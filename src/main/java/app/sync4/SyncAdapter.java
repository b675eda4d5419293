package app.sync4;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import app.sync.SyncNotifier;
import app.sync.SyncState;

import io.realm.Realm;

import org.meldafen.ecdc.data.anal.sync.AnalyticsSync;
import org.meldafen.ecdc.data.model.user.User;

import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;

/**
 * Sync adapter that uploads the analytics records of the current user.
 */
public class SyncAdapter extends AbstractThreadedSyncAdapter {

    public SyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        context.getContentResolver();
    }

    /**
     * Uploads analytics records when the current user is authenticated at the server and,
     * once the default profile has a content start date, requests a further sync.
     *
     * @param account    Current account
     * @param extras     Bundle extras
     * @param authority  Content authority as specified in the application manifest
     * @param provider   A {@link ContentProviderClient} that points to the ContentProvider for this
     *                   authority
     * @param syncResult SyncAdapter-framework sync result object.
     */
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority,
                              ContentProviderClient provider, SyncResult syncResult) {
        // The try-with-resources block closes this Realm on every exit, including when the upload
        // throws.
        try (Realm realm = Realm.getDefaultInstance()) {
            User user = UserQueries.findCurrentUser(realm);
            // Only a user authenticated at the server gets an upload; for anyone else this sync
            // does nothing.
            boolean authenticated = user.isAuthenticatedAtServer();
            if (authenticated) {
                AnalyticsSync analyticsSync = new AnalyticsSync(getContext());
                analyticsSync.performSync(syncResult, user.getServerUserId(), getContext());

                // A further start sync is requested only after an upload, and only once the
                // default profile has a content start date.
                if (UserProfileQueries.findDefaultProfile(realm).getContentStartDate() != null) {
                    SyncNotifier.requestStartSync(getContext(), new SyncState(true,
                            true, false, 5));
                }
            }
        }
    }
}
