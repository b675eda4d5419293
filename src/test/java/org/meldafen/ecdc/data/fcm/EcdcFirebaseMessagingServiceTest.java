/*
 * Sends FCM messages to EcdcFirebaseMessagingService as intents and checks what ends up in Realm
 * and in the NotificationManager shadow. Each push builds the service, delivers one intent and
 * idles the main looper. The tests then read that type's messages back from Realm as detached
 * copies and list the notifications posted so far. The three tests show a plain message stored and
 * shown, a chat whose JSON body gives sender and text and that a preference can keep from being
 * shown, a survey stored unshown, and a message without a type left out of Realm.
 */
package org.meldafen.ecdc.data.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import app.data.realm.MessageQueries;
import app.prefs.AppPrefs;

import com.google.firebase.messaging.FirebaseMessagingService;

import io.realm.Realm;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.data.model.message.Message;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Y13: a push message reaches the messaging service, is stored and shown. */
@RunWith(RobolectricTestRunner.class)
public class EcdcFirebaseMessagingServiceTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /**
     * Only the type is optional: passing null leaves the extra out, so the service sees a message
     * with no type at all.
     */
    private static void push(String type, String title, String text) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        if (type != null) intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("message", text);
        // idle(0) after startCommand lets the storing and the notification finish before the
        // caller asserts.
        Robolectric.buildService(EcdcFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        AppTestRule.idle(0);
    }

    private static List<Message> stored(int type) {
        try (Realm realm = Realm.getDefaultInstance()) {
            // copyFromRealm detaches the results so they can still be read after
            // try-with-resources closes the Realm.
            return realm.copyFromRealm(MessageQueries.findMessagesByType(realm, type, true));
        }
    }

    private static List<Notification> shown() {
        Context context = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void messageIsStoredAndShown() {
        app.registeredUser();
        push("9", "Hello", "Welcome to the app");

        List<Message> messages = stored(9);
        assertEquals(1, messages.size());
        assertEquals("Welcome to the app", messages.get(0).getContent());
        assertTrue(messages.get(0).isShown());
        // The first notification posted must carry the push's title and use the messages channel.
        Notification notification = shown().get(0);
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("CHANNEL_MESSAGES", notification.getChannelId());
    }

    @Test
    public void dayCareChatTakesSenderFromJsonAndIsDroppedWhenItsMessagesAreOff() {
        app.registeredUser();
        // For type 12 the title is empty and the body is JSON: "from" becomes the sender's name
        // and "text" the content.
        push("12", "", "{\"from\":\"Teacher Lee\",\"text\":\"Bring a hat\"}");
        Message chat = stored(12).get(0);
        assertEquals("Teacher Lee", chat.getFromName());
        assertEquals("Bring a hat", chat.getContent());
        assertEquals(1, shown().size());

        // With this preference off, the second chat is still stored (two messages of type 12) but
        // no second notification is posted.
        AppPrefs.NotificationPrefs.setVelvetoMessages(RuntimeEnvironment.getApplication(), false);
        push("12", "", "{\"from\":\"Teacher Lee\",\"text\":\"Sports day\"}");
        assertEquals(2, stored(12).size());
        assertEquals(1, shown().size());
    }

    @Test
    public void surveyIsKeptUnshownAndMessageWithoutTypeIsDropped() {
        app.registeredUser();
        push("11", "Survey", "{\"url\":\"https://survey.example/s\"}");
        assertFalse(stored(11).get(0).isShown());

        // A push without a type is not stored, so the Realm still holds only the survey stored
        // above.
        push(null, "No type", "Lost");
        try (Realm realm = Realm.getDefaultInstance()) {
            assertEquals(1, realm.where(Message.class).findAll().size());
        }
    }
}
