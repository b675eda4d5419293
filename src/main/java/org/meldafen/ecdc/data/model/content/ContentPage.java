/*
 * Holds one content page as a Realm object, with Gson names mapping server JSON keys that differ
 * from the Java field names, such as "ts", "child" and "groupsize". URLs, images, media files and
 * child page ids arrive as comma-separated strings and are split into fresh read-only lists on
 * every call. The linked category and theme carry no serialized name: the JSON supplies only
 * integer ids in serverCategoryId and serverThemeId, and the objects are set through setCategory
 * and setTheme. Most public getters read through the realmGet$ accessors, and the Downloadable
 * methods expose page and header images plus a local downloaded flag.
 */
package org.meldafen.ecdc.data.model.content;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.l_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import app.download.Downloadable;

import app.format.ListUtils;

import app.content2.ContentPageUtils;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;
import org.meldafen.ecdc.data.model.ActivityLocation;
import org.meldafen.ecdc.data.model.ContentItem;

public class ContentPage extends RealmObject implements ContentItem, Downloadable, l_2 {

    /**
     * The FIELD_ constants below name Java fields for queries, not JSON keys; for example
     * durationSeconds is filled from the key "duration".
     */
    public static final String TABLE_NAME = "ContentPage";
    /**
     * Fields
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_TITLE = "title";
    public static final String FIELD_TEXT = "text";
    public static final String FIELD_HEADER_IMAGE = "headerImageUrl";
    public static final String FIELD_URLS = "urls";
    public static final String FIELD_IMAGES = "images";
    public static final String FIELD_DURATION = "durationSeconds";
    public static final String FIELD_MEDIA_FILES = "mediaFiles";
    public static final String FIELD_TOOLS = "tools";
    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_GROUP_ID = "groupId";
    public static final String FIELD_GROUP_SIZE = "groupSize";
    public static final String FIELD_REFERENCE = "reference";
    public static final String FIELD_DAY_NUMBER = "dayNumber";
    /**
     * Names the linked ContentPageCategory field; the JSON key "category" fills serverCategoryId
     * instead.
     */
    public static final String FIELD_CATEGORY = "category";
    public static final String FIELD_PROVIDER_ID = "providerId";
    public static final String FIELD_MODULE = "moduleId";
    public static final String FIELD_SORT_ORDER = "sortOrder";
    public static final String FIELD_CHILD_PAGE_IDS = "childPageIds";
    public static final String FIELD_DISPLAY_TYPE = "displayType";
    public static final String FIELD_LOCATION = "activityLocationId";
    public static final String FIELD_THEME = "theme";
    /**
     * Link path into the theme's primary key, which ContentPageTheme builds from its server id and
     * language, so a query on it matches one theme in one language.
     */
    public static final String FIELD_THEME_ID = "theme.id";
    public static final String FIELD_IS_IMAGES_DOWNLOADED = "isImagesDownloaded";
    public static final String FIELD_LAST_MODIFIED_AT_SERVER = "lastModifiedServerSeconds";

    /**
     * Members
     */
    @SerializedName("category")
    private int serverCategoryId;

    /**
     * Both serverCategoryId and serverThemeId hold raw ids from JSON and have no realm accessors,
     * so their getters read the Java fields directly.
     */
    @SerializedName("theme")
    private int serverThemeId;

    /**
     * Primary key, taken directly from the server's id.
     */
    @SerializedName("id")
    @PrimaryKey
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("urls")
    private String urls;

    @SerializedName("images")
    private String images;

    @SerializedName("duration")
    private int durationSeconds;

    @SerializedName("media")
    private String mediaFiles;

    @SerializedName("tools")
    private String tools;

    @SerializedName("language")
    private String language;

    @SerializedName("type")
    private int type;

    @SerializedName("group")
    private int groupId;

    @SerializedName("groupsize")
    private int groupSize;

    @SerializedName("reference")
    private String reference;

    /**
     * Zero marks a page with no day; isTimedPage tests exactly that.
     */
    @SerializedName("day")
    private int dayNumber;

    @ExcludeServer
    private ContentPageCategory category;

    @SerializedName("provider")
    private int providerId;

    @SerializedName("module")
    private int moduleId;

    @SerializedName("sort")
    private int sortOrder;

    /**
     * Comma-separated integer ids, e.g. "3,7,12", parsed by getChildPageIdsAsList.
     */
    @SerializedName("child")
    private String childPageIds;

    /**
     * Raw id, resolved to an enum by getDisplayType.
     */
    @SerializedName("displaytype")
    private int displayType;

    @SerializedName("image")
    private String headerImageUrl;

    @SerializedName("location")
    private int activityLocationId;

    /**
     * Server's "ts" value, reachable only through realmGet$lastModifiedServerSeconds.
     */
    @SerializedName("ts")
    private long lastModifiedServerSeconds;

    @ExcludeServer
    private ContentPageTheme theme;

    /**
     * Local flag read and written by the Downloadable methods isImagesDownloaded and
     * setIsImagesDownloaded.
     */
    @ExcludeServer
    private boolean isImagesDownloaded;

    /**
     * Read directly by isDeleted; there is no realm accessor for it.
     */
    @SerializedName("deleted")
    private boolean isDeleted;

    public ContentPage() {}

    public ActivityLocation getActivityLocation() {
        return ActivityLocation.getForId(realmGet$activityLocationId());
    }

    public ContentPageCategory getCategory() {
        return realmGet$category();
    }

    public List<Integer> getChildPageIdsAsList() {
        // Null yields an empty list; otherwise the string is split on commas and the pieces handed
        // to ListUtils.parseIntegerList, e.g. "3,7" gives pieces "3" and "7". The result is
        // wrapped read-only and rebuilt on every call.
        return Collections.unmodifiableList(realmGet$childPageIds() == null ? new ArrayList<Integer>() : ListUtils.parseIntegerList(realmGet$childPageIds().split(",")));
    }

    @Override
    public String getContent() {
        // Same value as getText; this is the ContentItem view of the page text.
        return realmGet$text();
    }

    /**
     * Gets the day number the activity takes place
     */
    @Override
    public int getDayNumber() {
        return realmGet$dayNumber();
    }

    public ContentPageDisplayType getDisplayType() {
        // ContentPageDisplayType.getForId returns null for any id other than 0 and 1.
        return ContentPageDisplayType.getForId(realmGet$displayType());
    }

    public int getDurationSeconds() {
        return realmGet$durationSeconds();
    }

    public Integer getFirstChildId() {
        // Parses the whole list just to take its head, and returns null rather than throwing when
        // the parsed list is empty.
        List<Integer> childPageIds = getChildPageIdsAsList();
        return childPageIds.size() > 0 ? childPageIds.get(0) : null;
    }

    public int getGroupId() {
        return realmGet$groupId();
    }

    public int getGroupSize() {
        return realmGet$groupSize();
    }

    public String getHeaderImageUrl() {
        return realmGet$headerImageUrl();
    }

    @Override
    public int getId() {
        return realmGet$id();
    }

    public List<String> getImagesAsList() {
        // Null gives an empty list and "a.jpg,b.jpg" gives two entries; an empty string, unlike
        // null, gives one empty entry because String.split keeps it. The list is read-only.
        return Collections.unmodifiableList(realmGet$images() == null ? new ArrayList<String>() : Arrays.asList(realmGet$images().split(",")));
    }

    @Override
    public List<String> getImagesToDownloadAsList() {
        // Copied into an ArrayList because the list from getImagesAsList is read-only and cannot
        // take the header image.
        List<String> images = new ArrayList<>(getImagesAsList());
        // Null or empty header URLs are skipped; e.g. images "a,b" with header "h" gives [a, b,
        // h]. Duplicates are not removed.
        if (!TextUtils.isEmpty(realmGet$headerImageUrl())) {
            images.add(realmGet$headerImageUrl());
        }
        return images;
    }

    public String getLanguage() {
        return realmGet$language();
    }

    @Override
    public String getLocalImageFolder(String baseDir) {
        // Folder is keyed by the page id alone, via ContentPageUtils.getImageDir.
        return ContentPageUtils.getImageDir(baseDir, realmGet$id());
    }

    public List<String> getMediaFilesAsList() {
        // Same splitting as getImagesAsList, applied to the media string.
        return Collections.unmodifiableList(realmGet$mediaFiles() == null ? new ArrayList<String>() : Arrays.asList(realmGet$mediaFiles().split(",")));
    }

    public int getProviderId() {
        return realmGet$providerId();
    }

    public String getReference() {
        return realmGet$reference();
    }

    public int getServerCategoryId() {
        return serverCategoryId;
    }

    public int getServerThemeId() {
        return serverThemeId;
    }

    public String getText() {
        return realmGet$text();
    }

    @Override
    public ContentPageTheme getTheme() {
        return realmGet$theme();
    }

    /**
     * Content pages carry no timestamp
     */
    @Override
    public Date getTime() {
        return null;
    }

    @Override
    public String getTitle() {
        return realmGet$title();
    }

    public String getTools() {
        return realmGet$tools();
    }

    public int getType() {
        return realmGet$type();
    }

    public List<String> getUrlsAsList() {
        // Same splitting as getImagesAsList, applied to the URL string.
        return Collections.unmodifiableList(realmGet$urls() == null ? new ArrayList<String>() : Arrays.asList(realmGet$urls().split(",")));
    }

    public boolean hasChildPage() {
        // True only for a non-null, non-empty childPageIds string; it does not check that any id
        // parses.
        return !TextUtils.isEmpty(realmGet$childPageIds());
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean isImagesDownloaded() {
        return realmGet$isImagesDownloaded();
    }

    public boolean isTimedPage() {
        // Any nonzero dayNumber, including a negative one, counts as timed.
        return realmGet$dayNumber() != 0;
    }

    public void setCategory(ContentPageCategory category) {
        realmSet$category(category);
    }

    /**
     * Part of Downloadable, together with isImagesDownloaded; writes the local flag only.
     */
    @Override
    public void setIsImagesDownloaded(boolean isImagesDownloaded) {
        realmSet$isImagesDownloaded(isImagesDownloaded);
    }

    public void setTheme(ContentPageTheme theme) {
        realmSet$theme(theme);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    /**
     * Plain field accessors that the public methods above route through, so every read and write
     * of stored data passes a single override point.
     */
    @Override
    public int realmGet$activityLocationId() {
        return activityLocationId;
    }

    @Override
    public ContentPageCategory realmGet$category() {
        return category;
    }

    @Override
    public String realmGet$childPageIds() {
        return childPageIds;
    }

    @Override
    public int realmGet$dayNumber() {
        return dayNumber;
    }

    @Override
    public int realmGet$displayType() {
        return displayType;
    }

    @Override
    public int realmGet$durationSeconds() {
        return durationSeconds;
    }

    @Override
    public int realmGet$groupId() {
        return groupId;
    }

    @Override
    public int realmGet$groupSize() {
        return groupSize;
    }

    @Override
    public String realmGet$headerImageUrl() {
        return headerImageUrl;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$images() {
        return images;
    }

    @Override
    public boolean realmGet$isImagesDownloaded() {
        return isImagesDownloaded;
    }

    @Override
    public String realmGet$language() {
        return language;
    }

    /**
     * Only accessor for the server timestamp; no public getter exposes it.
     */
    @Override
    public long realmGet$lastModifiedServerSeconds() {
        return lastModifiedServerSeconds;
    }

    @Override
    public String realmGet$mediaFiles() {
        return mediaFiles;
    }

    @Override
    public int realmGet$moduleId() {
        return moduleId;
    }

    @Override
    public int realmGet$providerId() {
        return providerId;
    }

    @Override
    public String realmGet$reference() {
        return reference;
    }

    @Override
    public int realmGet$sortOrder() {
        return sortOrder;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public ContentPageTheme realmGet$theme() {
        return theme;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$tools() {
        return tools;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$urls() {
        return urls;
    }

    @Override
    public void realmSet$activityLocationId(int activityLocationId) {
        this.activityLocationId = activityLocationId;
    }

    public void realmSet$category(ContentPageCategory category) {
        this.category = category;
    }

    @Override
    public void realmSet$childPageIds(String childPageIds) {
        this.childPageIds = childPageIds;
    }

    @Override
    public void realmSet$dayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    @Override
    public void realmSet$displayType(int displayType) {
        this.displayType = displayType;
    }

    @Override
    public void realmSet$durationSeconds(int durationSeconds) {
        this.durationSeconds = durationSeconds;
    }

    @Override
    public void realmSet$groupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$groupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    @Override
    public void realmSet$headerImageUrl(String headerImageUrl) {
        this.headerImageUrl = headerImageUrl;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$images(String images) {
        this.images = images;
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
    public void realmSet$lastModifiedServerSeconds(long lastModifiedServerSeconds) {
        this.lastModifiedServerSeconds = lastModifiedServerSeconds;
    }

    @Override
    public void realmSet$mediaFiles(String mediaFiles) {
        this.mediaFiles = mediaFiles;
    }

    @Override
    public void realmSet$moduleId(int moduleId) {
        this.moduleId = moduleId;
    }

    @Override
    public void realmSet$providerId(int providerId) {
        this.providerId = providerId;
    }

    @Override
    public void realmSet$reference(String reference) {
        this.reference = reference;
    }

    @Override
    public void realmSet$sortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    /**
     * Theme setter used by setTheme; FIELD_THEME_ID queries follow this link.
     */
    public void realmSet$theme(ContentPageTheme theme) {
        this.theme = theme;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$tools(String tools) {
        this.tools = tools;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$urls(String urls) {
        // Stores the raw comma-separated URL string that getUrlsAsList splits.
        this.urls = urls;
    }
}
