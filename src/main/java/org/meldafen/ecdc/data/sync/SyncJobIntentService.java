/*
 * Runs content sync as queued background work and keeps a process-wide flag so two syncs do not
 * overlap. onHandleWork reads a SyncState from the intent or falls back to a default. It then
 * either syncs at once or runs a content check and, for a full sync, posts a notification instead.
 * performSync sets the flag and runs ContentSyncTask inside one Realm instance. It then refreshes
 * data for the languages the profile lacks and broadcasts completion.
 */
package org.meldafen.ecdc.data.sync;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.JobIntentService;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.content2.LanguageHelper;
import data.sync.ContentSync;
import app.logging.ErrorLogger;
import app.prefs.AppPrefs;
import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.sync.SyncNotifier;
import app.sync.SyncState;
import sync.ContentSyncTask;
import org.meldafen.ecdc.data.model.Language;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class SyncJobIntentService extends JobIntentService {

  /**
   * Shared with SyncReceiver, which skips its offer notification while this is true and clears it
   * on cancel; in this class it is cleared only when performSync throws.
   */
  public static volatile boolean running;

  /**
   * Every request to this service is queued under the same job id, 8723.
   */
  public static void startSync(Context context, Intent work) {
    JobIntentService.enqueueWork(context, SyncJobIntentService.class, 8723, work);
  }

  public static boolean isRunning() {
    return running;
  }

  public static synchronized void setRunning(boolean running) {
    SyncJobIntentService.running = running;
  }

  @Override
  public void onHandleWork(Intent intent) {
    // An intent without an action is dropped here, since switching on a null string would throw.
    if (TextUtils.isEmpty(intent.getAction())) {
      return;
    }

    switch (intent.getAction()) {
      case "org.meldafen.ecdc.data.sync.worker.START_SYNC_REQUEST":
        SyncState syncState;

        // With no state bundle attached, a fixed default state is used instead.
        if (intent.getExtras() != null
            && intent.hasExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE")) {
          syncState = SyncState.fromIntent(intent);
        } else {
          syncState = new SyncState(false, false, false, 5);
        }

        if (!AppPrefs.NotificationPrefs.isSyncNotifications(getApplicationContext())
            || syncState.isUserInitiated()) {
          // Sync notifications are off or the user started the sync: sync right away
          performSync(syncState);
        } else {
          // Check the content first; a full sync is only started after the user accepts the notification
          SyncState contentSyncState = new ContentSync(this).performSync();
          // Only a full sync waits for the user; any other result is synced straight away, using
          // the state the check returned.
          if (contentSyncState.isFullSync()) {
            SyncNotifier.createNotification(getBaseContext(), contentSyncState);
          } else {
            performSync(contentSyncState);
          }
        }
        break;
    }
  }

  public final void performSync(SyncState syncState) {
    // A call made while another sync holds the flag returns without doing anything.
    if (!isRunning()) {
      try {
        setRunning(true);

        try (Realm realm = Realm.getDefaultInstance()) {
          UserProfile userProfile =
              UserProfileQueries.findDefaultProfile(realm);
          ContentSyncTask contentSyncTask =
              new ContentSyncTask(getApplicationContext(), userProfile,
                  UserQueries.findCurrentUser(realm));
          contentSyncTask.runSync(realm, syncState);

          // Keeps the codes in Language.ALL that the profile does not list. For example, four
          // codes in ALL and two in the profile leave two codes to pass to updateLanguageData.
          List<String> languages = new ArrayList<>(Arrays.asList(Language.ALL.clone()));
          List<String> loaded = new ArrayList<>(userProfile.getLanguagesList());
          languages.removeAll(loaded);
          for (String code : languages) {
            LanguageHelper.updateLanguageData(getApplicationContext(), realm, code);
          }

          SyncNotifier.broadcastProgressFinished(getApplicationContext(), true);
        }
      } catch (Exception sde) {
        setRunning(false);
        ErrorLogger.logException(sde);
        throw sde;
      }
    }
  }
}
