package geocoder;

import android.content.Context;

import app.geocoding.GeocodeCallback;
import app.injection.ComponentSource;
import app.paging.PageLoadCallback;
import app.paging.PageLoader;
import app.view.widget.RadioItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.model.Location;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The places (areas) the server knows: a paged search for the areas of a province, whose items
 * have the place's position in the results as id (getLocation gives the place back), and the
 * place nearest to a point.
 */
public class GeocoderClient implements PageLoader {

    public interface ItemMapper<T> {
        RadioItem toItem(int position, T value);
    }

    public ApiClientJson apiClient;
    public final Context context;
    /** The province (and area) searched in; null when only reverseGeocode is used. */
    public final Location area;
    public final Map<Integer, Location> locations = new HashMap<>();
    public Call<?> call;

    public GeocoderClient(Context context, Location area) {
        this.context = context;
        this.area = area;
        ((ComponentSource) context.getApplicationContext()).getComponent().inject(this);
    }

    @Override
    public void load(String query, int start, int count, PageLoadCallback callback) {
        enqueue(apiClient.getVelvetoCities(Location.DEFAULT_COUNTRY_CODE, area.getProvinceCode(), query, start, count),
                start, callback, (position, location) -> {
                    locations.put(position, location);
                    return new RadioItem(position, location.getAreaName());
                });
    }

    @Override
    public void cancel() {
        if (call != null) call.cancel();
    }

    public Location getLocation(int position) {
        return locations.get(position);
    }

    public void reverseGeocode(double latitude, double longitude, GeocodeCallback callback) {
        new GeocoderResultReceiver(context, callback).request(latitude, longitude);
    }

    /**
     * Replaces the load in flight with this one and reports its items, made by the mapper with
     * their positions from start, or its failure.
     */
    public final <T> void enqueue(Call<List<T>> newCall, int start, PageLoadCallback callback, ItemMapper<T> mapper) {
        cancel();
        call = newCall;
        newCall.enqueue(new Callback<List<T>>() {
            @Override
            public void onResponse(Call<List<T>> c, Response<List<T>> response) {
                if (c.isCanceled()) return;
                List<T> body = response.body();
                if (!response.isSuccessful() || body == null) {
                    callback.onPageFailed();
                    return;
                }
                List<RadioItem> items = new ArrayList<>();
                for (int i = 0; i < body.size(); i++) {
                    items.add(mapper.toItem(start + i, body.get(i)));
                }
                callback.onPageLoaded(items, start, body.size());
            }

            @Override
            public void onFailure(Call<List<T>> c, Throwable t) {
                if (!c.isCanceled()) callback.onPageFailed();
            }
        });
    }
}
