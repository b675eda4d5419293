/*
 * Fetches the user profile from the server and writes it into the default Realm profile.
 * getUserProfileFromServer enqueues the Retrofit call. A failed or non-2xx response reports false,
 * and a cache-confirmed 304 reports true without saving. Otherwise the body goes through
 * handleUserProfileResponse to onGetUserProfileFromServerSuccess, which notes the old content
 * start date and then saves children, profile fields, velveto and location. It then posts a
 * navigation refresh event and schedules a content sync only if the start date changed.
 */
package org.meldafen.ecdc.data.connect.receiver;

import android.content.Context;

import app.data.realm.ChildQueries;
import app.data.realm.VelvetoDao;
import app.data.realm.LocationDao;
import app.data.realm.UserProfileQueries;

import app.format.DateFormatter;

import app.injection.ComponentSource;

import io.realm.Realm;

import java.net.HttpURLConnection;
import java.util.Date;
import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.response.UserProfileResponse;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.velveto.Velveto;
import org.meldafen.ecdc.data.model.user.UserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.content2.ContentStartDateSync;
import events.RefreshNavigationMenuEvent;
import org.greenrobot.eventbus.EventBus;

public class UserProfileReceiver {

    /**
     * Receives true after a save or an unchanged-profile reply, and false on a network failure or
     * a non-2xx status.
     */
    public interface FetchUserProfileListener{
        void onGetUserProfileFromServerFinished(boolean success);
    }

    /**
     * Set through injection in the constructor, so getUserProfileFromServer depends on the
     * constructor having run.
     */
    public ApiClientJson apiClientJson;

    /**
     * The application context must implement ComponentSource, otherwise this cast throws
     * ClassCastException.
     */
    public UserProfileReceiver(Context context) {
        ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);
    }

    private static void onGetUserProfileFromServerSuccess(Context context,
            FetchUserProfileListener fetchUserProfileListener,
            UserProfileResponse userProfileResFromServer, boolean isLoggingIn) {
        // A Realm instance is opened for this method alone and closed in finally, even if saving
        // throws.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            UserProfile userProfile = UserProfileQueries.findDefaultProfile(realm);
            // The default profile must exist. Its start date is read before saving so that a
            // change can be detected afterwards.
            Date previousContentStartDate = userProfile.getContentStartDate();

            saveUserProfileFromServer(realm, userProfileResFromServer,
                isLoggingIn);
            // The drawer offers the agenda to super users only: it follows the permissions just saved.
            EventBus.getDefault().post(new RefreshNavigationMenuEvent());

            // Both dates null, or both equal, counts as unchanged. For example, null before and a
            // parsed date after counts as changed and triggers a sync.
            boolean isStartDateChanged =
                !((userProfile.getContentStartDate() == null && previousContentStartDate == null)
                    || (userProfile.getContentStartDate() != null && previousContentStartDate != null
                    && userProfile.getContentStartDate().equals(previousContentStartDate)));
            if (isStartDateChanged) {
                ContentStartDateSync.scheduleContentSync(context.getApplicationContext(),
                    false);
            }
            // Runs before the Realm is closed. If saving throws, the listener is never called.
            fetchUserProfileListener.onGetUserProfileFromServerFinished(true);
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    /**
     * Must run while the caller's executeTransaction block is active. The old velveto is deleted before saving, and
     * an absent velveto clears the link.
     */
    private static void saveVelvetoFromServerResponseNoTransaction(Realm realm,
            UserProfileResponse userProfileResFromServer, UserProfile userProfile) {
        if (userProfile.getVelveto() != null) {
            VelvetoDao.deleteVelvetoById(realm, userProfile.getVelveto().getId());
        }
        Velveto velveto = userProfileResFromServer.getVelveto();
        if (velveto != null) {
            // The object returned by saveVelveto, not the parsed one, is what gets linked to the
            // profile.
            velveto = VelvetoDao.saveVelveto(realm, velveto);
        }
        userProfile.setVelveto(velveto);
    }

    private static void saveLocationFromProfileNoTransaction(Realm realm,
            UserProfileResponse userProfileResFromServer, UserProfile userProfile) {
        // A missing location leaves the stored one untouched, unlike velveto, which is cleared.
        if (userProfileResFromServer.getLocation() ==  null) {
            return;
        }
        Location userProfileLocationOld = userProfile.getLocation();
        if (userProfileLocationOld != null) {
            LocationDao.deleteLocationById(realm, userProfileLocationOld.getId());
        }
        // copyToRealmOrUpdate relies on the transaction opened by the caller and returns the
        // managed copy, which is then linked.
        Location userProfileLocationNew =
            realm.copyToRealmOrUpdate(userProfileResFromServer.getLocation());
        userProfile.setLocation(userProfileLocationNew);
    }

    private static void saveUserProfileFromServer(Realm realm,
            UserProfileResponse userProfileResFromServer,
            boolean isLoggingIn) {
        final UserProfile userProfile = UserProfileQueries.findDefaultProfile(realm);
        // Parsed before the transaction because the lambda can only capture an effectively final
        // local.
        Date contentStartDate = DateFormatter.parseDate(userProfileResFromServer.getStartDate());
        // Children are replaced before the executeTransaction block so findAllChildren inside it sees the new set.
        ChildQueries.deleteAllChildren(realm);
        ChildQueries.saveChildren(realm, userProfileResFromServer.getChildren());

        realm.executeTransaction(transactionRealm -> {
            userProfile.setFirstName(userProfileResFromServer.getFirstName());
            userProfile.setLastName(userProfileResFromServer.getLastName());
            userProfile.setEmail(userProfileResFromServer.getEmail());
            userProfile.setPhoneNumber(userProfileResFromServer.getPhoneNumber());
            userProfile.setContentStartDate(contentStartDate);
            userProfile.setPermissionLevel(userProfileResFromServer.getPermissionLevel());
            //keep the local marketing consent while logging in
            if (!isLoggingIn) {
                userProfile.setMarketingConsentGiven(userProfileResFromServer.isMarketingConsentGiven());
            }
            // A usertype of 0, which Gson also leaves when the key is missing, keeps the stored
            // type.
            if (userProfileResFromServer.getUserType() != 0) {
                userProfile.setType(userProfileResFromServer.getUserType());
            }
            userProfile.setChildren(ChildQueries.findAllChildren(realm));
            userProfile.setUsesVelveto(userProfileResFromServer.isUsesVelveto());
            userProfile.setLanguages(userProfileResFromServer.getLanguages());
            // The first language becomes the current one. An empty list makes get(0) throw, and
            // executeTransaction then cancels every change made in this block.
            List<String> languages = userProfile.getLanguagesList();
            String defaultLanguageCode = languages.get(0);
            userProfile.setCurrentLanguage(defaultLanguageCode);
            // Velveto and location are saved in the same transaction as the fields, so either all
            // of them are committed or none are.
            saveVelvetoFromServerResponseNoTransaction(realm, userProfileResFromServer,userProfile);
            saveLocationFromProfileNoTransaction(realm, userProfileResFromServer,userProfile);

            // After a regular refresh the profile is marked clean. During login the dirty flag
            // stays as it was, along with the local marketing consent.
            if (!isLoggingIn) {
                userProfile.setDirty(false);
            }
        });
    }

    /**
     * Returns at once. The outcome reaches fetchUserProfileListener from a Retrofit callback.
     */
    public void getUserProfileFromServer(final Context context, final boolean isLoggingIn,
            final FetchUserProfileListener fetchUserProfileListener) {
        Call<UserProfileResponse> userProfileCall = apiClientJson.getUserProfile();
        userProfileCall.enqueue(new Callback<UserProfileResponse>() {
            @Override
            public void onFailure(Call<UserProfileResponse> call, Throwable t) {
                // Network errors and failures while converting the response body end here.
                fetchUserProfileListener.onGetUserProfileFromServerFinished(false);
            }

            @Override
            public void onResponse(Call<UserProfileResponse> call,
                    Response<UserProfileResponse> response) {
                // With OkHttp's cache, a server 304 turns into a successful response built from
                // the cache. Only networkResponse shows the 304, and the cached body is not saved
                // again.
                if (response.isSuccessful() && response.raw().networkResponse() != null
                    && response.raw().networkResponse().code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                    fetchUserProfileListener.onGetUserProfileFromServerFinished(true);
                    return;
                }
                if (response.isSuccessful()) {
                    handleUserProfileResponse(context, fetchUserProfileListener, response.body(),
                        isLoggingIn);
                } else {
                    fetchUserProfileListener.onGetUserProfileFromServerFinished(false);
                }
            }
        });
    }

    /**
     * Saves an already parsed response without any network call. The response must be non-null,
     * because every profile field is read from it.
     */
    public static void handleUserProfileResponse(Context context,
            FetchUserProfileListener fetchUserProfileListener,
            UserProfileResponse userProfileResFromServer, boolean isLoggingIn) {
        onGetUserProfileFromServerSuccess(context, fetchUserProfileListener,
            userProfileResFromServer, isLoggingIn);
    }

}
