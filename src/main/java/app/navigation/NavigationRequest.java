/*
 * Carries the parameters of one navigation step and can be stored in a Parcel. The target screen
 * is kept as its enum ordinal in screenId, and getScreen maps it back, giving HOME for an unknown
 * value. writeToParcel and the Parcel constructor go through the same fields in one fixed order.
 * ids, displayType and view are not written, so a request rebuilt from a parcel has them null.
 */
package app.navigation;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;

import org.meldafen.ecdc.data.model.content.ContentPageDisplayType;

public class NavigationRequest implements Parcelable {

    // Fields ---------------------------------------------------------------------------------------------------------

    public int screenId;
    public boolean addToBackStack = false;
    public int sectionId;
    public int index;
    public String title;
    public boolean visible = true;
    public int contentId;
    public int count;
    public int depth;
    public int pageIndex;
    public ArrayList<Integer> ids;
    public boolean clearTop;
    public ContentPageDisplayType displayType;
    public String subtitle;
    public String tag;
    /**
     * Stays -1 unless the five-argument constructor sets it. It has no getter but is still
     * parcelled.
     */
    public int requestCode = -1;
    /**
     * Never parcelled. The transient keyword only affects Java serialization, not Parcel.
     */
    public transient View view;

    // Getters and Setters --------------------------------------------------------------------------------------------

    public ArrayList<Integer> getIds() {
        return ids;
    }

    public void setIds(ArrayList<Integer> ids) {
        this.ids = ids;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /** The theme (server id) a request carries in its index, as the theme list sets it. */
    public int getContentPageTheme() {
        // Reads the same field as getIndex, so setIndex changes this value as well.
        return index;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public Screen getScreen() {
        // Example: screenId 10 gives CONTENT_PAGE_MULTI, while 17 or -1 falls back to HOME.
        return Screen.fromOrdinal(screenId);
    }

    public void setScreen(Screen screen) {
        // A null screen throws NullPointerException here.
        screenId = screen.ordinal();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isClearTop() {
        return clearTop;
    }

    public void setClearTop(boolean clearTop) {
        this.clearTop = clearTop;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ContentPageDisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(ContentPageDisplayType displayType) {
        this.displayType = displayType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public boolean isAddToBackStack() {
        return addToBackStack;
    }

    // Parcelable -----------------------------------------------------------------------------------------------------

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Every write must line up one-to-one with a read in the Parcel constructor. A new field has
     * to go in at the same position in both places, before any subclass data that follows.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(screenId);
        dest.writeByte((byte) (addToBackStack ? 1 : 0));
        dest.writeInt(sectionId);
        dest.writeInt(index);
        // writeString accepts null and readString gives null back, so the nullable strings survive
        // the round trip.
        dest.writeString(title);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeInt(contentId);
        dest.writeInt(count);
        dest.writeInt(depth);
        dest.writeInt(pageIndex);
        dest.writeInt(requestCode);
        dest.writeByte((byte) (clearTop ? 1 : 0));
        dest.writeString(subtitle);
        dest.writeString(tag);
    }

    // Constructors ---------------------------------------------------------------------------------------------------

    public NavigationRequest() {}

    /**
     * The other fields keep their initial values: addToBackStack false, visible true, requestCode
     * -1.
     */
    public NavigationRequest(Screen screen) {
        setScreen(screen);
    }

    public NavigationRequest(Screen screen, boolean addToBackStack) {
        setScreen(screen);
        this.addToBackStack = addToBackStack;
    }

    public NavigationRequest(Screen screen, boolean addToBackStack, int sectionId, int contentId) {
        setScreen(screen);
        this.sectionId = sectionId;
        this.contentId = contentId;
        this.addToBackStack = addToBackStack;
    }

    public NavigationRequest(Screen screen, boolean addToBackStack, int sectionId, int contentId, int requestCode) {
        setScreen(screen);
        this.sectionId = sectionId;
        this.contentId = contentId;
        this.addToBackStack = addToBackStack;
        this.requestCode = requestCode;
    }

    // Parcelable -----------------------------------------------------------------------------------------------------

    public NavigationRequest(Parcel in) {
        // Reads in exactly the order writeToParcel writes. A single mismatch shifts every later
        // field.
        screenId = in.readInt();
        addToBackStack = in.readByte() != 0;
        sectionId = in.readInt();
        index = in.readInt();
        title = in.readString();
        visible = in.readByte() != 0;
        contentId = in.readInt();
        count = in.readInt();
        depth = in.readInt();
        pageIndex = in.readInt();
        requestCode = in.readInt();
        clearTop = in.readByte() != 0;
        subtitle = in.readString();
        tag = in.readString();
    }

    /**
     * Always builds the base class, so a subclass with extra parcelled data needs its own CREATOR.
     */
    public static final Creator<NavigationRequest> CREATOR = new Creator<NavigationRequest>() {
        @Override public NavigationRequest createFromParcel(Parcel in) {
            return new NavigationRequest(in);
        }

        @Override public NavigationRequest[] newArray(int size) {
            return new NavigationRequest[size];
        }
    };

}
