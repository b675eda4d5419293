/*
 * Holds the display state of one content entry as an observable data-binding model that can also
 * be sent through a Parcel. Each setter stores its value and then calls notifyPropertyChanged with
 * a matching IndexTable id so bound views refresh; writing a public field directly skips that
 * notification. writeToParcel and the Parcel constructor must write and read the same fields in
 * the same order, and CREATOR relies on that order when it rebuilds items.
 */
package app.content;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

public class ContentItem2 extends BaseObservable implements Parcelable {

  public int linkIcon;
  public boolean locked;
  public String title;
  public int titleTextSize;
  public String link;
  public int backIcon;
  /**
   * Set by ContentItemFactory.applySavedState when the saved state's first user rating is anything
   * other than UserRating.NONE.
   */
  public boolean hasRating;
  /**
   * Filled by applySavedState with the value returned by
   * BasicContentPagePresenter.getRotationForRating for the saved state.
   */
  public int rating;
  /**
   * Stays 0 when the config flag hides provider icons; see ContentItemFactory.createItem.
   */
  public int providerId;
  public int mediaCount;
  public boolean highlighted;
  public boolean nextAvailable;
  public boolean bookmarked;

  public boolean isLocked() {
    return locked;
  }

  public int getMediaCount() {
    return mediaCount;
  }

  public int getProviderId() {
    return providerId;
  }

  public String getTitle() {
    return title;
  }

  public int getTitleTextSize() {
    return titleTextSize;
  }

  public String getLink() {
    return link;
  }

  public boolean isNextAvailable() {
    return nextAvailable;
  }

  public boolean isBookmarked() {
    return bookmarked;
  }

  /**
   * iconId is a drawable resource id, such as Drawable2.ic_back_sign_red, which the factory sets.
   */
  public void setBackIcon(int iconId) {
    this.backIcon = iconId;
    notifyPropertyChanged(IndexTable.backIcon);
  }

  public void setLinkIcon(int iconId) {
    this.linkIcon = iconId;
    notifyPropertyChanged(IndexTable.linkIcon);
  }

  public void setNextAvailable(boolean nextAvailable) {
    this.nextAvailable = nextAvailable;
    notifyPropertyChanged(IndexTable.nextAvailable);
  }

  public void setHighlighted(boolean highlighted) {
    this.highlighted = highlighted;
    notifyPropertyChanged(IndexTable.highlighted);
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
    notifyPropertyChanged(IndexTable.locked);
  }

  public void setMediaCount(int mediaCount) {
    this.mediaCount = mediaCount;
    notifyPropertyChanged(IndexTable.mediaCount);
  }

  public void setProviderId(int providerId) {
    this.providerId = providerId;
    notifyPropertyChanged(IndexTable.providerId);
  }

  public void setHasRating(boolean hasRating) {
    this.hasRating = hasRating;
    notifyPropertyChanged(IndexTable.hasRating);
  }

  public void setRating(int rating) {
    this.rating = rating;
    notifyPropertyChanged(IndexTable.rating);
  }

  public void setBookmarked(boolean bookmarked) {
    this.bookmarked = bookmarked;
    notifyPropertyChanged(IndexTable.bookmarked);
  }

  public void setTitle(String title) {
    this.title = title;
    notifyPropertyChanged(IndexTable.title);
  }

  public void setTitleTextSize(int titleTextSize) {
    this.titleTextSize = titleTextSize;
    notifyPropertyChanged(IndexTable.titleTextSize);
  }

  public void setLink(String link) {
    this.link = link;
    notifyPropertyChanged(IndexTable.link);
  }

  public int getBackIcon() {
    return backIcon;
  }

  public int getLinkIcon() {
    return linkIcon;
  }

  /**
   * Booleans go out as single bytes, 1 for true and 0 for false. The field order here is the wire
   * format and must match the Parcel constructor exactly; if it does not, every later field is
   * read from the wrong position.
   */
  @Override public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.title);
    dest.writeInt(this.linkIcon);
    dest.writeInt(this.backIcon);
    dest.writeInt(this.titleTextSize);
    dest.writeByte((byte) (this.hasRating ? 1 : 0));
    dest.writeInt(this.providerId);
    dest.writeInt(this.rating);
    dest.writeInt(this.mediaCount);
    dest.writeByte((byte) (this.locked ? 1 : 0));
    dest.writeByte((byte) (this.highlighted ? 1 : 0));
    dest.writeByte((byte) (this.nextAvailable ? 1 : 0));
    dest.writeString(this.link);
    dest.writeByte((byte) (this.bookmarked ? 1 : 0));
  }

  public boolean isHighlighted() {
    return highlighted;
  }

  /**
   * Creates an empty item; ContentItemFactory fills it through the notifying setters.
   */
  public ContentItem2() {
  }

  /**
   * Reads the fields in the order writeToParcel wrote them, and any nonzero byte counts as true. A
   * title or link written as null comes back as null.
   */
  public ContentItem2(Parcel in) {
    this.title = in.readString();
    this.linkIcon = in.readInt();
    this.backIcon = in.readInt();
    this.titleTextSize = in.readInt();
    this.hasRating = in.readByte() != 0;
    this.providerId = in.readInt();
    this.rating = in.readInt();
    this.mediaCount = in.readInt();
    this.locked = in.readByte() != 0;
    this.highlighted = in.readByte() != 0;
    this.nextAvailable = in.readByte() != 0;
    this.link = in.readString();
    this.bookmarked = in.readByte() != 0;
  }

  /**
   * Returns 0 because no file descriptors are written, so no special content flags are reported.
   */
  @Override public int describeContents() {
    return 0;
  }

  /**
   * The framework uses this to rebuild items from a Parcel; it delegates to the Parcel constructor
   * and sizes new arrays.
   */
  public static final Parcelable.Creator<ContentItem2> CREATOR =
      new Parcelable.Creator<ContentItem2>() {
        @Override public ContentItem2 createFromParcel(Parcel source) {
          return new ContentItem2(source);
        }

        @Override public ContentItem2[] newArray(int size) {
          return new ContentItem2[size];
        }
      };
}
