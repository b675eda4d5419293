/*
 * Sends sync events in two ways: explicit broadcasts to SyncReceiver to create, update or finish
 * the sync notification or to request a sync start, and in-process LocalBroadcastManager
 * broadcasts that publish progress. The SyncState travels as the Bundle from toBundle under one
 * shared extra key, which receivers can read back with SyncState.fromIntent. updateNotification
 * and finishNotification chain into the local progress broadcasts, so listeners of the local
 * action see progress only for full syncs and a done event only on success.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.meldafen.ecdc.data.sync.SyncReceiver;

// Broadcasts a notification about the progress of the sync to the Notification handler of the app.
public class SyncNotifier {
    /**
     * Carries the full state bundle so the receiver can build the notification from it.
     */
    public static void createNotification(Context context, SyncState syncState) {
        Intent intent = new Intent(context, SyncReceiver.class);
        intent.setAction("org.meldafen.ecdc.data.sync.worker.CREATE_NOTIFICATION");
        intent.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", syncState.toBundle());
        context.sendBroadcast(intent);
    }

    /**
     * No state bundle is sent here; a failed sync only closes the notification and publishes no
     * local done event.
     */
    public static void finishNotification(Context context, boolean finishedSuccessful) {
        Intent intent = new Intent(context, SyncReceiver.class);
        intent.setAction("org.meldafen.ecdc.data.sync.worker.FINISH_NOTIFICATION");
        context.sendBroadcast(intent);

        if (finishedSuccessful) broadcastProgressFinished(context, false);
    }

    /**
     * DONE is always true here; show goes into the FINISHED extra and is false when reached from
     * finishNotification.
     */
    public static void broadcastProgressFinished(Context context, boolean show) {
        Intent intent = new Intent("org.meldafen.ecdc.data.sync.progress.LOCAL_BROADCAST_PUBLISH_PROGRESS");
        intent.setAction("org.meldafen.ecdc.data.sync.progress.LOCAL_BROADCAST_PUBLISH_PROGRESS");
        intent.putExtra("LOCAL_BROADCAST_PROGRESS_FINISHED", show);
        intent.putExtra("LOCAL_BROADCAST_PROGRESS_DONE", true);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Same state payload as the notification intents; only the action tells SyncReceiver to start
     * a sync.
     */
    public static void requestStartSync(Context context, SyncState syncState) {
        Intent intent = new Intent(context, SyncReceiver.class);
        intent.setAction("org.meldafen.ecdc.data.sync.worker.RECEIVE_START_SYNC_REQUEST");
        intent.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", syncState.toBundle());
        context.sendBroadcast(intent);
    }

    public static void updateNotification(Context context, int progress, SyncState syncState) {
        Intent intent = new Intent(context, SyncReceiver.class);
        intent.setAction("org.meldafen.ecdc.data.sync.worker.UPDATE_NOTIFICATION");
        intent.putExtra("org.meldafen.ecdc.data.sync.progress.PUBLISH_PROGRESS", progress);
        intent.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", syncState.toBundle());
        context.sendBroadcast(intent);

        // Progress is only published locally during a full sync.
        if (syncState.isFullSync())
            broadcastProgress(context, progress, syncState);
    }

    /**
     * Sends the local progress event directly, without the full-sync check that updateNotification
     * applies.
     */
    public static void broadcastProgress(Context context, int progress, SyncState syncState) {
        Intent intent = new Intent("org.meldafen.ecdc.data.sync.progress.LOCAL_BROADCAST_PUBLISH_PROGRESS");
        intent.setAction("org.meldafen.ecdc.data.sync.progress.LOCAL_BROADCAST_PUBLISH_PROGRESS");
        intent.putExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE", syncState.toBundle());
        intent.putExtra("org.meldafen.ecdc.data.sync.progress.PUBLISH_PROGRESS", progress);
        // DONE turns true from 70 upward: progress 69 gives false, 70 and 100 give true.
        intent.putExtra("LOCAL_BROADCAST_PROGRESS_DONE",
                progress >= 70);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
