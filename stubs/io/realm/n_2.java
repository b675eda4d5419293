package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * org.meldafen.ecdc.data.model.content.ContentPageTheme: the model implements it; nothing calls through it.
 */
public interface n_2 {
    String realmGet$colorHex();
    String realmGet$id();
    String realmGet$imageUrl();
    boolean realmGet$isImagesDownloaded();
    String realmGet$language();
    int realmGet$serverId();
    String realmGet$title();
    void realmSet$colorHex(String colorHex);
    void realmSet$id(String id);
    void realmSet$imageUrl(String imageUrl);
    void realmSet$isImagesDownloaded(boolean isImagesDownloaded);
    void realmSet$language(String language);
    void realmSet$serverId(int serverId);
    void realmSet$title(String title);
}
