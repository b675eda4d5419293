/*
 * Robolectric tests for the messages screen. The helper push feeds a data payload straight into
 * the app's FCM service, and profile rewrites the stored default user's type and permission level
 * in Realm. The helper openMessages taps the bottom-bar button and returns the list fragment for
 * the tab shown, and list finds a tab's list among the child fragments of MessageMainFragment by
 * its PARAM_TYPE argument. A test that changes the profile must do so before the activity
 * launches, so the screens read the changed values. The tests cover listing and filtering,
 * composing and sending, asking for permission by email, and opening one message.
 */
package org.meldafen.ecdc.ui.content.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.meldafen.ecdc.ui.main.MainScreen.click;
import static org.meldafen.ecdc.ui.main.MainScreen.dialog;
import static org.meldafen.ecdc.ui.main.MainScreen.download;
import static org.meldafen.ecdc.ui.main.MainScreen.row;
import static org.meldafen.ecdc.ui.main.MainScreen.shown;
import static org.meldafen.ecdc.ui.main.MainScreen.start;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.data.realm.UserProfileQueries;
import app.prefs.AppPrefs;

import backend.BackendServer;

import com.google.firebase.messaging.RemoteMessage;

import io.realm.Realm;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.meldafen.ecdc.AppTestRule;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.fcm.EcdcFirebaseMessagingService;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.model.user.UserType;
import org.meldafen.ecdc.ui.content.message.compose.MessageComposeFragment;
import org.meldafen.ecdc.ui.content.message.list.MessageListFragment;
import org.meldafen.ecdc.ui.content.message.single.MessageSingleFragment;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs M1-M5: the messages screen, its lists, composing, asking to send, one message. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public AppTestRule app = new AppTestRule();

    /** A push message as the app receives it (FCM data payload). */
    private static void push(String title, String text, int type) {
        // The payload keys are title, message and type. The type is stored as a string because the
        // data of a RemoteMessage is a map of strings.
        Bundle data = new Bundle();
        data.putString("title", title);
        data.putString("message", text);
        data.putString("type", String.valueOf(type));
        // Builds and creates the real service and calls onMessageReceived directly, so no FCM
        // connection is involved.
        Robolectric.buildService(EcdcFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));
    }

    private static void profile(int type, int permissionLevel) {
        // The try-with-resources block closes the Realm instance. Changes to the managed profile
        // must happen inside executeTransaction.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                // This assumes a default profile exists; the tests that call it run registeredUser
                // first.
                UserProfile profile = UserProfileQueries.findDefaultProfile(r);
                profile.setType(type);
                profile.setPermissionLevel(permissionLevel);
            });
        }
    }

    /** The bottom bar's messages button opens the messages; the list of the tab shown. */
    private static MessageListFragment openMessages(MainActivity main) {
        click(main.findViewById(R.id.action_messages));
        MessageMainFragment messages = (MessageMainFragment) shown(main);
        // The position of the current pager item is matched against the PARAM_TYPE of each list
        // fragment.
        return list(messages, messages.viewpager.getCurrentItem());
    }

    /** M1, M2: two tabs (all, day-care); each lists the received messages it is for. */
    @Test
    public void tabsListTheReceivedMessages() {
        MainActivity main = start(app, true);
        push("Snack time", "Please bring fruit tomorrow.", 9);
        // In these tests the type-12 push appears under the day-care tab, and its text is a JSON
        // object whose from and text fields are shown separately.
        push("Class news", "{\"from\":\"Ms Dlamini\",\"text\":\"We sing on Friday.\"}", 12);

        MessageListFragment all = openMessages(main);
        MessageMainFragment messages = (MessageMainFragment) shown(main);
        assertEquals(2, messages.tabBar.getTabCount());
        assertEquals("All", ((TextView) messages.tabBar.getTabAt(0).getCustomView().findViewById(R.id.text_title)).getText().toString());
        assertEquals("Day-care", ((TextView) messages.tabBar.getTabAt(1).getCustomView().findViewById(R.id.text_title)).getText().toString());
        // Both pushes appear in the All tab.
        assertEquals(2, all.recyclerView.getAdapter().getItemCount());
        assertNotNull(row(all.recyclerView, "Please bring fruit tomorrow."));
        assertEquals(View.GONE, all.emptyListTv.getVisibility());

        // Selecting tab 1 lets the pager create that tab's list fragment. The idle gives it time
        // to be added before list() searches for it.
        messages.tabBar.getTabAt(1).select();
        AppTestRule.idle(1000);
        MessageListFragment dayCare = list(messages, 1);
        assertEquals(1, dayCare.recyclerView.getAdapter().getItemCount());
        View row = row(dayCare.recyclerView, "We sing on Friday.");
        assertNotNull(row);
        // The row of the type-12 message shows its from field as "Message from …".
        assertNotNull(org.meldafen.ecdc.ui.main.MainScreen.find(row, "Message from Ms Dlamini"));
    }

    private static MessageListFragment list(MessageMainFragment messages, int tab) {
        for (Fragment child : messages.getChildFragmentManager().getFragments()) {
            // Matching on the PARAM_TYPE argument keeps the lookup independent of the order in
            // which the pager added its fragments.
            if (child instanceof MessageListFragment && child.getArguments().getInt("PARAM_TYPE") == tab) {
                return (MessageListFragment) child;
            }
        }
        // If the pager has not yet created the list for the tab, the test fails here.
        throw new AssertionError("no list for tab " + tab);
    }

    /** M2: with no messages the list says so. */
    @Test
    public void emptyListSaysSo() {
        MainActivity main = start(app, true);
        MessageListFragment all = openMessages(main);
        assertEquals(0, all.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, all.emptyListTv.getVisibility());
        assertEquals("There are no messages yet.", all.emptyListTv.getText().toString());
    }

    /** M3: a teacher who may send writes a message to all members; an empty one is refused. */
    @Test
    public void composeRefusesAnEmptyMessageAndSendsOne() {
        app.registeredUser();
        // A teacher with permission level 1 sees the create button and gets the composer. With
        // level 0 (see M4) the same button opens a request dialog instead.
        profile(UserType.TEACHER, 1);
        // The activity is launched only after the profile is changed, so the composer shows this
        // user as the sender.
        MainActivity main = AppTestRule.next(app.launch());
        MessageListFragment list = openMessages(main);
        assertEquals(View.VISIBLE, list.buttonCreate.getVisibility());
        click(list.buttonCreate);
        MessageComposeFragment compose = (MessageComposeFragment) list.getParentFragmentManager().findFragmentByTag("MessageComposeFragment");
        assertNotNull(compose);
        assertEquals("Thandi Mokoena", compose.textFromValue.getText().toString());
        assertEquals("All day-care teachers", compose.textToValue.getText().toString());

        // Sending from the toolbar with an empty message body opens the refusal dialog instead of
        // sending.
        click(compose.getView().findViewById(R.id.toolbar_send));
        Dialog refused = dialog();
        assertEquals("Please write a message first.", ((TextView) refused.findViewById(android.R.id.message)).getText().toString());
        refused.dismiss();

        click(compose.getView().findViewById(R.id.container_to));
        Dialog picker = dialog();
        View choice = org.meldafen.ecdc.ui.main.MainScreen.find(picker.getWindow().getDecorView(), "All members");
        // The text "All members" may sit in a child of the clickable row, so the loop walks up the
        // parents to the first view that has a click listener.
        while (!choice.hasOnClickListeners()) {
            choice = (View) choice.getParent();
        }
        click(choice);
        assertEquals("All members", compose.textToValue.getText().toString());

        ((EditText) compose.getView().findViewById(R.id.edit_message)).setText("We visit the zoo on Friday.");
        click(compose.getView().findViewById(R.id.button_send_action));
        AlertDialog confirm = (AlertDialog) dialog();
        assertEquals("This message goes to all members. Send it?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        // Confirming starts the send; the toast confirms it. The idle lets the composer close, so
        // it is no longer found by its tag.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppTestRule.waitUntil(() -> "Your message has been sent.".equals(ShadowToast.getTextOfLatestToast()));
        AppTestRule.idle(500);
        assertNull(list.getParentFragmentManager().findFragmentByTag("MessageComposeFragment"));
    }

    /** M4: a teacher not allowed to send is offered an email asking for permission. */
    @Test
    public void teacherWithoutPermissionAsksByEmail() {
        app.registeredUser();
        profile(UserType.TEACHER, 0);
        MainActivity main = AppTestRule.next(app.launch());
        MessageListFragment list = openMessages(main);
        click(list.buttonCreate);
        AlertDialog ask = (AlertDialog) dialog();
        assertTrue(((TextView) ask.findViewById(android.R.id.message)).getText().toString().startsWith("Teachers can send messages"));
        // Accepting the dialog starts a chooser activity wrapping an email intent. Robolectric
        // records the chooser, and the test reads it back.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the email intent as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // For a mailto data URI the scheme-specific part is the recipient address.
        assertEquals("support@ecdc.example", mail.getData().getSchemeSpecificPart());
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Little Stars"));
    }

    /** M5: a message on the home list opens on its own, with its title and text. */
    @Test
    public void homeListOpensOneMessage() {
        MainActivity main = start(app, true);
        download(main);
        // Going back after the download returns to the home list, which the next line casts to
        // HomeListFragment.
        main.onBackPressed();
        RecyclerView home = ((org.meldafen.ecdc.ui.main.home.list.HomeListFragment) shown(main)).recyclerView;
        click(row(home, "Good morning"));
        MessageSingleFragment message = (MessageSingleFragment) shown(main);
        assertEquals("Good morning", message.titleTv.getText().toString());
        assertEquals("Today we count stones.", message.messageTv.getText().toString());
    }

    /** M2: with day-care messages turned off, they leave the list and their tab says why. */
    @Test
    public void dayCareMessagesTurnedOff() {
        MainActivity main = start(app, true);
        push("Snack time", "Please bring fruit tomorrow.", 9);
        push("Class news", "{\"from\":\"Ms Dlamini\",\"text\":\"We sing on Friday.\"}", 12);
        // The preference is turned off after both pushes have arrived, so the filtering happens
        // when the lists are built. The All tab then holds only the type-9 message.
        AppPrefs.NotificationPrefs.setVelvetoMessages(main, false);

        MessageListFragment all = openMessages(main);
        assertEquals(1, all.recyclerView.getAdapter().getItemCount());
        MessageMainFragment messages = (MessageMainFragment) shown(main);
        messages.tabBar.getTabAt(1).select();
        AppTestRule.idle(1000);
        MessageListFragment dayCare = list(messages, 1);
        assertEquals(0, dayCare.recyclerView.getAdapter().getItemCount());
        // Instead of the usual empty text, the day-care tab explains that the setting hides its
        // messages.
        assertEquals("Day-care messages are turned off in the settings.", dayCare.emptyListTv.getText().toString());
        assertEquals(View.VISIBLE, dayCare.emptyListTv.getVisibility());
    }

    /** M3: without a connection the message is not sent and the composer says so. */
    @Test
    public void sendingWithoutAConnectionFails() {
        MainActivity main = start(app, true);
        MessageListFragment list = openMessages(main);
        click(list.buttonCreate);
        MessageComposeFragment compose = (MessageComposeFragment) list.getParentFragmentManager().findFragmentByTag("MessageComposeFragment");
        ((EditText) compose.getView().findViewById(R.id.edit_message)).setText("We visit the zoo on Friday.");
        // With the backend stopped, the send fails, and the composer shows an error dialog.
        // Because that dialog appears asynchronously, the test waits for it.
        BackendServer.stop();
        click(compose.getView().findViewById(R.id.button_send_action));
        AppTestRule.waitUntil(() -> dialog() instanceof AlertDialog);
        assertEquals("The message could not be sent. Check your internet connection.",
                ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // The composer stays open after the failure, so the user can try again.
        assertNotNull(list.getParentFragmentManager().findFragmentByTag("MessageComposeFragment"));
    }
}
