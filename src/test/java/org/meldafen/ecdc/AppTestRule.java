package org.meldafen.ecdc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.data.realm.LocationDao;
import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.data.realm.VelvetoDao;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.meldafen.ecdc.data.connect.ApiClient;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.model.user.UserType;
import org.meldafen.ecdc.data.model.velveto.Velveto;
import org.meldafen.ecdc.ui.main.SplashActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start for job tests (a JUnit rule: {@code @Rule public AppTestRule start = new AppTestRule();};
 * a field named {@code app} would hide the packages app.*).
 * It starts the backend stand-in (stubs/backend) and points the app at it (ecdc.api.url);
 * {@link #loggedInUser()} and {@link #registeredUser()} store a user who has logged in (and
 * registered), the way login and registration store one; {@link #launch()} starts SplashActivity from the launcher intent and lets
 * the splash run; {@link #next(Activity)} starts the activity another one asked for;
 * {@link #waitUntil(BooleanSupplier)} runs the main looper until the backend's answers are in.
 */
public class AppTestRule extends ExternalResource {
    /** The Google account the stored user logged in with (the sign-in stand-in's id token). */
    public static final String ACCOUNT_TOKEN = "google-id-token-thandi";

    /** The backend stand-in's base URL. */
    public String url;
    /** The server token of the logged-in user. */
    public String token;

    @Override
    protected void before() throws IOException {
        // The app's background work (RxJava's io scheduler) runs on the thread that starts it, so each
        // step of a job is done when the looper has run; answers still come back through the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        url = BackendServer.start("stubs/backend/content.json");
        // JobIntentService keeps the job queue of the first app it served; each test has its own app.
        try {
            java.lang.reflect.Field queues = androidx.core.app.JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
            queues.setAccessible(true);
            ((java.util.Map<?, ?>) queues.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        System.setProperty("ecdc.api.url", url);
    }

    @Override
    protected void after() {
        // Runs what the test left queued, such as ButterKnife's re-enabling of clicks, which is
        // static and would otherwise swallow the next test's first click.
        shadowOf(Looper.getMainLooper()).idle();
        RxJavaPlugins.reset();
        BackendServer.stop();
        System.clearProperty("ecdc.api.url");
        // The next test's app gets its own EventBus: this test's screens, never destroyed, stay subscribed to this one.
        try {
            java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Logs in at the backend (POST register) with the Google account {@link #ACCOUNT_TOKEN} and
     * stores the user with its server token, as login does, the legal agreement accepted; the
     * profile is not registered yet.
     */
    public AppTestRule loggedInUser() {
        JsonObject login = new JsonObject();
        login.addProperty("credentials", ACCOUNT_TOKEN);
        login.addProperty("mode", 3);
        login.addProperty("app", 1);
        JsonObject auth = JsonParser.parseString(send("POST", "register", login.toString(), "")).getAsJsonObject();
        token = auth.get("token").getAsString();
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                User user = UserQueries.findCurrentUser(r);
                user.setAuthToken(token);
                user.setServerUserId(auth.get("userid").getAsInt());
                user.setLoginType(2);
                UserProfileQueries.findDefaultProfile(r).setIsLegalAgreementConsentGiven(true);
            });
        }
        ApiClient.setUserAuthToken(token);
        return this;
    }

    /**
     * {@link #loggedInUser()}, then saves the registered profile at the backend (PUT profile) and
     * in the app's Realm: Thandi Mokoena, an English-speaking parent whose child goes to Little
     * Stars in Johannesburg, Gauteng.
     */
    public AppTestRule registeredUser() {
        loggedInUser();
        send("PUT", "profile", "{\"firstname\":\"Thandi\",\"lastname\":\"Mokoena\",\"usertype\":1,\"has_velveto\":true,"
                + "\"languages\":\"eng\",\"crecheid\":2,\"marketing\":false,\"location\":{\"city\":\"Johannesburg\","
                + "\"countrycode\":\"ZA\",\"regioncode\":\"ZA-GT\",\"latitude\":-26.2,\"longitude\":28.04}}", token);
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(r -> {
                UserProfile profile = UserProfileQueries.findDefaultProfile(r);
                profile.setType(UserType.PARENT);
                profile.setFirstName("Thandi");
                profile.setLastName("Mokoena");
                profile.setLanguagesFromList(java.util.Collections.singletonList("eng"));
                profile.setCurrentLanguage("eng");
                profile.setUsesVelveto(true);
                profile.setVelveto(VelvetoDao.saveVelveto(r, new Velveto(2, "Little Stars", 0)));
                profile.setLocation(LocationDao.saveLocation(r, new Location("ZA-GT", "Johannesburg", -26.2, 28.04)));
                profile.setDirty(false);
            });
        }
        return this;
    }

    /** The profile the backend holds for the logged-in user (GET profile). */
    public JsonObject serverProfile() {
        return JsonParser.parseString(send("GET", "profile", null, token)).getAsJsonObject();
    }

    /** The intent the launcher starts the app with. */
    public static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(new ComponentName(RuntimeEnvironment.getApplication(), SplashActivity.class));
    }

    /** Starts the app from the launcher intent and lets the splash run (3 s). */
    public SplashActivity launch() {
        return launch(launcherIntent());
    }

    /** Starts SplashActivity with the given intent and lets the splash run (3 s). */
    public SplashActivity launch(Intent intent) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        idle(3000);
        return splash;
    }

    /** The next intent the app started for one of its own activities (others, such as a sign-in, are passed over), or null. */
    public static Intent nextStarted(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    /** Creates, starts and resumes the next activity of the app's that {@code from} started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        Intent intent = nextStarted(from);
        assertNotNull("no activity was started by " + from, intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle(0);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the view and runs what the click queued (ButterKnife lets the next click through only then). */
    public static void click(View view) {
        assertTrue("not shown: " + view, view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper's tasks due within the next millis milliseconds, a frame (16 ms) at a time. */
    public static void idle(long millis) {
        do {
            long step = Math.min(16, millis);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            millis -= step;
            // A real millisecond a frame lets the app's background threads keep up with the looper's clock.
            try {
                Thread.sleep(1);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (millis > 0);
    }

    /** Runs the main looper a frame at a time (the backend answers on other threads) until the condition holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle(16);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A detached copy of the app's profile as it is stored now. */
    public static UserProfile profile() {
        try (Realm realm = Realm.getDefaultInstance()) {
            return realm.copyFromRealm(UserProfileQueries.findDefaultProfile(realm));
        }
    }

    /** Changes the stored data in one transaction, as the app would. */
    public static void update(Realm.Transaction change) {
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(change);
        }
    }

    /** Runs the main looper, frames included, until the condition holds (at most 10 s of its time). */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle(100);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits until the app's calls to the backend have answered and the answers have run on the main looper. */
    public static void settle() {
        okhttp3.Dispatcher calls = org.meldafen.ecdc.ui.main.app.EcdcApplication.getApiClient().dispatcher();
        for (int round = 0; round < 2; round++) {
            waitUntil(() -> calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0);
            idle(100);
        }
    }

    private String send(String method, String path, String json, String token) {
        Request request = new Request.Builder().url(url + path).header("Authorization", "Bearer " + token)
                .method(method, json == null ? null : RequestBody.create(MediaType.parse("application/json"), json)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) throw new AssertionError(method + " " + path + ": " + response.code());
            return response.body().string();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
