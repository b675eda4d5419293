/*
 * Models a bookmark stored through Realm and serialized with Gson: a title, group id, creation
 * time in seconds and sync state, keyed by a random int id. Public getters read through the
 * realmGet$ accessors, and isDeleted and isDirty derive sync status from the SyncState constants.
 */
package org.meldafen.ecdc.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.d_2;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.UUID;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

/**
 * A model class for a bookmark.
 */

@SuppressWarnings("unused")
public class Bookmark extends RealmObject implements d_2 {

    public static final String FIELD_CREATION_DATE = "creationTimeStampSeconds";
    public static final String FIELD_GROUP_ID = "groupId";
    public static final String FIELD_ID = "id";
    public static final String FIELD_SYNC_STATE = "syncState";
    public static final String FIELD_TITLE = "titleInEnglish";

    public static final String TABLE_NAME = "Bookmark";

    @SerializedName("ts")
    private long creationTimeStampSeconds;

    @SerializedName("group")
    private int groupId;

    @ExcludeServer
    @PrimaryKey
    private int id;

    @ExcludeServer
    private int syncState;

    @SerializedName("title")
    private String titleInEnglish;

    @SuppressWarnings("unused")
    public Bookmark() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Ids come from hashing a random UUID to a 32-bit int, so each new instance gets a fresh,
        // possibly negative, key.
        realmSet$id(UUID.randomUUID().hashCode());
    }

    /**
     * Unlike the no-argument constructor, which leaves syncState at 0 and so reads as dirty, this
     * one takes the state from the caller.
     */
    public Bookmark(String titleInEnglish, int groupId, long creationTimeStampSeconds, int syncState) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$id(UUID.randomUUID().hashCode());
        realmSet$titleInEnglish(titleInEnglish);
        realmSet$creationTimeStampSeconds(creationTimeStampSeconds);
        realmSet$syncState(syncState);
        realmSet$groupId(groupId);
    }

    public int getGroupId() {
        return realmGet$groupId();
    }

    public int getId() {
        return realmGet$id();
    }

    public String getTitleInEnglish() {
        return realmGet$titleInEnglish();
    }

    public boolean isDeleted() {
        return realmGet$syncState() == SyncState.DELETED;
    }

    /**
     * Any state other than UP_TO_DATE (1) counts as dirty: NEW (2), DELETED (3) and an unset 0 all
     * return true.
     */
    public boolean isDirty() {
        return realmGet$syncState() != SyncState.UP_TO_DATE;
    }

    public void setSyncState(int state) {
        realmSet$syncState(state);
    }

    @Override
    public long realmGet$creationTimeStampSeconds() {
        return creationTimeStampSeconds;
    }

    @Override
    public int realmGet$groupId() {
        return groupId;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$syncState() {
        return syncState;
    }

    @Override
    public String realmGet$titleInEnglish() {
        return titleInEnglish;
    }

    @Override
    public void realmSet$creationTimeStampSeconds(long creationTimeStampSeconds) {
        this.creationTimeStampSeconds = creationTimeStampSeconds;
    }

    @Override
    public void realmSet$groupId(int groupId) {
        this.groupId = groupId;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$syncState(int syncState) {
        this.syncState = syncState;
    }

    @Override
    public void realmSet$titleInEnglish(String titleInEnglish) {
        this.titleInEnglish = titleInEnglish;
    }
}
