package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * org.meldafen.ecdc.data.model.content.ContentPageCategory: the model implements it; nothing calls through it.
 */
public interface j_2 {
    String realmGet$id();
    String realmGet$language();
    int realmGet$serverId();
    String realmGet$title();
    void realmSet$id(String id);
    void realmSet$language(String language);
    void realmSet$serverId(int serverId);
    void realmSet$title(String title);
}
