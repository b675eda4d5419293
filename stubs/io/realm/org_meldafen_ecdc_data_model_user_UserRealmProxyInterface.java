package io.realm;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * org.meldafen.ecdc.data.model.user.User: the model implements it; nothing calls through it.
 */
public interface org_meldafen_ecdc_data_model_user_UserRealmProxyInterface {
    String realmGet$authToken();
    String realmGet$externalAuthToken();
    String realmGet$externalUserId();
    boolean realmGet$forceMigrateSync();
    int realmGet$id();
    int realmGet$loginType();
    int realmGet$serverUserId();
    void realmSet$authToken(String authToken);
    void realmSet$externalAuthToken(String externalAuthToken);
    void realmSet$externalUserId(String externalUserId);
    void realmSet$forceMigrateSync(boolean forceMigrateSync);
    void realmSet$id(int id);
    void realmSet$loginType(int loginType);
    void realmSet$serverUserId(int serverUserId);
}
