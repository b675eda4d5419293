/*
 * Runs the message list screen. It picks message group ids from the mode and the velveto
 * notification setting, queries Realm for them, and hands the live results to the list adapter. A
 * change listener on those results turns off loading and shows the empty dialog when the adapter
 * holds no rows. setListView must be called before loadMessages, which otherwise does nothing. The
 * listener is removed before each new query and on stop. Font-size events from the event bus
 * resize the list rows.
 */
package app.message.list;

import android.content.Intent;
import android.net.Uri;

import base.AppContext;

import app.dialog.AlertDialogBuilder;

import app.content2.ContentStartDateSync;
import app.data.realm.MessageQueries;
import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.holder.IndexHolder;
import app.prefs.AppPrefs;
import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;

import io.realm.RealmResults;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.message.Message;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class MessagePresenter extends BasePresenter {
	
	public MessageAdapterView listView;
	public int mode;
	public MessageScreen screen;
	public RealmResults<Message> messages;

	public MessagePresenter(AppContext Context, MessageScreen screen, int mode) {
		super(Context, screen);
		this.mode = mode;
		this.screen = screen;
		updateEmptyText();
		// Composing is enabled for teachers even when they may not send messages; for them
		// onComposeClicked shows the permission dialog instead of the composer.
		screen.setComposeEnabled(getUserProfile().isTeacher() || getUserProfile().maySendMessages());
	}
	
	private void onMessagesLoaded(RealmResults<Message> messages) {
		screen.setLoading(false);
		// The dialog visibility is decided by the adapter's row count, not by the results passed
		// in.
		screen.setDialogVisible(listView.getItemCount() == 0);
	}

	// message group ids to show for the current mode
	public final Integer[] getMessageTypes() {
		boolean velvetoNotificationEnabled = AppPrefs.NotificationPrefs.isVelvetoMessages(getContext());
		// Mode 1 asks only for group 12. With velveto messages off it gets an empty array, which
		// loadMessages treats as nothing to query.
		if (mode == 1) {
			if (velvetoNotificationEnabled) {
				return new Integer[] { 12 };
			} else {
				return new Integer[] {};
			}
		}
		// Group 12 is included only while velveto messages are enabled.
		if (velvetoNotificationEnabled) {
			return new Integer[]{8, 9, 13, 12, 2};
		} else {
			return new Integer[]{8, 9, 13, 2};
		}
	}
	
	/**
	 * For example, mode 1 with velveto messages on shows message_no_messages_velveto, while either
	 * mode with them off shows the disabled text.
	 */
	public final void updateEmptyText() {
		int emptyTextResourceId = mode == 0 ?
				StringResourceIds.message_no_messages : StringResourceIds.message_no_messages_velveto;
		boolean velvetoNotificationEnabled = AppPrefs.NotificationPrefs.isVelvetoMessages(getContext());
		if (!velvetoNotificationEnabled) {
			emptyTextResourceId = StringResourceIds.message_no_messages_velveto_disabled;
		}
		screen.showEmptyText(emptyTextResourceId);
	}

	public void onComposeClicked() {
		// Users who neither may send nor are teachers get no reaction at all.
		if (getUserProfile().maySendMessages()) {
			screen.showComposer();
		} else if (getUserProfile().isTeacher()) {
			new AlertDialogBuilder(getContext(), getFormattedString(StringResourceIds.message_compose_not_permitted, getString(
					StringResourceIds.app_name)))
					.setTitle(StringResourceIds.message_compose_not_permitted_title)
					.setCancelable(true)
					.setOkText(StringResourceIds.message_compose_not_permitted_okay)
					.setOkListener(this::sendPermissionEmail)
					.show();
		}
	}

	/**
	 * Opens a chooser for a mailto intent addressed to the support address. The subject and body
	 * are filled from the default profile's display name and velveto name and from the current
	 * user's server id.
	 */
	public final void sendPermissionEmail() {
		User user = UserQueries.findCurrentUser(getRealm());
		String mailAddress = getString(StringResourceIds.support_email);
		Intent mailIntent = new Intent(Intent.ACTION_SENDTO,
				Uri.fromParts("mailto", mailAddress, null));
		mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {mailAddress});
		mailIntent.putExtra(Intent.EXTRA_SUBJECT, getFormattedString(
				StringResourceIds.message_compose_permission_email_title, getUserProfile().getDisplayName(),
				user.getServerUserId()));
		mailIntent.putExtra(Intent.EXTRA_TEXT, getFormattedString(
				StringResourceIds.message_compose_permission_email_body,
				getUserProfile().getVelveto().getName(),
				getUserProfile().getDisplayName(),
				user.getServerUserId(),
				getString(StringResourceIds.app_name))
		);
		getContext().startActivity(Intent.createChooser(mailIntent, getString(StringResourceIds.send_email)));
	}

	public final void loadMessages() {
		// The adapter must already be attached through setListView, or there is nothing to hand
		// results to.
		if (listView == null) {
			return;
		}
		
		UserProfile user = UserProfileQueries.findDefaultProfile(getRealm());
		if (user == null) {
			return;
		}

		Integer[] groupIds = getMessageTypes();
		
		if (groupIds.length > 0) {
			screen.setLoading(true);
			if (messages != null) {
				// Detaches the previous results' listener, so the old query cannot keep calling
				// onMessagesLoaded after it has been replaced.
				messages.removeAllChangeListeners();
			}
			messages = MessageQueries.findMessagesByModule(
					getRealm(), groupIds, true,
					ContentStartDateSync.getVisibleDayCount(getContext(), user),
					user.getCurrentLanguage(), user.getCurrentModule());
			listView.updateData(messages);

			messages.addChangeListener(this::onMessagesLoaded);
			// The query has run already, so the loaded state is set now as well.
			onMessagesLoaded(messages);
		} else {
			// With no group ids to query, the old results stay in the adapter and only the empty
			// dialog is shown.
			screen.setDialogVisible(true);
		}
	}

	public void setListView(MessageAdapterView listView) {
		this.listView = listView;
	}
	
	public final void applyFontSize(int fontSize) {
		listView.setFontSize(fontSize);
		listView.notifyDataSetChanged();
	}

	@Override
	public void setRefreshing(boolean refreshing) {
		// The refreshing flag is ignored. Any refresh request simply reloads, unless the presenter
		// has been disposed.
		if (isDisposed()) {
			return;
		}
		loadMessages();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFontSizeChangedEvent(IndexHolder fontSizeEvent) {
		applyFontSize(fontSizeEvent.getIndex());
	}

	@Override
	public void stop() {
		super.stop();
		if (messages != null) {
			messages.removeAllChangeListeners();
		}
	}

}
