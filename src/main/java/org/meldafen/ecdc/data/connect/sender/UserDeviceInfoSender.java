/*
 * Sends device details and the messaging token to the server asynchronously, reporting only a
 * success flag. Both public methods build their Retrofit call and hand it to reportResult, which
 * enqueues it and turns the outcome into a single ConfirmCallback.onResult call.
 */
package org.meldafen.ecdc.data.connect.sender;

import android.content.Context;

import app.cancellation.ConfirmCallback;

import app.injection.ComponentSource;

import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.request.FCMTokenRequest;
import org.meldafen.ecdc.data.connect.request.UserDeviceInfoRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserDeviceInfoSender {

    public ApiClientJson apiClientJson;

    public UserDeviceInfoSender(Context context) {
        ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);
    }

    public void saveUserDeviceInfoAtServer(UserDeviceInfoRequest request, final ConfirmCallback onCompleteListener) {
        reportResult(apiClientJson.saveUserDeviceInfo(request), onCompleteListener);
    }

    /**
     * POST token, answered the same way.
     */
    public void saveFcmTokenAtServer(FCMTokenRequest request, final ConfirmCallback onCompleteListener) {
        reportResult(apiClientJson.saveFCMToken(request), onCompleteListener);
    }

    /**
     * onResult gets true only for a successful status; any other status or a transport failure
     * gives false. The listener is called without a null check, so callers must pass one.
     */
    public static void reportResult(Call<ResponseBody> call, final ConfirmCallback onCompleteListener) {
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> callImpl, Response<ResponseBody> response) {
                onCompleteListener.onResult(response.isSuccessful());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                onCompleteListener.onResult(false);
            }
        });
    }

}
