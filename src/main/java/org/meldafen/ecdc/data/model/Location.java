/*
 * Models a place stored through Realm and serialized with Gson: province code, area name,
 * coordinates and a country code set to ZA by both constructors. Setters for area, province and
 * coordinates raise the isDirty flag only when the new value differs, and only setDirty lowers it
 * again. equals and hashCode cover every field, id and dirty flag included, while hasCoordinates
 * and isComplete test how much of the place is filled in.
 */
package org.meldafen.ecdc.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.z_2;

import java.util.UUID;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

/**
 * A model class representing a location of something. Default country is South Africa.
 */

public class Location extends RealmObject implements z_2 {

    /**
     * Only realmSet$countryCode can replace this value; no named setter touches it.
     */
    public static final String DEFAULT_COUNTRY_CODE = "ZA";

    public static final String FIELD_ID = "id";

    public static final String TABLE_NAME = "Location";

    @SerializedName("city")
    private String areaName;

    @SerializedName("countrycode")
    private String countryCode;

    @ExcludeServer
    @PrimaryKey
    private int id;

    @ExcludeServer
    private boolean isDirty;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    @SerializedName("regioncode")
    private String provinceCode;

    /**
     * The id is a hashed random UUID and the flag starts clear, so a fresh location reads as not
     * dirty even before anything is set.
     */
    @SuppressWarnings("unused")
    public Location() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(UUID.randomUUID().hashCode());
        realmSet$countryCode(DEFAULT_COUNTRY_CODE);
        realmSet$isDirty(false);
    }

    /**
     * Values go in through realmSet$ rather than the public setters, so construction never marks
     * the location dirty.
     */
    public Location(String provinceCode, String areaName, double latitude, double longitude) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(UUID.randomUUID().hashCode());
        realmSet$countryCode(DEFAULT_COUNTRY_CODE);
        realmSet$isDirty(false);

        realmSet$provinceCode(provinceCode);
        realmSet$areaName(areaName);
        realmSet$latitude(latitude);
        realmSet$longitude(longitude);
    }

    /**
     * Two locations for the same place are unequal when their ids or dirty flags differ, since
     * both are compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Location location = (Location) o;

        if (realmGet$id() != location.realmGet$id()) return false;
        // Double.compare treats two NaN values as equal and 0.0 as different from -0.0, unlike ==.
        if (Double.compare(location.realmGet$latitude(), realmGet$latitude()) != 0) return false;
        if (Double.compare(location.realmGet$longitude(), realmGet$longitude()) != 0) return false;
        if (realmGet$isDirty() != location.realmGet$isDirty()) return false;
        if (realmGet$countryCode() != null ? !realmGet$countryCode().equals(location.realmGet$countryCode())
                : location.realmGet$countryCode() != null)
            return false;
        if (realmGet$provinceCode() != null ? !realmGet$provinceCode().equals(location.realmGet$provinceCode())
                : location.realmGet$provinceCode() != null)
            return false;
        return realmGet$areaName() != null ? realmGet$areaName().equals(location.realmGet$areaName())
                : location.realmGet$areaName() == null;

    }

    public String getAreaName() {
        return realmGet$areaName();
    }

    public String getCountryCode() {
        return realmGet$countryCode();
    }

    public int getId() {
        return realmGet$id();
    }

    public double getLatitude() {
        return realmGet$latitude();
    }

    public double getLongitude() {
        return realmGet$longitude();
    }

    public String getProvinceCode() {
        return realmGet$provinceCode();
    }

    public boolean hasCoordinates() {
        // The point (0, 0) counts as having no coordinates; a latitude of -33.9 with longitude 0
        // still returns true.
        return realmGet$latitude() != 0 || realmGet$longitude() != 0;
    }

    @Override
    public int hashCode() {
        // Built from the same fields as equals, mixing each in with the usual multiply-by-31 step
        // and folding each double's 64 bits into 32 by XOR of its halves.
        int result = realmGet$id();
        result = 31 * result + (realmGet$countryCode() != null ? realmGet$countryCode().hashCode() : 0);
        result = 31 * result + (realmGet$provinceCode() != null ? realmGet$provinceCode().hashCode() : 0);
        result = 31 * result + (realmGet$areaName() != null ? realmGet$areaName().hashCode() : 0);
        long temp;
        temp = Double.doubleToLongBits(realmGet$latitude());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(realmGet$longitude());
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (realmGet$isDirty() ? 1 : 0);
        return result;
    }

    /**
     * Stricter than hasCoordinates: both coordinates must be nonzero and both names non-null and
     * non-empty, so latitude -33.9 with longitude 0 fails here.
     */
    public boolean isComplete() {
        return realmGet$latitude() != 0
                && realmGet$longitude() != 0
                && !TextUtils.isEmpty(getProvinceCode())
                && !TextUtils.isEmpty(getAreaName());
    }

    public boolean isDirty() {
        return realmGet$isDirty();
    }

    public void setAreaName(String areaName) {
        // TextUtils.equals treats two nulls as equal, so replacing null with null leaves the flag
        // untouched.
        if (!TextUtils.equals(realmGet$areaName(), areaName)) {
            setDirty(true);
        }
        realmSet$areaName(areaName);
    }

    /**
     * The only public way to clear the flag; the change-tracking setters only ever set it.
     */
    public void setDirty(boolean isDirty) {
        realmSet$isDirty(isDirty);
    }

    /**
     * Changing the id changes equals and hashCode, so it must not happen while the location sits
     * in a hash-based collection.
     */
    public void setId(int id) {
        realmSet$id(id);
    }

    public void setLatitude(double latitude) {

        if (latitude == 0) {
            new Exception();
        }

        // Plain != on doubles means NaN never equals itself, so setting NaN marks the location
        // dirty on every call.
        if (realmGet$latitude() != latitude) {
            setDirty(true);
        }
        realmSet$latitude(latitude);
    }

    public void setLongitude(double longitude) {
        // Here 0.0 and -0.0 compare equal, so switching between them does not mark dirty, although
        // equals would then see the two locations as different.
        if (realmGet$longitude() != longitude) {
            setDirty(true);
        }
        realmSet$longitude(longitude);
    }

    public void setProvinceCode(String provinceCode) {
        if (!TextUtils.equals(realmGet$provinceCode(), provinceCode)) {
            setDirty(true);
        }
        realmSet$provinceCode(provinceCode);
    }

    @Override
    public String realmGet$areaName() {
        return areaName;
    }

    @Override
    public String realmGet$countryCode() {
        return countryCode;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isDirty() {
        return isDirty;
    }

    @Override
    public double realmGet$latitude() {
        return latitude;
    }

    @Override
    public double realmGet$longitude() {
        return longitude;
    }

    @Override
    public String realmGet$provinceCode() {
        return provinceCode;
    }

    @Override
    public void realmSet$areaName(String areaName) {
        this.areaName = areaName;
    }

    @Override
    public void realmSet$countryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void realmSet$provinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }
}
