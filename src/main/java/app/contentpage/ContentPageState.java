/*
 * Holds the display state of one content page (title, provider, day flags, rating progress, media
 * count, layout sizes) as a data-binding observable that can also be passed in a Parcel. Each
 * setter stores its value and then notifies observers with an IndexTable id. The public fields can
 * still be written directly, and the Parcel constructor does that without any notification.
 * writeToParcel and the Parcel constructor must handle the fields in the same fixed order, because
 * a Parcel is read back positionally.
 */
package app.contentpage;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

public class ContentPageState extends BaseObservable implements Parcelable {

    /**
     * subtitle has no setter and is only carried through the Parcel, while every other field also
     * has a notifying setter.
     */
    public String title;
    public String subtitle;
    public int providerId;
    public boolean showTextButton;
    public boolean showToday;
    public int titleTextSize;
    public boolean rated;
    public int progress;
    public boolean hasChildPage;
    public int textMarginTop;
    public int mediaCount;

    public int getTitleTextSize() {
        return titleTextSize;
    }

    public int getTextMarginTop() {
        return textMarginTop;
    }

    public ContentPageState() {
    }

    public boolean isShowTextButton() {
        return showTextButton;
    }

    public void setHasChildPage(boolean hasChildPage) {
        this.hasChildPage = hasChildPage;
        notifyPropertyChanged(IndexTable.hasChildPage);
    }

    public void setMediaCount(int mediaCount) {
        this.mediaCount = mediaCount;
        notifyPropertyChanged(IndexTable.mediaCount);
    }

    public void setProviderId(int providerId) {
        this.providerId = providerId;
        notifyPropertyChanged(IndexTable.providerId);
    }

    public void setRated(boolean rated) {
        this.rated = rated;
        notifyPropertyChanged(IndexTable.rated);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        notifyPropertyChanged(IndexTable.progress);
    }

    public void setShowToday(boolean showToday) {
        this.showToday = showToday;
        notifyPropertyChanged(IndexTable.showToday);
    }

    public void setShowTextButton(boolean showTextButton) {
        this.showTextButton = showTextButton;
        notifyPropertyChanged(IndexTable.showTextButton);
    }

    public void setTitle(String title) {
        this.title = title;
        // The title change is announced under the text id rather than a title id, so bindings that
        // watch title text must listen for that id.
        notifyPropertyChanged(IndexTable.text);
    }

    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        notifyPropertyChanged(IndexTable.titleTextSize);
    }

    public void setTextMarginTop(int textMarginTop) {
        this.textMarginTop = textMarginTop;
        notifyPropertyChanged(IndexTable.textMarginTop);
    }

    public int getMediaCount() {
        return mediaCount;
    }

    public int getProviderId() {
        return providerId;
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates the array, and
     * every slot starts as null.
     */
    public static final Creator<ContentPageState> CREATOR = new Creator<ContentPageState>() {
        @Override
        public ContentPageState createFromParcel(Parcel in) {
            return new ContentPageState(in);
        }

        @Override
        public ContentPageState[] newArray(int size) {
            return new ContentPageState[size];
        }
    };

    /* Parcelable */

    @Override
    public int describeContents() {
        // Zero means the parceled data contains no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes must stay in step with the reads in ContentPageState(Parcel); adding, removing or
        // reordering a field on one side only shifts every later value.
        dest.writeString(this.title);
        dest.writeString(this.subtitle);
        dest.writeInt(this.providerId);
        // Booleans go out as one byte each, 1 for true and 0 for false, and the reader turns any
        // nonzero byte back into true.
        dest.writeByte((byte) (this.showTextButton ? 1 : 0));
        dest.writeByte((byte) (this.showToday ? 1 : 0));
        dest.writeInt(this.titleTextSize);
        dest.writeByte((byte) (this.rated ? 1 : 0));
        dest.writeInt(this.progress);
        dest.writeByte((byte) (this.hasChildPage ? 1 : 0));
        dest.writeInt(this.textMarginTop);
        dest.writeInt(this.mediaCount);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them and assigns the fields
     * directly, so no property-change notifications fire here.
     */
    public ContentPageState(Parcel in) {
        this.title = in.readString();
        this.subtitle = in.readString();
        this.providerId = in.readInt();
        this.showTextButton = in.readByte() != 0;
        this.showToday = in.readByte() != 0;
        this.titleTextSize = in.readInt();
        this.rated = in.readByte() != 0;
        this.progress = in.readInt();
        this.hasChildPage = in.readByte() != 0;
        this.textMarginTop = in.readInt();
        this.mediaCount = in.readInt();
    }

    public String getTitle() {
        return title;
    }
}
