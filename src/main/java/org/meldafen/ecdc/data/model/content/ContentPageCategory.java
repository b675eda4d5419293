/*
 * Stores a content page category title per server id and language, keyed by a string made from
 * both. The key has no serialized name, so the three-argument constructor sets it after the other
 * fields, while a parsed category needs setId with the value from generateId.
 */
package org.meldafen.ecdc.data.model.content;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.j_2;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

public class ContentPageCategory extends RealmObject implements j_2 {

    public static final String TABLE_NAME = "ContentPageCategory";

    public static final String FIELD_ID = "id";
    public static final String FIELD_SERVER_ID = "serverId";
    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_TITLE = "title";

    /**
     * Joins with an underscore: server id 4 and language "en" give "4_en"; a null language gives
     * "4_null" by string concatenation.
     */
    public static String generateId(int serverId, String language) {
        return serverId + "_" + language;
    }

    @ExcludeServer
    @PrimaryKey
    private String id;

    /**
     * Server's own id from JSON "id", distinct from the composite primary key.
     */
    @SerializedName("id")
    private int serverId;

    @SerializedName("language")
    private String language;

    @SerializedName("title")
    private String title;

    public ContentPageCategory() {
    }

    public ContentPageCategory(int serverId, String language, String title) {
        realmSet$serverId(serverId);
        realmSet$language(language);
        realmSet$title(title);
        // Runs after serverId and language are set; earlier it would yield "0_null".
        realmSet$id(getGeneratedId());
    }

    public String getGeneratedId() {
        return generateId(realmGet$serverId(), realmGet$language());
    }

    public String getId() {
        return realmGet$id();
    }

    public String getTitle() {
        return realmGet$title();
    }

    /**
     * Accepts any key, including one not in the generateId format; nothing here checks it.
     */
    public void setId(String id) {
        realmSet$id(id);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    @Override
    public int realmGet$serverId() {
        return serverId;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$serverId(int serverId) {
        this.serverId = serverId;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
