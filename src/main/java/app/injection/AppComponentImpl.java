/*
 * Wires one AppModule into a set of cached providers and fills fields on objects created
 * elsewhere, such as activities, presenters, senders, receivers and sync tasks. Setup runs
 * builder().appModule(m).build(), and the constructor calls initialize, which wraps each factory
 * in DoubleCheck. Each dependency is therefore built on its first get and reused for the
 * component's lifetime. Every inject override forwards to a bind method, which reads the providers
 * it needs and hands the values to the matching members injector. Several factories take other
 * providers as arguments, so initialize must assign those first.
 */
package app.injection;

import android.content.Context;
import android.content.SharedPreferences;

import injection.MainActivityMembersInjector;

import app.content2.ContentStartDateSync;
import app.content2.ContentStartDateSyncMembersInjector;
import app.content2.IdValueTable;
import app.settings.SettingsPresenter;
import app.settings.SettingsPresenterInjector;
import app.sync4.SyncMembersInjector;
import app.timing.ScheduleStore;

import chat.ChatSender;
import chat.ChatSender_MembersInjector;

import compose.MessageComposePresenter;
import compose.MessageComposePresenter_MembersInjector;

import data.sync.ContentSync;
import data.sync.ContentSyncInjector;

import details.ProgressDetailsPresenter_MembersInjector;

import geocoder.GeocoderClient;
import geocoder.GeocoderClient_MembersInjector;
import geocoder.GeocoderResultReceiver;
import geocoder.GeocoderResultReceiver_MembersInjector;

import login.LoginActivity_MembersInjector;

import org.meldafen.ecdc.data.anal.sync.AnalyticsSync;
import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;
import org.meldafen.ecdc.data.connect.ApiClientText;
import org.meldafen.ecdc.data.connect.receiver.UserProfileReceiver;
import org.meldafen.ecdc.data.connect.receiver.UserProfileReceiver_MembersInjector;
import org.meldafen.ecdc.data.connect.sender.BookmarkSender;
import org.meldafen.ecdc.data.connect.sender.BookmarkSender_MembersInjector;
import org.meldafen.ecdc.data.connect.sender.VelvetoSender;
import org.meldafen.ecdc.data.connect.sender.VelvetoSender_MembersInjector;
import org.meldafen.ecdc.data.connect.sender.SavedStateSender;
import org.meldafen.ecdc.data.connect.sender.SavedStateSender_MembersInjector;
import org.meldafen.ecdc.data.connect.sender.UserDeviceInfoSender;
import org.meldafen.ecdc.data.connect.sender.UserDeviceInfoSender_MembersInjector;
import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.connect.sender.UserProfileSender_MembersInjector;
import org.meldafen.ecdc.ui.login.LoginActivity;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.main.progress.details.ProgressDetailsPresenter;
import org.meldafen.ecdc.ui.main.progress.overview.ProgressOverviewPresenter;

import progress.ProgressOverviewFragment_MembersInjector;

import status.StatusReceiver;
import status.StatusReceiver_MembersInjector;

import sync.ContentSyncTask;
import sync.ContentSyncTaskMembersInjector;

/**
 * Each instance owns its own cached dependencies, so two instances would build two API clients of
 * each kind and two ScheduleStores.
 */
public final class AppComponentImpl
        implements AppInjector {

    /**
     * Every provider field is null until initialize assigns it. After that it returns the same
     * object on each successful get.
     */
    public javax.inject.Provider<SharedPreferences> sharedPreferences;

    /**
     * Built from the sharedPreferences provider, so the ScheduleStore reads and writes the same
     * preferences that provider gives out.
     */
    public javax.inject.Provider<ScheduleStore> timerPreferences;

    /**
     * The application Context from AppModule. Four providers below take it: both JSON clients, the
     * text client and the IdValueTable.
     */
    public javax.inject.Provider<Context> context;

    public javax.inject.Provider<ApiClientJson> apiClientJson;

    public javax.inject.Provider<ApiClientJsonTime> apiClientJsonTime;

    /**
     * Holds the IdValueTable read from resource arrays. Six bind methods read it, under the names
     * sync scheduler, module config, presenter and store.
     */
    public javax.inject.Provider<IdValueTable> moduleConfig;

    /**
     * Only bindAnalyticsSync reads this provider.
     */
    public javax.inject.Provider<ApiClientText> apiClientText;

    /**
     * Nothing is built here, because initialize only wires providers. A null module is accepted at
     * this point and only shows up as a NullPointerException on the first get.
     */
    public AppComponentImpl(AppModule appModule) {
        initialize(appModule);
    }

    public static Builder builder() {
        return new Builder();
    }

    
    /**
     * Each bind method calls get on the providers it needs, which builds a dependency on first
     * use. It then returns the same instance it was given.
     */
    public final GeocoderResultReceiver bindGeocoderResultReceiver(
            GeocoderResultReceiver instance) {
        GeocoderResultReceiver_MembersInjector.injectApiClient(instance, apiClientJson.get());
        return instance;
    }

    public final VelvetoSender bindVelvetoSender(VelvetoSender instance) {
        VelvetoSender_MembersInjector.injectApiClientJson(instance, apiClientJson.get());
        return instance;
    }

    public final ChatSender bindChatSender(ChatSender instance) {
        ChatSender_MembersInjector.injectApiClient(instance, apiClientJson.get());
        return instance;
    }

    /**
     * On a fresh component this call builds the Context and then the JSON client, and later
     * bindings reuse both.
     */
    public final LoginActivity bindLoginActivity(LoginActivity instance) {
        LoginActivity_MembersInjector.injectApiClient(instance, apiClientJson.get());
        return instance;
    }

    /**
     * Two dependencies: the IdValueTable is injected as sync scheduler and the ScheduleStore as
     * sync tracker. If neither has been built yet, this also creates the Context and the
     * SharedPreferences behind them.
     */
    public final MainActivity bindMainActivity(MainActivity instance) {
        MainActivityMembersInjector.injectSyncScheduler(instance, moduleConfig.get());
        MainActivityMembersInjector.injectSyncTracker(instance, timerPreferences.get());
        return instance;
    }

    public final MessageComposePresenter bindMessageComposePresenter(MessageComposePresenter instance) {
        MessageComposePresenter_MembersInjector.injectApiClient(instance, apiClientJson.get());
        return instance;
    }

    /**
     * Receives only the IdValueTable and no API client, as does bindStatusReceiver.
     */
    public final ProgressDetailsPresenter bindProgressDetailsPresenter(
            ProgressDetailsPresenter instance) {
        ProgressDetailsPresenter_MembersInjector.injectModuleConfig(instance, moduleConfig.get());
        return instance;
    }

    public final ProgressOverviewPresenter bindProgressOverviewPresenter(
            ProgressOverviewPresenter instance) {
        ProgressOverviewFragment_MembersInjector.injectPresenter(instance, moduleConfig.get());
        return instance;
    }

    public final SavedStateSender bindSavedStateSender(
            SavedStateSender instance) {
        SavedStateSender_MembersInjector.injectApiClientJson(instance, apiClientJson.get());
        return instance;
    }

    public final SettingsPresenter bindSettingsPresenter(SettingsPresenter instance) {
        SettingsPresenterInjector.injectApiClient(instance, apiClientJson.get());
        return instance;
    }

    /**
     * The only binding that hands over the text client, which AppModule builds with the false
     * flag.
     */
    public final AnalyticsSync bindAnalyticsSync(AnalyticsSync instance) {
        SyncMembersInjector.injectApiClient(instance, apiClientText.get());
        return instance;
    }

    /**
     * Four injections. On a fresh component the first call builds six objects: SharedPreferences
     * then ScheduleStore, then Context and the JSON client, then the time client and the
     * IdValueTable, both reusing that Context.
     */
    public final ContentSyncTask bindContentSyncTask(ContentSyncTask instance) {
        ContentSyncTaskMembersInjector.injectSyncTracker(instance, timerPreferences.get());
        ContentSyncTaskMembersInjector.injectApiClient(instance, apiClientJson.get());
        ContentSyncTaskMembersInjector.injectApiClientTime(instance, apiClientJsonTime.get());
        ContentSyncTaskMembersInjector.injectSyncScheduler(instance, moduleConfig.get());
        return instance;
    }

    public final UserDeviceInfoSender bindUserDeviceInfoSender(
            UserDeviceInfoSender instance) {
        UserDeviceInfoSender_MembersInjector.injectApiClientJson(instance, apiClientJson.get());
        return instance;
    }

    public final StatusReceiver bindStatusReceiver(StatusReceiver instance) {
        StatusReceiver_MembersInjector.injectModuleConfig(instance, moduleConfig.get());
        return instance;
    }

    public final UserProfileReceiver bindUserProfileReceiver(
            UserProfileReceiver instance) {
        UserProfileReceiver_MembersInjector.injectApiClientJson(instance, apiClientJson.get());
        return instance;
    }

    public final UserProfileSender bindUserProfileSender(
            UserProfileSender instance) {
        UserProfileSender_MembersInjector.injectApiClientJson(instance, apiClientJson.get());
        return instance;
    }

    /**
     * Order matters: each provider passed to a create call must already be assigned. For example,
     * swapping the first two lines would hand TimerPreferencesProvider a null sharedPreferences,
     * and its get would then throw.
     */
    public final void initialize(final AppModule appModule) {
        this.sharedPreferences = dagger.internal.DoubleCheck.provider(SharedPreferencesProvider.create(appModule));
        this.timerPreferences = dagger.internal.DoubleCheck.provider(TimerPreferencesProvider.create(appModule, sharedPreferences));
        // Assigned before the four create calls below that take it as their provider argument.
        this.context = dagger.internal.DoubleCheck.provider(ContextProvider.create(appModule));
        this.apiClientJson = dagger.internal.DoubleCheck.provider(ApiClientJsonProvider.create(appModule, context));
        this.apiClientJsonTime = dagger.internal.DoubleCheck.provider(ApiClientJsonTimeProvider.create(appModule, context));

        this.moduleConfig =
                dagger.internal.DoubleCheck.provider(ModuleConfigProvider.create(appModule, context));
        this.apiClientText =
                dagger.internal.DoubleCheck.provider(ApiClientTextProvider.create(appModule, context));
    }

    public final GeocoderClient bindGeocoderClient(GeocoderClient instance) {
        GeocoderClient_MembersInjector.injectApiClient(instance, apiClientJson.get());
        return instance;
    }

    public final BookmarkSender bindBookmarkSender(BookmarkSender instance) {
        BookmarkSender_MembersInjector.injectApiClientJson(instance, apiClientJson.get());
        return instance;
    }

    /**
     * Uses both JSON clients plus the IdValueTable as store. The text client is not involved.
     */
    public final ContentSync bindContentSync(ContentSync instance) {
        ContentSyncInjector.injectApiClientTime(instance, apiClientJsonTime.get());
        ContentSyncInjector.injectApiClient(instance, apiClientJson.get());
        ContentSyncInjector.injectStore(instance, moduleConfig.get());
        return instance;
    }

    public final ContentStartDateSync bindContentStartDateSync(ContentStartDateSync instance) {
        ContentStartDateSyncMembersInjector.injectApiClient(instance, apiClientJson.get());
        return instance;
    }

    /**
     * Every inject override below forwards to its bind method and drops the returned reference,
     * since the caller already holds the instance.
     */
    @Override
    public void inject(VelvetoSender sender) {
        bindVelvetoSender(sender);
    }

    @Override
    public void inject(BookmarkSender sender) {
        bindBookmarkSender(sender);
    }

    @Override
    public void inject(GeocoderClient client) {
        bindGeocoderClient(client);
    }

    @Override
    public void inject(ContentStartDateSync sync) {
        bindContentStartDateSync(sync);
    }

    @Override
    public void inject(UserProfileReceiver receiver) {
        bindUserProfileReceiver(receiver);
    }

    @Override
    public void inject(UserProfileSender sender) {
        bindUserProfileSender(sender);
    }

    @Override
    public void inject(AnalyticsSync sync) {
        bindAnalyticsSync(sync);
    }

    @Override
    public void inject(SettingsPresenter sp) {
        bindSettingsPresenter(sp);
    }

    @Override
    public void inject(StatusReceiver receiver) {
        bindStatusReceiver(receiver);
    }

    @Override
    public void inject(ChatSender sender) {
        bindChatSender(sender);
    }

    @Override
    public void inject(ProgressDetailsPresenter sender) {
        bindProgressDetailsPresenter(sender);
    }

    @Override
    public void inject(UserDeviceInfoSender sender) {
        bindUserDeviceInfoSender(sender);
    }

    /**
     * Delegates to the four-dependency binding, the widest of all the overrides.
     */
    @Override
    public void inject(ContentSyncTask contentSyncTask) {
        bindContentSyncTask(contentSyncTask);
    }

    @Override
    public void inject(ContentSync contentSyncInterface) {
        bindContentSync(contentSyncInterface);
    }

    @Override
    public void inject(ProgressOverviewPresenter progressOverviewFragment) {
        bindProgressOverviewPresenter(progressOverviewFragment);
    }

    @Override
    public void inject(LoginActivity loginActivity) {
        bindLoginActivity(loginActivity);
    }

    @Override
    public void inject(SavedStateSender sender) {
        bindSavedStateSender(sender);
    }

    @Override
    public void inject(GeocoderResultReceiver geocoderResultReceiver) {
        bindGeocoderResultReceiver(geocoderResultReceiver);
    }

    @Override
    public void inject(MainActivity mainActivity) {
        bindMainActivity(mainActivity);
    }

    @Override
    public void inject(MessageComposePresenter messageComposePresenter) {
        bindMessageComposePresenter(messageComposePresenter);
    }

    /**
     * Holds the module until build, which hands it with AppModule.class to checkBuilderRequirement and then
     * constructs the component from it.
     */
    public static final class Builder {

        /**
         * Stays null until appModule sets it, and build checks it before use.
         */
        public AppModule module;

        /**
         * Empty on purpose; all state arrives through appModule.
         */
        public Builder() {}

        /**
         * Call appModule(...) first; otherwise the field is still null when build passes it on.
         */
        public AppInjector build() {
            dagger.internal.Preconditions.checkBuilderRequirement(this.module, AppModule.class);
            // Each build makes a new component with its own cached providers, so repeated builds
            // do not share clients.
            return new AppComponentImpl(module);
        }

        /**
         * Returns this so setup reads as builder().appModule(m).build().
         */
        public Builder appModule(final AppModule module) {
            // Rejects null at once with a NullPointerException, so a bad argument fails here
            // rather than at build.
            this.module = dagger.internal.Preconditions.checkNotNull(module);
            return this;
        }
    }



}
