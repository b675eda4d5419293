package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * org.meldafen.ecdc.data.model.Bookmark: the model implements it; nothing calls through it.
 */
public interface d_2 {
    long realmGet$creationTimeStampSeconds();
    int realmGet$groupId();
    int realmGet$id();
    int realmGet$syncState();
    String realmGet$titleInEnglish();
    void realmSet$creationTimeStampSeconds(long creationTimeStampSeconds);
    void realmSet$groupId(int groupId);
    void realmSet$id(int id);
    void realmSet$syncState(int syncState);
    void realmSet$titleInEnglish(String titleInEnglish);
}
