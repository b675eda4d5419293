package analytics;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Iterator;

import org.meldafen.ecdc.data.connect.ApiClientDeveloper;
import org.meldafen.ecdc.data.connect.DeveloperApiClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.data.realm.RowSequenceHelper;
import app.analytics2.AnalyticsEvent;
import app.model.SyncSummary;

// Event queue that tracks delayed events, optionally sends events to the server and stores
// them in the database in batches.

public class EventQueue {

    /**
     * Lazily created singleton bound to the main looper.
     */
    public static EventQueue instance;
    public boolean sendToServer;
    public final ArrayList<DelayedEvent> delayedEvents = new ArrayList<>();
    public final ArrayList<AnalyticsEvent> pendingEvents = new ArrayList<>();

    public ApiClientDeveloper apiClient = DeveloperApiClient.getAdapter().create(ApiClientDeveloper.class);

    public Handler handler;

    /**
     * Without a looper, Handler() binds to the calling thread's looper and throws if that thread
     * has none.
     */
    public EventQueue(Looper looper) {
        if (looper != null) {
            this.handler = new Handler(looper);
        } else {
            this.handler = new Handler();
        }

    }

    /**
     * Joins eight fields with ':'; timestamp and duration are left out so a start and its
     * completion produce the same key. Example: 1, 3, 10, 5, 42, "a", null, "en" gives
     * "1:3:10:5:42:a:null:en".
     */
    public static String eventKey(AnalyticsEvent event) {
        return event.getCategoryId() + ":" +
                event.getSubCategoryId() + ":" +
                event.getAction() + ":" +
                event.getItemDayNumber() + ":" +
                event.getItemId() + ":" +
                event.getLabel() + ":" +
                event.getSecondaryLabel()+ ":" +
                event.getLanguage();
    }

    public static EventQueue getInstance(boolean sendToServer) {
        if (instance == null) {
            synchronized (EventQueue.class) {
                if (instance == null) {
                    instance = new EventQueue(Looper.getMainLooper());
                }
            }
        }
        // Every call overwrites the flag, so the most recent caller decides for all holders of the
        // instance.
        instance.sendToServer = sendToServer;

        return instance;
    }

    // An event that has a key value.  This is used to keep track of an object in the delayedEvents
    // list.

    public static class DelayedEvent {
        public AnalyticsEvent event;
        public String key;
    }

    // Given a DelayedEvent, runs the delayedEvent on the main thread and remove it from the
    // delayedEvents list.  This will be called after the specified delay time.
    private void runDelayedEvent(DelayedEvent delayedEvent) {
        flushDelayedEvent(delayedEvent);
    }

    // Queues up the event for storage in the database and, if enabled, sends it to
    // the analytics server.
    public final void enqueueEvent(AnalyticsEvent event){
        // Sending tracking data to server
        if (sendToServer) {
            apiClient.addEvent(new SyncSummary(event.getCategoryId(),
                    event.getSubCategoryId(),
                    event.getAction(),
                    event.getItemDayNumber(),
                    event.getItemId(),
                    event.getLabel(),
                    event.getSecondaryLabel(),
                    event.getLanguage(),
                    event.getDurationSeconds())).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Do nothing
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    // A failed send is not retried; the event is still kept for the database
                    // below.
                    t.getMessage();
                }
            });
        }

        pendingEvents.add(event);

        // Events are written in batches of 50; fewer stay in memory until flushPendingEvents is
        // called.
        if (getPendingCount() >= 50) {
            flushPendingEvents();
        }
    }

    // Sends the event to the analytics system
    public void track(AnalyticsEvent event) {
        trackDelayed(event, 0, null);
    }

    // Track an event with the given delay and assigns an id to the event for possible cancellation.
    public void trackDelayed(AnalyticsEvent event, int delayTimeInSeconds,
                             String key) {
        // If a timestamp was not set on the event, generate one now.
        if (event.getTimestamp() == 0) {
            event.setTimestamp(System.currentTimeMillis());
        }
        // A zero or negative delay enqueues at once and the key is ignored.
        if (delayTimeInSeconds > 0) {
            final DelayedEvent delayedEvent = new DelayedEvent();
            delayedEvent.event = event;
            delayedEvent.key = key;
            delayedEvents.add(delayedEvent);
            // The delay is converted to milliseconds as an int: 9999 s becomes 9,999,000 ms, about
            // 2.8 hours. Above 2,147,483 s the product overflows.
            handler.postDelayed(() -> runDelayedEvent(delayedEvent), delayTimeInSeconds * 1000);
        } else {
            enqueueEvent(event);
        }
    }

    // Cancels a delayed event given its key value.
    public void cancelDelayed(String key) {
        // Every entry with the key is removed. The posted runnable still fires, but
        // flushDelayedEvent then finds nothing and does nothing.
        for (Iterator<DelayedEvent> iterator = delayedEvents.iterator();
             iterator.hasNext(); ) {
            DelayedEvent delayedEvent = iterator.next();
            if (TextUtils.equals(delayedEvent.key, key)) {
                iterator.remove();
            }
        }
    }

    // Returns the count of pending events
    public int getPendingCount() {
        return pendingEvents.size();
    }

    // Returns the event from the delayedEvents list whose key mactches the provided key value.
    public final DelayedEvent findDelayedEvent(String key) {
        for (DelayedEvent d : delayedEvents) {
            if (TextUtils.equals(d.key, key)) {
                return d;
            }
        }
        return null;
    }

    // Flushes the given delayedEvent.  Removes from delayedEvent list and queues
    // up its sending to the database.
    public final void flushDelayedEvent(DelayedEvent delayedEvent) {
        // The contains check makes a timer firing after a cancel or a completeEvent a no-op.
        if (delayedEvents.contains(delayedEvent)) {
            delayedEvents.remove(delayedEvent);

            // Resets the timestamp before adding to the queue.
            delayedEvent.event.setTimestamp(System.currentTimeMillis());

            enqueueEvent(delayedEvent.event);
        }

    }

    public void flushPendingEvents() {
        if (pendingEvents.size() <= 0) {
            return;
        }

        // The list is cleared only after the insert returns, so a throwing insert leaves the
        // events queued for the next flush.
        try (Realm realm = Realm.getDefaultInstance()) {
            RowSequenceHelper.insertWithSequence(realm, pendingEvents);
            pendingEvents.clear();
        }
    }

    // Sends the event to the server right away (if enabled) and holds it as a delayed event
    // under the given key until it is completed or the long delay runs out.
    public void trackDeferred(AnalyticsEvent event, String key) {
        // Sending tracking data to server
        if (sendToServer) {
            // When sending is enabled, the event is sent now and sent again by enqueueEvent when
            // it later completes or its delay ends.
            apiClient.addEvent(new SyncSummary(event.getCategoryId(),
                    event.getSubCategoryId(),
                    event.getAction(),
                    event.getItemDayNumber(),
                    event.getItemId(),
                    event.getLabel(),
                    event.getSecondaryLabel(),
                    event.getLanguage(),
                    event.getDurationSeconds())).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    // Do nothing
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    t.getMessage();
                }
            });
        }

        // The key must equal eventKey of the later completion event, or completeEvent will not
        // find it.
        trackDelayed(event, 9999, key);
    }

    // Given a event complete event, look up the event in the delayed events list, determine
    // its duration and create/log the final event.

    public void completeEvent(AnalyticsEvent inputEvent) {
        // With duplicate keys, the earliest added entry is the one completed.
        final DelayedEvent delayedEvent = findDelayedEvent(eventKey(inputEvent));
        if (delayedEvent == null) {
            return;
        }
        delayedEvents.remove(delayedEvent);

        final long startTime = delayedEvent.event.getTimestamp();
        // Seconds are truncated: a 2,999 ms gap gives a duration of 2.
        final long duration = (System.currentTimeMillis() - startTime) / 1000;
        delayedEvent.event.setDurationSeconds(duration);
        enqueueEvent(delayedEvent.event);
    }
}
