package app.holder;

import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.velveto.Velveto;

/**
 * Pairs a Velveto with a Location. Neither is null-checked, and both public fields can be
 * reassigned after construction.
 */
public class VelvetoLocation {
    public Velveto velveto;
    public Location location;

    public VelvetoLocation(Velveto velveto, Location location) {
        this.velveto = velveto;
        this.location = location;
    }

    public Velveto getVelveto() {
        return velveto;
    }

    public Location getLocation() {
        return location;
    }
}
