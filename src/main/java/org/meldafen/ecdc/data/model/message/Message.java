/*
 * Holds one message record that is stored in Realm, exchanged as JSON through Gson and keyed by an
 * int id. That id alone decides equals and hashCode. The record exposes title, text, day number
 * and time through ContentItem, and carries an action code from MessageAction plus a linked
 * content page id. Local fields such as type, shown and fromName sit beside the server fields.
 * Getters and setters go through the realmGet$/realmSet$ accessors, except the deleted flag, which
 * is read and written on the field itself.
 */
package org.meldafen.ecdc.data.model.message;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;
import java.util.UUID;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;
import org.meldafen.ecdc.data.model.ContentItem;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

public class Message extends RealmObject implements ContentItem {

    //Constants
    public static final String TABLE_NAME = "Message";
    /**
     * Each FIELD_ constant is the Java field name, not the JSON key; for example,
     * FIELD_LAST_MODIFIED_AT_SERVER is "lastModifiedServerSeconds" while the JSON key is "ts".
     */
    public static final String FIELD_ID = "id";
    public static final String FIELD_LANGUAGE = "language";
    public static final String FIELD_PERSIST = "persist";
    public static final String FIELD_DAY_NUMBER = "dayNumber";
    public static final String FIELD_TIME = "time";
    public static final String FIELD_SHOWN = "shown";
    public static final String FIELD_TYPE = "type";
    public static final String FIELD_MODULE_ID = "moduleId";
    public static final String FIELD_PROVIDER = "provider";
    public static final String FIELD_LAST_MODIFIED_AT_SERVER = "lastModifiedServerSeconds";


    //****************************************************************
    // Fields.
    //****************************************************************
    @SerializedName("action")
    public int action;
    /**
     * The JSON key "child" carries the id of the content page this message links to.
     */
    @SerializedName("child")
    public int contentPageId;
    @SerializedName("day")
    public int dayNumber;
    @ExcludeServer
    public String fromName;
    /**
     * This is the primary key, and it is the only field that equals and hashCode look at.
     */
    @SerializedName("id")
    @PrimaryKey
    public int id;
    @SerializedName("deleted")
    public boolean isDeleted;
    @SerializedName("language")
    public String language;
    @SerializedName("ts")
    public long lastModifiedServerSeconds;
    @SerializedName("module")
    public int moduleId;
    @SerializedName("persist")
    public boolean persist;
    @SerializedName("provider")
    public int provider;
    @ExcludeServer
    public boolean shown;
    @SerializedName("snooze")
    public boolean snooze;
    @SerializedName("text")
    public String text;
    @SerializedName("time")
    public Date time;
    @SerializedName("title")
    public String title;
    /**
     * Set through the Message(int) constructor or setType, and it has no SerializedName key of its
     * own.
     */
    @ExcludeServer
    public int type;


    //****************************************************************
    // Constructors.
    //****************************************************************

    public Message() {
        // The id is the hashCode of a random UUID, so it can be negative and two messages can,
        // rarely, share one; setId replaces it. When Gson builds a Message from JSON it calls this
        // constructor, so fields missing from the JSON keep these defaults.
        this.id = UUID.randomUUID().hashCode();
        // The defaults are snooze on, not yet shown, and no action (MessageAction.NONE is 0).
        this.snooze = true;
        this.shown = false;
        this.action = MessageAction.NONE;
    }

    /**
     * This constructor:<br/><br/>
     *
     * 1) Generates you a random ID<br/>
     * 2) Sets defaults for snooze, shown and action fields<br/>
     * 3) Sets the given type<br/>
     */
    public Message(int type) {
        // Runs the default constructor first, so the random id and defaults are in place before
        // the type is set.
        this();
        setType(type);
    }
    //****************************************************************
    // Methods.
    //****************************************************************

    @Override
    public String getTitle() {
        return realmGet$title();
    }

    @Override
    public String getContent(){
        return realmGet$text();
    }

    @Override
    public int getDayNumber() {
        return realmGet$dayNumber();
    }

    @Override
    public Date getTime() {
        return realmGet$time();
    }

    @Override
    public int getId() {
        return realmGet$id();
    }

    public int getType() {
        return realmGet$type();
    }

    @Override
    public ContentPageTheme getTheme() {
        // Messages carry no theme, so callers of ContentItem.getTheme must handle null.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        // Equality needs the exact same class and the same id. Title, text and every other field
        // are ignored, so two copies of one message compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Message message = (Message) o;

        if (realmGet$id() != message.realmGet$id()) return false;

        return true;
    }

    /** Use the id as the hashcode */
    @Override
    public int hashCode() {
        // Returns the id itself, which keeps it consistent with equals comparing only ids.
        return realmGet$id();
    }

    //****************************************************************
    // Getters.
    //****************************************************************

    public String getFromName() {
        return realmGet$fromName();
    }

    public int getAction() {
        return realmGet$action();
    }

    public boolean getPersist() {
        return realmGet$persist();
    }

    public String getText() {
        // Returns the same value as getContent.
        return realmGet$text();
    }

    public int getContentPageId() {
        return realmGet$contentPageId();
    }

    public int getProvider() {
        return realmGet$provider();
    }

    public int getModuleId() {
        return realmGet$moduleId();
    }

    public String getLanguage() {
        return realmGet$language();
    }

    public boolean isDeleted() {
        // Reads the field directly instead of through a realmGet$ accessor, and setDeleted writes
        // it the same way.
        return isDeleted;
    }

    public long getLastModifiedServerSeconds() {
        return realmGet$lastModifiedServerSeconds();
    }

    public boolean isShown() {
        return realmGet$shown();
    }

    public boolean isSnooze() {
        return realmGet$snooze();
    }

    //****************************************************************
    // Setters.
    //****************************************************************

    public void setDeleted(boolean deleted) {
        this.isDeleted = deleted;
    }

    public void setSnooze(boolean snooze) {
        realmSet$snooze(snooze);
    }

    public void setPersist(boolean persist) {
        realmSet$persist(persist);
    }

    public void setShown(boolean shown) {
        realmSet$shown(shown);
    }

    public void setLastModifiedServerSeconds(long secondsSinceEpoch) {
        // Takes seconds since the epoch, the unit the field name carries.
        realmSet$lastModifiedServerSeconds(secondsSinceEpoch);
    }

    public void setId(int id) {
        // Replaces the random id from the constructor. Because equals and hashCode use the id,
        // changing it while the message sits in a hash-based collection breaks lookups there.
        realmSet$id(id);
    }

    public void setAction(int messageAction) {
        // Takes an int code such as MessageAction.OPEN_APP, and the value is not checked.
        realmSet$action(messageAction);
    }

    public void setTitle(String title) {
        realmSet$title(title);
    }

    public void setText(String text) {
        realmSet$text(text);
    }

    public void setContentPageId(int contentPageId) {
        realmSet$contentPageId(contentPageId);
    }

    public void setFromName(String fromName) {
        realmSet$fromName(fromName);
    }

    public void setLanguage(String language) {
        realmSet$language(language);
    }

    public void setModuleId(int moduleId) {
        realmSet$moduleId(moduleId);
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public void setDayNumber(int dayNumber) {
        realmSet$dayNumber(dayNumber);
    }

    public void setTime(Date time) {
        realmSet$time(time);
    }

    //****************************************************************
    // Realm accessors.
    //****************************************************************

    public int realmGet$action() {
        // These accessors read and write the fields directly, and they back every getter and
        // setter above except the deleted flag.
        return action;
    }

    public int realmGet$contentPageId() {
        return contentPageId;
    }

    public int realmGet$dayNumber() {
        return dayNumber;
    }

    public String realmGet$fromName() {
        return fromName;
    }

    public int realmGet$id() {
        return id;
    }

    public String realmGet$language() {
        return language;
    }

    public long realmGet$lastModifiedServerSeconds() {
        return lastModifiedServerSeconds;
    }

    public int realmGet$moduleId() {
        return moduleId;
    }

    public boolean realmGet$persist() {
        return persist;
    }

    public int realmGet$provider() {
        return provider;
    }

    public boolean realmGet$shown() {
        return shown;
    }

    public boolean realmGet$snooze() {
        return snooze;
    }

    public String realmGet$text() {
        return text;
    }

    public Date realmGet$time() {
        return time;
    }

    public String realmGet$title() {
        return title;
    }

    public int realmGet$type() {
        return type;
    }

    public void realmSet$action(int action) {
        this.action = action;
    }

    public void realmSet$contentPageId(int contentPageId) {
        this.contentPageId = contentPageId;
    }

    public void realmSet$dayNumber(int dayNumber) {
        this.dayNumber = dayNumber;
    }

    public void realmSet$fromName(String fromName) {
        this.fromName = fromName;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$language(String language) {
        this.language = language;
    }

    public void realmSet$lastModifiedServerSeconds(long lastModifiedServerSeconds) {
        this.lastModifiedServerSeconds = lastModifiedServerSeconds;
    }

    public void realmSet$moduleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void realmSet$persist(boolean persist) {
        this.persist = persist;
    }

    public void realmSet$provider(int provider) {
        this.provider = provider;
    }

    public void realmSet$shown(boolean shown) {
        this.shown = shown;
    }

    public void realmSet$snooze(boolean snooze) {
        this.snooze = snooze;
    }

    public void realmSet$text(String text) {
        this.text = text;
    }

    public void realmSet$time(Date time) {
        this.time = time;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$type(int type) {
        this.type = type;
    }
}
