/*
 * Uploads the default user profile and keeps its dirty flag in step with the result.
 * saveUserProfileAtServer detaches the profile from Realm, builds a UserProfileRequest from the
 * copy and enqueues the call. The reply clears the dirty flag on success or sets it on any
 * failure, each time in a transaction on a freshly opened default Realm.
 * saveUserProfileAtServerIfDirty sends only when the flag is set, with no listener. A listener,
 * when given, hears true after the flag is cleared and false after it is set.
 */
package org.meldafen.ecdc.data.connect.sender;

import android.content.Context;

import app.content2.UserProfileHelper;

import app.injection.ComponentSource;

import io.realm.Realm;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.request.UserProfileRequest;
import org.meldafen.ecdc.data.model.user.UserProfile;

import app.data.realm.UserProfileQueries;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileSender {

    /**
     * Called once per save attempt with the outcome, unless null was passed as the listener.
     */
    public interface SaveUserProfileListener {
        void onSaveUserProfileAtServerFinished(boolean success);
    }

    public ApiClientJson apiClientJson;

    public UserProfileSender(Context context) {
        ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);
    }

    /**
     * Reads from a detached copy. velvetoServerId stays 0 unless the user uses a velveto and one is
     * set.
     */
    private static UserProfileRequest generateSaveUserProfileRequest(UserProfile userProfile) {
        UserProfileRequest request = new UserProfileRequest();
        request.setFirstName(userProfile.getFirstName());
        request.setLastName(userProfile.getLastName());
        request.setEmail(userProfile.getEmail());
        request.setLanguages(userProfile.getLanguagesListStr());

        request.setPhoneNumber(userProfile.getPhoneNumber());
        request.setUserType(userProfile.getType());
        request.setChildren(userProfile.getChildren());
        request.setUsesVelveto(userProfile.isUsingVelveto());
        request.setLocation(userProfile.getLocation());
        request.setMarketingConsentGiven(userProfile.isMarketingConsentGiven());
        // Needs both conditions, so a profile marked as using a velveto but with none attached
        // sends usesVelveto true while the id field stays 0.
        if (userProfile.isUsingVelveto() && userProfile.getVelveto() != null) {
            request.setVelvetoServerId(userProfile.getVelveto().getId());
        }
        return request;
    }

    private static void onSaveUserProfileAtServerFailed() {
        // Runs from a network callback, so it opens and closes its own Realm instead of using the
        // caller's.
        Realm realm = Realm.getDefaultInstance();
        try {
            realm.executeTransaction(realmTransaction -> {
                UserProfile userProfile = UserProfileQueries.findDefaultProfile(realm);
                userProfile.setDirty(true); // not done at the server
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    private static void onSaveUserProfileAtServerSuccess(SaveUserProfileListener listener) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            final Realm localRealm = realm;
            localRealm.executeTransaction(new Realm.Transaction() {
				@Override
				public void execute(Realm bgRealm) {
                    // Inside executeTransaction, bgRealm is the same instance as localRealm, so
                    // this query runs in the open transaction.
                    UserProfile userProfile = UserProfileQueries.findDefaultProfile(localRealm);
                    UserProfileHelper.setDirty(userProfile, false);
                }
            });
            // The listener is told only after the transaction has committed, so it sees the
            // profile already marked clean.
            if (listener != null) {
                listener.onSaveUserProfileAtServerFinished(true);
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
	}

    public void saveUserProfileAtServer(Realm realm, Context context, final SaveUserProfileListener listener) {
        // Assumes a default profile exists, since its result goes straight to copyFromRealm.
        UserProfile userProfile = UserProfileQueries.findDefaultProfile(realm);
        // The request is built from plain values in the copy, and the caller's Realm is not
        // touched again once the call is enqueued.
        userProfile = realm.copyFromRealm(userProfile);
        UserProfileRequest request = generateSaveUserProfileRequest(userProfile);
        Call<ResponseBody> call = apiClientJson.saveUserProfile(request);
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    UserProfileSender.notifySaveSucceeded(listener);
                } else {
                    UserProfileSender.notifySaveFailed();
                    if (listener != null) {
                        listener.onSaveUserProfileAtServerFinished(false);
                    }
                }

				// Closed after either branch; onFailure has no body to close.
				ResponseBody rawBody = response.body();
				if (rawBody != null) {
					rawBody.close();
				}
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
				UserProfileSender.notifySaveFailed();
				if (listener != null) {
					listener.onSaveUserProfileAtServerFinished(false);
				}
            }
        });
    }

    public void saveUserProfileAtServerIfDirty(Realm realm, Context context) {
        UserProfile userProfile = UserProfileQueries.findDefaultProfile(realm);
        // When the profile is clean, no network call is made at all.
        if (userProfile.isDirty()) {
            saveUserProfileAtServer(realm, context, null);
        }
    }

    /**
     * Static entry points that the anonymous callback uses to reach the private handlers.
     */
    public static void notifySaveFailed() {
        onSaveUserProfileAtServerFailed();
    }

    public static void notifySaveSucceeded(SaveUserProfileListener listener) {
        onSaveUserProfileAtServerSuccess(listener);
    }
}
