/*
 * Declares getter and setter pairs for the page's scalar fields and lone getters for its category
 * and theme links.
 */
package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * org.meldafen.ecdc.data.model.content.ContentPage: the model implements it; nothing calls through it.
 * Links are typed loosely so that the stand-in needs no model class.
 */
public interface l_2 {
    int realmGet$activityLocationId();
    /**
     * Realm generates a setter with each link getter; this stub omits them for category and theme.
     */
    RealmModel realmGet$category();
    String realmGet$childPageIds();
    int realmGet$dayNumber();
    int realmGet$displayType();
    int realmGet$durationSeconds();
    int realmGet$groupId();
    int realmGet$groupSize();
    String realmGet$headerImageUrl();
    int realmGet$id();
    String realmGet$images();
    boolean realmGet$isImagesDownloaded();
    String realmGet$language();
    long realmGet$lastModifiedServerSeconds();
    String realmGet$mediaFiles();
    int realmGet$moduleId();
    int realmGet$providerId();
    String realmGet$reference();
    int realmGet$sortOrder();
    String realmGet$text();
    RealmModel realmGet$theme();
    String realmGet$title();
    String realmGet$tools();
    int realmGet$type();
    String realmGet$urls();
    void realmSet$activityLocationId(int activityLocationId);
    void realmSet$childPageIds(String childPageIds);
    void realmSet$dayNumber(int dayNumber);
    void realmSet$displayType(int displayType);
    void realmSet$durationSeconds(int durationSeconds);
    void realmSet$groupId(int groupId);
    void realmSet$groupSize(int groupSize);
    void realmSet$headerImageUrl(String headerImageUrl);
    void realmSet$id(int id);
    void realmSet$images(String images);
    void realmSet$isImagesDownloaded(boolean isImagesDownloaded);
    void realmSet$language(String language);
    void realmSet$lastModifiedServerSeconds(long lastModifiedServerSeconds);
    void realmSet$mediaFiles(String mediaFiles);
    void realmSet$moduleId(int moduleId);
    void realmSet$providerId(int providerId);
    void realmSet$reference(String reference);
    void realmSet$sortOrder(int sortOrder);
    void realmSet$text(String text);
    void realmSet$title(String title);
    void realmSet$tools(String tools);
    void realmSet$type(int type);
    void realmSet$urls(String urls);
}
