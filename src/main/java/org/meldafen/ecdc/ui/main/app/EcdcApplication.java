/*
 * Sets up the app process: onCreate starts Firebase, runs Realm setup, registers an
 * ActivityLifecycleTracker with this object as its listener, ensures an installation id exists,
 * and builds both OkHttp clients from the user read from Realm. The tracker's foreground and
 * background calls are passed on to each registered visibility listener. The dependency component
 * is built lazily on first request.
 */
package org.meldafen.ecdc.ui.main.app;

import app.analytics.GeneralLog;

import app.analytics2.AppRealmMigration;

import app.content2.AnalyticsTracker;

import app.holder.ForegroundEvent;

import app.injection.AppComponentImpl;
import app.injection.AppInjector;
import app.injection.AppModule;
import app.injection.ComponentSource;

import app.listeners.AppVisibilityListener;

import app.prefs.AppPrefs;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import okhttp3.OkHttpClient;

import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.connect.DeveloperApiClient;
import org.meldafen.ecdc.data.model.user.User;

public class EcdcApplication extends androidx.multidex.MultiDexApplication implements ComponentSource, ActivityLifecycleTracker.VisibilityListener {

    /**
     * Static and null until initApiClients has run, which onCreate does on every launch.
     */
    public static OkHttpClient apiClient;

    public static OkHttpClient developerApiClient;

    public AppInjector appComponent;

    public ActivityLifecycleTracker lifecycleTracker;

    /**
     * Each listener is told of every foreground and background change, in list order.
     */
    public List<AppVisibilityListener> visibilityListeners = new ArrayList<AppVisibilityListener>();

    public static boolean isDebugBuild() {
        return false;
    }

    public static OkHttpClient getDeveloperApiClient() {
        return developerApiClient;
    }

    public static OkHttpClient getApiClient() {
        return apiClient;
    }

    @Override
    public void onBackgrounded() {
        // Logs through GeneralLog before telling each listener the app is hidden (false).
        GeneralLog.logAppOpen(getApplicationContext());

        for(AppVisibilityListener listener : visibilityListeners) {
            listener.onAppVisibilityChanged(false);
        }
    }

    @Override
    public void onForegrounded() {
        // Posted sticky, so a subscriber that registers after this still receives the latest
        // ForegroundEvent.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new ForegroundEvent());

        for(AppVisibilityListener listener : visibilityListeners) {
            listener.onAppVisibilityChanged(true);
        }
    }

    @Override
    public AppInjector getComponent() {
        // The first call builds the component; later calls return the same instance.
        if (appComponent == null) {
            initComponent();
        }
        return appComponent;
    }

    public final void initComponent() {
        appComponent = AppComponentImpl
                .builder()
                .appModule(new AppModule(this))
                .build();
    }

    public void initApiClients(User user) {
        developerApiClient = DeveloperApiClient.createOkHttpClient().build();
        apiClient = ApiClient.createOkHttpClient(this).build();
        // The token is taken from the given user after both clients are built.
        ApiClient.setUserAuthToken(user.getAuthToken());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        com.google.firebase.FirebaseApp.initializeApp(this);
        AppRealmMigration.configure(this);

        lifecycleTracker = new ActivityLifecycleTracker(this);
        // Registered during onCreate, so the tracker sees the starts of the first activity and of
        // every activity after it.
        registerActivityLifecycleCallbacks(lifecycleTracker);
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

        // The id is written only when absent, so the same id is kept across later launches.
        if (AppPrefs.DeviceInfoPrefs.getInstallationId(this) == null) {
            saveNewInstallId();
        }

        // The user is read and passed on inside the try block, while the Realm is still open;
        // try-with-resources closes it afterwards.
        try (Realm realm = Realm.getDefaultInstance()) {
            initApiClients(AnalyticsTracker.getUser(realm, this));
        }
    }

    public final void saveNewInstallId() {
        AppPrefs.DeviceInfoPrefs.setInstallationId(this, UUID.randomUUID().toString());
    }
}
