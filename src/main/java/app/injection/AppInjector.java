package app.injection;

import app.content2.ContentStartDateSync;
import app.settings.SettingsPresenter;

import chat.ChatSender;

import compose.MessageComposePresenter;

import data.sync.ContentSync;

import geocoder.GeocoderClient;
import geocoder.GeocoderResultReceiver;

import org.meldafen.ecdc.data.anal.sync.AnalyticsSync;
import org.meldafen.ecdc.data.connect.receiver.UserProfileReceiver;
import org.meldafen.ecdc.data.connect.sender.BookmarkSender;
import org.meldafen.ecdc.data.connect.sender.VelvetoSender;
import org.meldafen.ecdc.data.connect.sender.SavedStateSender;
import org.meldafen.ecdc.data.connect.sender.UserDeviceInfoSender;
import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.progress.details.ProgressDetailsPresenter;
import org.meldafen.ecdc.ui.main.progress.overview.ProgressOverviewPresenter;

import status.StatusReceiver;

import sync.ContentSyncTask;

/**
 * Field injection for objects created elsewhere: each method fills the dependencies of an instance
 * the caller already holds and returns nothing. Method names do not always follow the parameter
 * type, for example injectAdapter takes a VelvetoSender and injectConnector a LoginActivity, so
 * match on the parameter type when calling or adding one.
 */
public interface AppInjector {

    void injectAdapter(VelvetoSender sender);

    void injectBookmarkSender(BookmarkSender sender);

    void injectGeocoderClient(GeocoderClient client);

    void injectContentStartDateSync(ContentStartDateSync sync);

    void injectUserProfileReceiver(UserProfileReceiver receiver);

    void injectUserProfileSender(UserProfileSender sender);

    void injectAnalyticsSync(AnalyticsSync sync);

    void injectSettingsPresenter(SettingsPresenter sp);

    void injectStatusReceiver(StatusReceiver receiver);

    void injectChatSender(ChatSender sender);

    void injectProgressDetailsPresenter(ProgressDetailsPresenter sender);

    void injectUserDeviceInfoSender(UserDeviceInfoSender sender);

    /**
     * Fills a ContentSyncTask despite the name; it receives four dependencies.
     */
    void injectSyncTracker(ContentSyncTask contentSyncTask);

    void injectContentSync(ContentSync contentSyncInterface);

    void injectProgressOverviewPresenter(ProgressOverviewPresenter progressOverviewFragment);

    void injectConnector(LoginActivity loginActivity);

    void injectTrackerSender(SavedStateSender sender);

    void injectGeocoderResultReceiver(GeocoderResultReceiver geocoderResultReceiver);

    void injectMainActivity(MainActivity mainActivity);

    void injectMessageComposePresenter(MessageComposePresenter messageComposePresenter);
}
