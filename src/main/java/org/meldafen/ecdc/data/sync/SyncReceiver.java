/*
 * Drives the sync notification from broadcasts and routes the user's answer. CREATE_NOTIFICATION
 * shows an offer with accept and cancel actions, UPDATE_NOTIFICATION turns it into a progress bar,
 * and FINISH_NOTIFICATION removes it. Accepting re-sends the state bundle to SyncJobIntentService
 * as START_SYNC_REQUEST. Cancelling logs reminder data when no sync is running and clears the
 * running flag. The builder and the active flag are static, so every broadcast works on the same
 * notification, id 10.
 */
package org.meldafen.ecdc.data.sync;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.analytics.AlarmLog;
import app.content2.LanguageHelper;
import app.notification.NotificationHelper;
import org.meldafen.ecdc.R;
import app.sync2.SyncDays;
import app.sync.SyncNotifier;
import app.sync.SyncState;

public class SyncReceiver extends BroadcastReceiver {

  /**
   * Null until buildNotification runs; each build replaces the previous builder.
   */
  public static volatile NotificationCompat.Builder notificationBuilder;

  /**
   * Set to true by showNotification, dismissNotification and a fresh build in updateProgress. It
   * tells the next progress update to swap the offer text for download text, and that update
   * clears it.
   */
  public static volatile boolean notificationActive;

  /**
   * The sync intent is also the tap action and the cancel intent the delete action. Either may be
   * null, and only non-null intents get a button, so passing a null sync intent leaves cancel as
   * the only action.
   */
  public final void addActions(Context context, PendingIntent syncIntent,
      PendingIntent cancelIntent, NotificationCompat.Builder builder) {

    builder.setContentIntent(syncIntent);
    if (cancelIntent != null) {
      builder.setDeleteIntent(cancelIntent);
    }

    // Devices above API level 19 get the vector icons; older ones get the PNG variants.
    if (android.os.Build.VERSION.SDK_INT > 19) {
      if (syncIntent != null) {
        builder.addAction(R.drawable.ic_check_circle_black_24dp,
            context.getString(R.string.sync_dialog_accept),
            syncIntent);
      }

      if (cancelIntent != null) {
        builder.addAction(R.drawable.ic_cancel_black_24dp,
            context.getString(R.string.cancel),
            cancelIntent);
      }
    } else {
      if (syncIntent != null) {
        builder.addAction(R.drawable.ic_check_png, context.getString(R.string.sync_dialog_accept),
            syncIntent);
      }

      if (cancelIntent != null) {
        builder.addAction(R.drawable.ic_cancel_black_png, context.getString(R.string.cancel),
            cancelIntent);
      }
    }
  }

  /**
   * The title switches to the new-content wording when the state says so, and the warning text
   * serves both as content text and as big text. No actions are added here.
   */
  public final void buildNotification(Context context, SyncState syncState) {
    String text = context.getString(R.string.push_message_download_content_title_default,
        context.getString(R.string.app_name));
    if (syncState.isNewContentSync()) {
      text = context.getString(R.string.push_message_download_content_title_new_content,
          context.getString(R.string.app_name));
    }
    String bigText = getWarningText(context, syncState);

    notificationBuilder = new NotificationCompat.Builder(context,
        NotificationHelper.channelIdFor(10))
        .setDefaults(4)
        .setSmallIcon(R.drawable.ic_notification)
        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
        .setAutoCancel(false)
        .setPriority(1)
        .setContentTitle(text)
        .setContentText(bigText)
        .setColor(ContextCompat.getColor(context, R.color.colorAccent))
        .setStyle(new NotificationCompat.BigTextStyle().bigText(bigText));
  }

  public final void showNotification(Context context, final SyncState syncState) {

    // While a sync is running no offer is shown.
    if (!SyncJobIntentService.isRunning()) {
      buildNotification(context, syncState);
      notificationActive = true;

      // Copies the full-sync flag, the new-content flag, the origin, the languages and both day
      // ranges, and forces the third constructor argument to true. The same bundle goes on both
      // the accept and the cancel intent.
      SyncState startSyncState = new SyncState(syncState.isFullSync(),
          syncState.isNewContentSync(), true, syncState.getOrigin());
      startSyncState.setUserLanguages(syncState.getUserLanguages());
      startSyncState.setMinDayEnglish(syncState.getMinDayEnglish());
      startSyncState.setMaxDayEnglish(syncState.getMaxDayEnglish());
      startSyncState.setMinDayOther(syncState.getMinDayOther());
      startSyncState.setMaxDayOther(syncState.getMaxDayOther());

      Intent cancelSync = new Intent(context, SyncReceiver.class);
      cancelSync.setAction("org.meldafen.ecdc.data.sync.worker.RECEIVE_CANCEL_SYNC_REQUEST");
      cancelSync.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE",
          startSyncState.toBundle());

      // FLAG_UPDATE_CURRENT refreshes the extras of an existing matching PendingIntent, so the
      // newest state bundle is the one delivered.
      PendingIntent cancelSyncIntent = PendingIntent
          .getBroadcast(context, 16, cancelSync,
              PendingIntent.FLAG_UPDATE_CURRENT);

      Intent startSync = new Intent(context, SyncReceiver.class);
      startSync.setAction("org.meldafen.ecdc.data.sync.worker.RECEIVE_START_SYNC_REQUEST");
      startSync.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE",
          startSyncState.toBundle());

      PendingIntent startSyncIntent = PendingIntent
          .getBroadcast(context, 15, startSync,
              PendingIntent.FLAG_UPDATE_CURRENT);

      addActions(context, startSyncIntent, cancelSyncIntent, notificationBuilder);

      NotificationManagerCompat.from(context)
          .notify(10, notificationBuilder.build());
    }
  }

  public final void dismissNotification(Context context) {
    // Sets the active flag so a later progress update rewrites the text again; the builder itself
    // is kept.
    notificationActive = true;
    NotificationManagerCompat.from(context).cancel(10);
  }

  public final String getWarningText(Context context, SyncState syncState) {
    String langData = LanguageHelper.getCurrentLanguageEntry(context,
        syncState.getLanguageCode());

    String warningText;
    // New-content syncs mention the configured number of buffer days; both branches substitute an
    // empty string when no language entry is found.
    if (syncState.isNewContentSync()) {
      int bufferDays = context.getResources()
          .getInteger(R.integer.required_days_of_future_content_buffer);
      warningText = context.getString(
          R.string.sync_dialog_warning_new_content, Integer.toString(bufferDays),
          TextUtils.isEmpty(langData) ? "" : langData);
    } else {
      warningText = context.getString(
          R.string.sync_dialog_warning_content_update,
          TextUtils.isEmpty(langData) ? "" : langData);
    }

    return warningText;
  }

  public final void updateProgress(Context context, int progress, SyncState syncState) {

    // With no builder yet, a notification is built with only a cancel action; the flag is then set
    // so the text switch below still runs.
    if (notificationBuilder == null) {
      buildNotification(context, syncState);

      Intent cancelSyncRequestIntent = new Intent(context, SyncReceiver.class);
      cancelSyncRequestIntent.setAction("org.meldafen.ecdc.data.sync.worker.RECEIVE_CANCEL_SYNC_REQUEST");
      cancelSyncRequestIntent.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE",
          syncState.toBundle());

      PendingIntent closeDialogNotificationClickedIntent = PendingIntent
          .getBroadcast(context, 16,
              cancelSyncRequestIntent, PendingIntent.FLAG_UPDATE_CURRENT);

      addActions(context, null, closeDialogNotificationClickedIntent, notificationBuilder);
      notificationActive = true;
    }

    if (notificationActive) {
      notificationActive = false;

      // addActions adds accept before cancel, so with two actions index 0 is accept and removing
      // it leaves cancel. A notification built in the branch above has one action, so nothing is
      // removed.
      if (notificationBuilder.mActions.size() == 2) {
        notificationBuilder.mActions.remove(0);
      }

      String text = context.getString(R.string.push_message_download_content_description,
          LanguageHelper.getCurrentLanguageEntry(context, syncState.getLanguageCode()));

      // Clearing the style drops the big warning text so the short description and the bar show.
      notificationBuilder.setContentText(text)
          .setStyle(null);
    }

    // Progress is out of 100: a value of 40 fills two fifths of the bar.
    notificationBuilder.setProgress(100, progress, false);
    NotificationManagerCompat.from(context)
        .notify(10, notificationBuilder.build());
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    if (TextUtils.isEmpty(intent.getAction())) {
      return;
    }
    switch (intent.getAction()) {
      case "org.meldafen.ecdc.data.sync.worker.UPDATE_NOTIFICATION":
        // A missing progress extra counts as 0.
        updateProgress(context,
            intent.getIntExtra("org.meldafen.ecdc.data.sync.progress.PUBLISH_PROGRESS", 0),
            SyncState.fromIntent(intent));
        break;
      case "org.meldafen.ecdc.data.sync.worker.CREATE_NOTIFICATION":
        showNotification(context, SyncState.fromIntent(intent));
        break;
      case "org.meldafen.ecdc.data.sync.worker.RECEIVE_START_SYNC_REQUEST":
        Intent startSyncIntent = new Intent(context, SyncJobIntentService.class);
        startSyncIntent.setAction("org.meldafen.ecdc.data.sync.worker.START_SYNC_REQUEST");
        // The bundle is passed on unchanged, and onHandleWork reads it back through
        // SyncState.fromIntent.
        startSyncIntent.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE",
            intent.getBundleExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE"));
        SyncJobIntentService.startSync(context, startSyncIntent);
        break;
      case "org.meldafen.ecdc.data.sync.worker.RECEIVE_CANCEL_SYNC_REQUEST":
        // Reminder data is logged only when the user cancels before a sync has started. For each
        // language, "eng" uses the English day range and every other code uses the other range.
        if (!SyncJobIntentService.isRunning()) {
          SyncState syncState = SyncState.fromIntent(intent);
          for(String lang: syncState.getUserLanguages()) {
            AlarmLog.logReminderUpdated(lang, syncState, SyncDays.getSyncType(context),
                    lang.equals("eng") ? syncState.getMinDayEnglish() : syncState.getMinDayOther(),
                    0,
                    lang.equals("eng") ? syncState.getMaxDayEnglish() : syncState.getMaxDayOther(),
                    context);
          }
        }
        // The flag is cleared whether or not a sync was running.
        SyncJobIntentService.setRunning(false);
        SyncNotifier.finishNotification(context, true);
        break;
      case "org.meldafen.ecdc.data.sync.worker.FINISH_NOTIFICATION":
        dismissNotification(context);
        break;
    }
  }
}
