/*
 * Uploads all dirty saved states in one blocking request and clears their dirty flags when the
 * server accepts them. sendDirtySavedStatesToServer loads the dirty rows, copies them out of
 * Realm, collects their ids and executes the call on the current thread, so callers must run it
 * off the main thread.
 */
package org.meldafen.ecdc.data.connect.sender;

import android.content.Context;

import app.content2.SavedStates;

import app.injection.ComponentSource;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.content.SavedState;

import app.data.realm.SavedStateQueries;

import retrofit2.Call;
import retrofit2.Response;

public class SavedStateSender {

    public ApiClientJson apiClientJson;

    public SavedStateSender(Context context) {
        ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);
    }

    /**
     * Works on the caller's Realm, the same instance the states were read from.
     */
    private void onSendSavedStatesSuccess(Realm realm, List<Integer> stateIds) {
        SavedStates.clearDirtyStates(realm, stateIds);
    }

    private boolean sendSavedStatesToServer(Context context, Realm realm, List<SavedState> dirtySavedStates) {
        // Detached copies, so they can be serialized for the request
        List<SavedState> detachedStates = new ArrayList<>(dirtySavedStates.size());
        for (SavedState state : dirtySavedStates) {
            detachedStates.add(realm.copyFromRealm(state));
        }
        // The ids come from the copies actually sent, so only those states are cleared afterwards.
        List<Integer> ids = SavedStates.toIdList(detachedStates);
        if (ids.size() == 0) {
            // Nothing to save
            return true;
        }
        Call<ResponseBody> call = apiClientJson.saveStates(detachedStates);
        Response<ResponseBody> response = null;
        try {
            response = call.execute();
            // Any reply counts as delivered: a failed status skips the clearing but still returns
            // true, so a 500 reply for three states leaves all three dirty and returns true.
            if (response != null && response.isSuccessful()) {
                onSendSavedStatesSuccess(realm, ids);
            }
        } catch (IOException ignore) {
            // Only an IOException from execute makes the result false.
            return false;
        } finally {
            if (response != null) {
                ResponseBody rawBody = response.body();
                if (rawBody != null) {
                    rawBody.close();
                }
            }
        }

        return true;
    }

    public boolean sendDirtySavedStatesToServer(Context context, Realm realm) {
        List<SavedState> dirtySavedStates = SavedStateQueries.findDirty(realm);
        return sendSavedStatesToServer(context, realm, dirtySavedStates);
    }
}
