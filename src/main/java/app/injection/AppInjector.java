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
 * the caller already holds and returns nothing. There is one inject overload per type, so match on
 * the parameter type when calling or adding one.
 */
public interface AppInjector {

    void inject(VelvetoSender sender);

    void inject(BookmarkSender sender);

    void inject(GeocoderClient client);

    void inject(ContentStartDateSync sync);

    void inject(UserProfileReceiver receiver);

    void inject(UserProfileSender sender);

    void inject(AnalyticsSync sync);

    void inject(SettingsPresenter sp);

    void inject(StatusReceiver receiver);

    void inject(ChatSender sender);

    void inject(ProgressDetailsPresenter sender);

    void inject(UserDeviceInfoSender sender);

    /**
     * Fills a ContentSyncTask; it receives four dependencies.
     */
    void inject(ContentSyncTask contentSyncTask);

    void inject(ContentSync contentSyncInterface);

    void inject(ProgressOverviewPresenter progressOverviewFragment);

    void inject(LoginActivity loginActivity);

    void inject(SavedStateSender sender);

    void inject(GeocoderResultReceiver geocoderResultReceiver);

    void inject(MainActivity mainActivity);

    void inject(MessageComposePresenter messageComposePresenter);
}
