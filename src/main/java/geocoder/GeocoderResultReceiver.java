/*
 * Turns each request call into one nearby-place query and passes its Retrofit outcome to the
 * GeocodeCallback. The constructor fills apiClient from the application's component, so the
 * context's application must be a ComponentSource. Each query ends in either onResponse or
 * onFailure, and each of those makes one callback call.
 */
package geocoder;

import android.content.Context;

import app.geocoding.GeocodeCallback;
import app.injection.ComponentSource;

import java.util.List;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.Location;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Asks the server for the known place nearest to a point (within 50 km) and hands it to the
 * callback, or reports that there is none.
 */
public class GeocoderResultReceiver implements Callback<List<Location>> {
    public ApiClientJson apiClient;
    public final GeocodeCallback callback;

    public GeocoderResultReceiver(Context context, GeocodeCallback callback) {
        this.callback = callback;
        ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);
    }

    public void request(double latitude, double longitude) {
        // Passing this object as the Callback routes the reply to onResponse or onFailure. The
        // receiver keeps no per-request state, so several requests may share it.
        apiClient.getNearbyVelvetoCities(latitude, longitude, 50000, 0, 1).enqueue(this);
    }

    @Override
    public void onResponse(Call<List<Location>> call, Response<List<Location>> response) {
        List<Location> body = response.body();
        // A successful response can still carry a null or empty body, and both are reported as an
        // error. Only the first element of a non-empty list is passed on.
        if (response.isSuccessful() && body != null && !body.isEmpty()) {
            callback.onSuccess(body.get(0));
        } else {
            callback.onError();
        }
    }

    @Override
    public void onFailure(Call<List<Location>> call, Throwable t) {
        // Network failures and unreadable replies are reported the same way as an empty result.
        callback.onError();
    }
}
