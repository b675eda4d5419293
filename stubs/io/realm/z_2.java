package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * org.meldafen.ecdc.data.model.Location: the model implements it; nothing calls through it.
 */
public interface z_2 {
    String realmGet$areaName();
    String realmGet$countryCode();
    int realmGet$id();
    boolean realmGet$isDirty();
    double realmGet$latitude();
    double realmGet$longitude();
    String realmGet$provinceCode();
    void realmSet$areaName(String areaName);
    void realmSet$countryCode(String countryCode);
    void realmSet$id(int id);
    void realmSet$isDirty(boolean isDirty);
    void realmSet$latitude(double latitude);
    void realmSet$longitude(double longitude);
    void realmSet$provinceCode(String provinceCode);
}
