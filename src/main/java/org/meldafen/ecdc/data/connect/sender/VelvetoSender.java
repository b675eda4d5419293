/*
 * Registers a new velveto with the server from the province, area, name and coordinates held by a
 * ColorResolver. The call is enqueued, and its integer reply is the new velveto id passed to
 * SaveVelvetoResponseListener.onSuccess. Every other outcome ends in onFailure, with a flag that
 * marks the already-registered case.
 */
package org.meldafen.ecdc.data.connect.sender;

import android.content.Context;

import app.injection.ComponentSource;

import registration.ColorResolver;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.request.AddNewVelvetoRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VelvetoSender {

    public ApiClientJson apiClientJson;

    public VelvetoSender(Context context) {
        ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);
    }

    public void saveNewVelvetoAtServer(ColorResolver locationColor, final SaveVelvetoResponseListener onCompleteListener) {
        AddNewVelvetoRequest request = new AddNewVelvetoRequest(
                locationColor.getProvinceCode(),
                locationColor.getAreaName(),
                locationColor.getVelvetoName(),
                locationColor.getLatitude(),
                locationColor.getLongitude()
        );
        Call<Integer> call = apiClientJson.saveNewVelveto(request);
        call.enqueue(new Callback<Integer>() {

            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {

                // A successful status with an empty body still takes the failure branch, because
                // velvetoId is then null.
                Integer velvetoId = response.body();

                if (response.isSuccessful() && velvetoId != null) {
                    onCompleteListener.onSuccess(velvetoId);
                } else {
                    boolean alreadyRegistered = false;
                    // Only status 406 sets alreadyRegistered; a 500 reply, or a successful status
                    // with no body, gives onFailure(false).
                    if (response.code() == 406) {
                        alreadyRegistered = true;
                    }
                    onCompleteListener.onFailure(alreadyRegistered);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                // Transport errors never report alreadyRegistered.
                onCompleteListener.onFailure(false);
            }
        });
    }

    /**
     * Each request calls exactly one of these two methods, once.
     */
    public interface SaveVelvetoResponseListener {
        void onSuccess(int velvetoId);
        void onFailure(boolean alreadyRegistered);
    }
}
