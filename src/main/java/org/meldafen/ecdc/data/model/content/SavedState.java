/*
 * Keeps one page's progress for the user as a Realm record keyed by pageId. Ratings are packed two
 * bits per audio position into userRating, and consumed flags are packed one bit per audio
 * position and one bit per button type into two bit fields, beside a comment, a viewed flag and a
 * dirty flag. Each change-tracking setter compares the old and new value and calls setDirty(true)
 * only on a change; that call also stamps lastEditTimeStampMs with the current time. The public
 * accessors all go through the realmGet$/realmSet$ methods, and the Parcel constructor must read
 * fields in the order writeToParcel writes them.
 */
package org.meldafen.ecdc.data.model.content;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.BitSet;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;
import org.meldafen.ecdc.data.model.Finishable;
import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.user.UserRating;

public class SavedState extends RealmObject implements Parcelable, Ratable, Finishable {

    //Constants
    public static final String TABLE_NAME = "SavedState";
    /**
     * Each FIELD_ constant spells the Java field name exactly, for example
     * FIELD_LAST_EDIT_TIME_STAMP is "lastEditTimeStampMs", so renaming a field means changing its
     * constant too.
     */
    public static final String FIELD_PAGE_ID = "pageId";
    public static final String FIELD_USER_COMMENT = "userComment";
    public static final String FIELD_LAST_EDIT_TIME_STAMP = "lastEditTimeStampMs";
    public static final String FIELD_IS_DIRTY = "isDirty";
    public static final String FIELD_VIEWED = "viewed";


    //****************************************************************
    // Fields.
    //****************************************************************

    @SuppressWarnings("unused")
    @SerializedName("id")
    @PrimaryKey
    public int pageId;
    /**
     * Audio position p occupies bits 2p and 2p+1, so the int holds positions 0 to 15; Gson reads
     * and writes it under the JSON key "rating".
     */
    @SuppressWarnings("unused")
    @SerializedName("rating")
    public int userRating;
    /**
     * Bit p is set once audio position p is consumed; only bits 0 to 31 are kept.
     */
    @SuppressWarnings("unused")
    @SerializedName("media")
    public int audioConsumedStates;
    /**
     * Bit n is set once the button type whose id is n is consumed, so ids 0 to 63 fit.
     */
    @SerializedName("text")
    public long buttonConsumedStates;
    @SuppressWarnings("unused")
    @SerializedName("comment")
    public String userComment;
    @SuppressWarnings("unused")
    @SerializedName("ts")
    public long lastEditTimeStampMs;
    @SuppressWarnings("unused")
    @SerializedName("viewed")
    public boolean viewed = false;

    /**
     * The change-tracking setters raise it; lowering it takes an explicit setDirty(false) or
     * realmSet$isDirty(false).
     */
    @ExcludeServer
    public boolean isDirty = false;


    //****************************************************************
    // Constructors.
    //****************************************************************

    public SavedState(Parcel in) {
        // Reads in exactly the order writeToParcel writes: pageId, audio bits, button bits, rating
        // bits, comment, timestamp, viewed, dirty. The rating comes after the two bit fields,
        // unlike the field declaration order.
        pageId = in.readInt();
        audioConsumedStates = in.readInt();
        buttonConsumedStates = in.readLong();
        userRating = in.readInt();
        userComment = in.readString();
        lastEditTimeStampMs = in.readLong();
        // Booleans travel as one byte each, and any non-zero byte reads back as true.
        viewed = in.readByte() != 0;
        isDirty = in.readByte() != 0;
    }

    public SavedState() {}


    //****************************************************************
    // Methods.
    //****************************************************************

    @Override
    @SuppressLint("NewApi")
    public UserRating getUserRating(int audioPosition)
    {
        // Takes the two-bit code for this position and maps it to a rating through
        // UserRating.getForId.
        int rating = getUserRatingFromBitset(realmGet$userRating(), audioPosition);
        return UserRating.getForId(rating);
    }

    /**
     * Shifts a 0b11 mask to the position's slot, keeps those bits and shifts them back down.
     * Example: ratings 13 (0b1101) at position 1 gives offset 2, mask 12, 13 & 12 = 12, and 12 >>>
     * 2 = 3; position 0 gives 13 & 3 = 1.
     */
    public int getUserRatingFromBitset(int ratings, int audioPosition)
    {
        int offset = audioPosition * 2;
        int rating = (ratings & (0b11 << offset)) >>> offset;
        return rating;
    }

    @SuppressLint("NewApi")
    public void setUserRating(int audioPosition, UserRating rating)
    {
        // Compares the packed int before and after, so dirty is raised only when the stored code
        // really changes; the new value is written either way.
        int ratings = realmGet$userRating();
        int before = ratings;
        ratings = setUserRatingOnBitset(ratings, audioPosition, rating.getId());
        if(before != ratings)
        {
            setDirty(true);
        }
        realmSet$userRating(ratings);
    }

    public int setUserRatingOnBitset(int ratings, int audioPosition, int rating)
    {
        // Clearing the slot first is what stops old bits from surviving the OR. Example: ratings
        // 13, position 1, rating 2: 13 & ~12 = 1, 2 << 2 = 8, result 9. Only ratings 0 to 3 stay
        // inside their own slot.
        ratings = (ratings & ~(0b11 << (audioPosition * 2))); //first to clear it. then apply to the bitset
        int sone = getBitsetFromUserRating(rating, audioPosition);
        return (ratings | sone);
    }

    /**
     * Moves the code to its slot without masking; for example, rating 2 at position 3 gives 2 << 6
     * = 128.
     */
    public int getBitsetFromUserRating(int rating, int audioPosition)
    {
        int sone = (rating << (audioPosition * 2));
        return sone;
    }


    /**
     * No file descriptors are written, so the content flags are 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This write order is the contract the Parcel constructor reads back, so both must change
     * together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(realmGet$pageId());
        dest.writeInt(realmGet$audioConsumedStates());
        dest.writeLong(realmGet$buttonConsumedStates());
        dest.writeInt(realmGet$userRating());
        dest.writeString(realmGet$userComment());
        dest.writeLong(realmGet$lastEditTimeStampMs());
        dest.writeByte((byte)(realmGet$viewed() ? 1 : 0));
        dest.writeByte((byte)(realmGet$isDirty() ? 1 : 0));
    }

    /**
     * Android rebuilds instances and arrays from a Parcel through CREATOR, which calls the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SavedState> CREATOR
            = new Parcelable.Creator<SavedState>() {
        public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
        }

        public SavedState[] newArray(int size) {
            return new SavedState[size];
        }
    };


    /**
     * Widens the int to a long inside a BitSet and checks the bit to decide on dirty. It then sets
     * the bit and casts the first long back to int, so a bit at position 32 or above is not kept.
     */
    @SuppressLint("NewApi")
    public void setAudioConsumedForPosition(int position)
    {
        BitSet bits = BitSet.valueOf(new long[] {realmGet$audioConsumedStates()});
        if(!bits.get(position))
        {
            setDirty(true);
        }
        bits.set(position, true);
        long[] longs = bits.toLongArray();
        realmSet$audioConsumedStates((int)longs[0]);
    }

    /**
     * Uses the same BitSet view as the setter; a negative position makes BitSet.get throw
     * IndexOutOfBoundsException.
     */
    @SuppressLint("NewApi")
    public boolean isAudioConsumed(int position)
    {
        BitSet bits = BitSet.valueOf(new long[] {realmGet$audioConsumedStates()});
        return bits.get(position);
    }

    /**
     * Follows the pattern of setAudioConsumedForPosition, but over the long field and indexed by
     * the button type's id. toLongArray cannot be empty here because a bit has just been set.
     */
    @SuppressLint("NewApi")
    public void setButtonConsumed(ContentPageButtonType buttonType)
    {
        BitSet bits = BitSet.valueOf(new long[] {realmGet$buttonConsumedStates()});
        if(!bits.get(buttonType.getId()))
        {
            setDirty(true);
        }
        bits.set(buttonType.getId(), true);
        long[] longs = bits.toLongArray();
        realmSet$buttonConsumedStates(longs[0]);
    }

    @SuppressLint("NewApi")
    public boolean isButtonConsumed(ContentPageButtonType buttonType)
    {
        BitSet bits = BitSet.valueOf(new long[] {realmGet$buttonConsumedStates()});
        return bits.get(buttonType.getId());
    }


    //****************************************************************
    // Getters.
    //****************************************************************

    public boolean isViewed()
    {
        return realmGet$viewed();
    }

    public int getPageId()
    {
        return realmGet$pageId();
    }

    public int getAudioConsumedStates()
    {
        return realmGet$audioConsumedStates();
    }

    public long getButtonConsumedStates()
    {
        return realmGet$buttonConsumedStates();
    }

    public long getLastEditTimeStamp() {
        return realmGet$lastEditTimeStampMs();
    }

    public String getUserComment()
    {
        return realmGet$userComment();
    }


    @Override
    public int getId() {
        return getPageId();
    }

    public boolean isDirty() {
        return realmGet$isDirty();
    }


    //****************************************************************
    // Setters.
    //****************************************************************

    public void setViewed(boolean viewed)
    {
        // Compares before writing, so setting the current value leaves both dirty and the
        // timestamp untouched.
        if(realmGet$viewed() != viewed)
        {
            setDirty(true);
        }
        realmSet$viewed(viewed);
    }

    public void setPageId(int pageId)
    {
        // A changed primary key value also marks the record dirty.
        if(pageId != realmGet$pageId())
        {
            setDirty(true);
        }
        realmSet$pageId(pageId);
    }

    /**
     * Every call, including setDirty(false), also refreshes the edit timestamp.
     */
    public void setDirty(boolean isDirty) {
        realmSet$isDirty(isDirty);
        updateLastEditTimeStamp();
    }

    /**
     * Uses device wall-clock milliseconds, so the stamp follows any change to the system clock.
     */
    public void updateLastEditTimeStamp()
    {
        realmSet$lastEditTimeStampMs(System.currentTimeMillis());
    }

    public void setUserComment(String userComment)
    {
        // TextUtils.equals treats two nulls as equal, so going from null to null is not counted as
        // a change.
        if(!TextUtils.equals(realmGet$userComment(), userComment))
        {
            setDirty(true);
        }
        realmSet$userComment(userComment);
    }

    /**
     * A page counts as done once it has been viewed; ratings and consumed bits play no part.
     */
    @Override
    public boolean isDone() {
        return isViewed();
    }


    //****************************************************************
    // Realm accessors.
    //****************************************************************

    public int realmGet$audioConsumedStates() {
        // These accessors read and write the fields directly, and every public getter and setter
        // above goes through them.
        return audioConsumedStates;
    }

    public long realmGet$buttonConsumedStates() {
        return buttonConsumedStates;
    }

    public boolean realmGet$isDirty() {
        return isDirty;
    }

    public long realmGet$lastEditTimeStampMs() {
        return lastEditTimeStampMs;
    }

    public int realmGet$pageId() {
        return pageId;
    }

    public String realmGet$userComment() {
        return userComment;
    }

    public int realmGet$userRating() {
        return userRating;
    }

    public boolean realmGet$viewed() {
        return viewed;
    }

    public void realmSet$audioConsumedStates(int audioConsumedStates) {
        this.audioConsumedStates = audioConsumedStates;
    }

    public void realmSet$buttonConsumedStates(long buttonConsumedStates) {
        this.buttonConsumedStates = buttonConsumedStates;
    }

    public void realmSet$isDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }

    public void realmSet$lastEditTimeStampMs(long lastEditTimeStampMs) {
        this.lastEditTimeStampMs = lastEditTimeStampMs;
    }

    public void realmSet$pageId(int pageId) {
        this.pageId = pageId;
    }

    public void realmSet$userComment(String userComment) {
        this.userComment = userComment;
    }

    public void realmSet$userRating(int userRating) {
        this.userRating = userRating;
    }

    public void realmSet$viewed(boolean viewed) {
        this.viewed = viewed;
    }
}
