/*
 * Holds the signed-in account as a Realm object. Gson maps the JSON names "userid" and "token" to
 * the server user id and auth token. The object also keeps a login type, an external id and token,
 * and a forceMigrateSync flag. Every getter and setter passes straight through the
 * realmGet$/realmSet$ accessors, with no change tracking. Whether the account counts as signed in
 * at the server depends only on the auth token.
 */
package org.meldafen.ecdc.data.model.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.org_meldafen_ecdc_data_model_user_UserRealmProxyInterface;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

public class User extends RealmObject implements org_meldafen_ecdc_data_model_user_UserRealmProxyInterface {
    public static final String TABLE_NAME = "User";
    public static final String FIELD_ID = "id";
    /**
     * Matches the name of the forceMigrateSync field below.
     */
    public static final String FIELD_FORCE_MIGRATE_SYNC = "forceMigrateSync";


    /**
     * Every new User starts with primary key 1 rather than a generated value; only setId or
     * realmSet$id changes it.
     */
    public User() {
        this.realmSet$id(1);
    }

    @ExcludeServer
    @PrimaryKey
    private int id;

    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    @SerializedName("userid")
    private int serverUserId;

    public int getServerUserId() {
        return realmGet$serverUserId();
    }

    public void setServerUserId(int serverUserId) {
        realmSet$serverUserId(serverUserId);
    }

    /**
     * @see UserLoginType
     */
    @ExcludeServer
    private int loginType;

    public int getLoginType() {
        return realmGet$loginType();
    }

    public void setLoginType(int loginType) {
        realmSet$loginType(loginType);
    }

    @SerializedName("token")
    private String authToken;

    public void setAuthToken(String authToken) {
        this.realmSet$authToken(authToken);
    }

    public String getAuthToken() {
        return realmGet$authToken();
    }

    @ExcludeServer
    private String externalUserId;

    public String getExternalUserId() {
        return realmGet$externalUserId();
    }

    public void setExternalUserId(String id) {
        realmSet$externalUserId(id);
    }

    @ExcludeServer
    private String externalAuthToken;

    public String getExternalAuthToken() {
        return realmGet$externalAuthToken();
    }

    public void setExternalAuthToken(String externalAuthToken) {
        realmSet$externalAuthToken(externalAuthToken);
    }

    /**
     * True for any non-null, non-empty token: null and "" give false, while a blank " " counts as
     * authenticated.
     */
    public boolean isAuthenticatedAtServer() {
        return !TextUtils.isEmpty(this.realmGet$authToken());
    }

    @ExcludeServer
    private boolean forceMigrateSync;

    public boolean isForceMigrateSync() {
        return realmGet$forceMigrateSync();
    }

    /**
     * Writes directly like every setter in this class; User keeps no dirty flag.
     */
    public void setForceMigrateSync(boolean forceMigrateSync) {
        this.realmSet$forceMigrateSync(forceMigrateSync);
    }

    /**
     * These accessors implement the proxy interface and read or write the fields directly; the
     * public methods above add nothing on top.
     */
    @Override
    public String realmGet$authToken() {
        return authToken;
    }

    @Override
    public String realmGet$externalAuthToken() {
        return externalAuthToken;
    }

    @Override
    public String realmGet$externalUserId() {
        return externalUserId;
    }

    @Override
    public boolean realmGet$forceMigrateSync() {
        return forceMigrateSync;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$loginType() {
        return loginType;
    }

    @Override
    public int realmGet$serverUserId() {
        return serverUserId;
    }

    @Override
    public void realmSet$authToken(String authToken) {
        this.authToken = authToken;
    }

    @Override
    public void realmSet$externalAuthToken(String externalAuthToken) {
        this.externalAuthToken = externalAuthToken;
    }

    @Override
    public void realmSet$externalUserId(String externalUserId) {
        this.externalUserId = externalUserId;
    }

    @Override
    public void realmSet$forceMigrateSync(boolean forceMigrateSync) {
        this.forceMigrateSync = forceMigrateSync;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$loginType(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public void realmSet$serverUserId(int serverUserId) {
        this.serverUserId = serverUserId;
    }
}
