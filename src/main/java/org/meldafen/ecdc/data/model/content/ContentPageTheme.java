/*
 * Stores a theme's title, color and logo URL per server id and language, with a string primary key
 * built from both by ContentPageThemeUtils.getThemeKey. Gson maps server keys such as "logo" to
 * imageUrl, but the key itself has no serialized name, so a parsed theme needs generateId after
 * serverId and language are set; the four-argument constructor does this. As a Downloadable it
 * offers its logo image and a local downloaded flag.
 */
package org.meldafen.ecdc.data.model.content;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.n_2;

import java.util.Collections;
import java.util.List;

import app.download.Downloadable;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

import app.content2.ContentPageThemeUtils;

/**
 * Object for storing static data about themes.
 */
public class ContentPageTheme extends RealmObject implements Downloadable, n_2 {

    public static final String TABLE_NAME = "ContentPageTheme";

    public static final String FIELD_ID = "id";
    public static final String FIELD_SERVER_ID = "serverId";
    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_COLOR_HEX = "colorHex";
    public static final String FIELD_IMAGE = "imageUrl";
    public static final String FIELD_IS_IMAGES_DOWNLOADED = "isImagesDownloaded";

    /**
     * Composite key from generateId; it stays null until generateId or realmSet$id runs.
     */
    @ExcludeServer
    @PrimaryKey
    private String id;

    @SerializedName("id")
    private int serverId;

    @SerializedName("language")
    private String language;

    @SerializedName("title")
    private String title;

    /**
     * Color from JSON "color", kept as the raw string.
     */
    @SerializedName("color")
    private String colorHex;

    @SerializedName("logo")
    private String imageUrl;

    /**
     * Local download flag with no serialized name, written by setIsImagesDownloaded.
     */
    @ExcludeServer
    private boolean isImagesDownloaded;

    public ContentPageTheme() {
    }

    public ContentPageTheme(int serverId, String language, String title, String colorHex) {
        realmSet$serverId(serverId);
        realmSet$language(language);
        realmSet$title(title);
        realmSet$colorHex(colorHex);
        // Must come last: generateId reads serverId and language, so calling it earlier would key
        // the theme on 0 and a null language.
        generateId();
    }

    public void generateId() {
        realmSet$id(ContentPageThemeUtils.getThemeKey(realmGet$serverId(), realmGet$language()));
    }

    public String getColorHex() {
        return realmGet$colorHex();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getImageUrl() {
        return realmGet$imageUrl();
    }

    @Override
    public List<String> getImagesToDownloadAsList() {
        // Always a one-element list; a null imageUrl is passed through as a null entry.
        return Collections.singletonList(realmGet$imageUrl());
    }

    @Override
    public String getLocalImageFolder(String baseDir) {
        // Folder keyed by the composite id rather than serverId, so the same server theme in two
        // languages maps to different ids.
        return ContentPageThemeUtils.getThemeImageDir(baseDir, realmGet$id());
    }

    public int getServerId() {
        return realmGet$serverId();
    }

    public String getTitle() {
        return realmGet$title();
    }

    @Override
    public boolean isImagesDownloaded() {
        return realmGet$isImagesDownloaded();
    }

    @Override
    public void setIsImagesDownloaded(boolean isImagesDownloaded) {
        realmSet$isImagesDownloaded(isImagesDownloaded);
    }

    @Override
    public String realmGet$colorHex() {
        return colorHex;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageUrl() {
        return imageUrl;
    }

    @Override
    public boolean realmGet$isImagesDownloaded() {
        return isImagesDownloaded;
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
    public void realmSet$colorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    /**
     * Writes the primary key that generateId computes; ContentPage.FIELD_THEME_ID queries match
     * against it.
     */
    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public void realmSet$isImagesDownloaded(boolean isImagesDownloaded) {
        this.isImagesDownloaded = isImagesDownloaded;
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
