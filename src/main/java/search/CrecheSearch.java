package search;

import android.content.Context;

import app.paging.PageLoadCallback;
import app.view.widget.RadioItem;

import geocoder.GeocoderClient;

import org.meldafen.ecdc.data.model.Location;

/**
 * The paged search for an existing velveto near the chosen area (within 25 km), by name. Each
 * item has the velveto's server id as id and the VelvetoResponse as tag.
 */
public class CrecheSearch extends GeocoderClient {

    public CrecheSearch(Context context, Location area) {
        super(context, area);
    }

    @Override
    public void load(String query, int start, int count, PageLoadCallback callback) {
        enqueue(apiClient.getCrechesLocally(area.getLatitude(), area.getLongitude(), 25000, query, start, count),
                start, callback, (position, velveto) -> new RadioItem(velveto.getId(), velveto.getName(),
                        velveto.getLocation() != null ? velveto.getLocation().getAreaName() : null, velveto));
    }
}
