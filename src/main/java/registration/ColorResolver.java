/*
 * Holds the fields of the velveto and area form; the setters of the fields the form shows notify
 * data binding. It writes itself to a Parcel in a fixed order that the Parcel constructor reads
 * back, and clone reuses that round trip to make a copy. The hint methods give the texts shown in
 * empty fields.
 */
package registration;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;
import app.resources2.StringResourceIds;

/**
 * The state of the velveto (day-care) and area form: the velveto picked or typed, the province and
 * area with their coordinates, and the texts the form shows for its kind of registration. The
 * form's data binding follows it; it is kept across restarts and handed on as a Parcelable, and
 * clone() gives an independent copy.
 */
public class ColorResolver extends BaseObservable implements Parcelable, Cloneable {
    private int velvetoId;
    private String velvetoName;
    private int provider;
    private String provinceCode;
    private String provinceName;
    private String areaName;
    private double latitude;
    private double longitude;
    private boolean usingVelveto;
    private boolean pendingSave;
    private boolean newVelveto;
    private boolean searchMode;
    private boolean singleButton;
    private String title;
    private String caption;
    private String secondaryText;

    /**
     * An empty state: ids 0, strings null, flags false; AreaPicker fills it from a profile.
     */
    public ColorResolver() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a field
     * means changing both methods, or later values are read from the wrong place.
     */
    protected ColorResolver(Parcel in) {
        velvetoId = in.readInt();
        velvetoName = in.readString();
        provider = in.readInt();
        provinceCode = in.readString();
        provinceName = in.readString();
        areaName = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // The five flags travel as one boolean array of length 5, whose index order must match the
        // array written in writeToParcel.
        boolean[] flags = new boolean[5];
        in.readBooleanArray(flags);
        usingVelveto = flags[0];
        pendingSave = flags[1];
        newVelveto = flags[2];
        searchMode = flags[3];
        singleButton = flags[4];
        title = in.readString();
        caption = in.readString();
        // The last three strings may be null; Parcel's string methods carry null through.
        secondaryText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(velvetoId);
        dest.writeString(velvetoName);
        dest.writeInt(provider);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(areaName);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        // The flag order is 0 usingVelveto, 1 pendingSave, 2 newVelveto, 3 searchMode, 4
        // singleButton.
        dest.writeBooleanArray(new boolean[] {usingVelveto, pendingSave, newVelveto, searchMode, singleButton});
        dest.writeString(title);
        dest.writeString(caption);
        dest.writeString(secondaryText);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Lets Android rebuild instances from a parcel through the Parcel constructor.
     */
    public static final Creator<ColorResolver> CREATOR = new Creator<ColorResolver>() {
        @Override
        public ColorResolver createFromParcel(Parcel in) {
            return new ColorResolver(in);
        }

        @Override
        public ColorResolver[] newArray(int size) {
            return new ColorResolver[size];
        }
    };

    /** A copy with the same values and no observers. */
    @Override
    public Object clone() {
        // The parcel round trip copies every written field into a new object whose BaseObservable
        // has no callbacks registered. recycle in finally returns the parcel even if reading
        // throws.
        Parcel parcel = Parcel.obtain();
        try {
            writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return new ColorResolver(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public int getVelvetoId() { return velvetoId; }

    /**
     * velvetoId, provider, latitude, longitude and pendingSave change without notifying, so bound
     * views do not refresh when only these are set.
     */
    public void setVelvetoId(int velvetoId) { this.velvetoId = velvetoId; }

    public String getVelvetoName() { return velvetoName; }

    public void setVelvetoName(String velvetoName) {
        this.velvetoName = velvetoName;
        // Notifies the name property because the form binds getName, which returns this same
        // field.
        notifyPropertyChanged(IndexTable.name);
    }

    /** The text of the form's name row: the velveto's name. */
    public String getName() { return velvetoName; }

    public int getProvider() { return provider; }

    public void setProvider(int provider) { this.provider = provider; }

    /**
     * Another name for setProvider.
     */
    public void setProviderId(int provider) { setProvider(provider); }

    public String getProvinceCode() { return provinceCode; }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
        notifyPropertyChanged(IndexTable.provinceCode);
    }

    public String getProvinceName() { return provinceName; }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        notifyPropertyChanged(IndexTable.provinceName);
    }

    public String getAreaName() { return areaName; }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
        notifyPropertyChanged(IndexTable.areaName);
    }

    public double getLatitude() { return latitude; }

    public void setLatitude(double latitude) { this.latitude = latitude; }

    public double getLongitude() { return longitude; }

    public void setLongitude(double longitude) { this.longitude = longitude; }

    public boolean isUsingVelveto() { return usingVelveto; }

    public void setUsingVelveto(boolean usingVelveto) {
        this.usingVelveto = usingVelveto;
        notifyPropertyChanged(IndexTable.isUsingVelveto);
    }

    public boolean isPendingSave() { return pendingSave; }

    public void setPendingSave(boolean pendingSave) { this.pendingSave = pendingSave; }

    public boolean isNewVelveto() { return newVelveto; }

    public void setNewVelveto(boolean newVelveto) {
        this.newVelveto = newVelveto;
        notifyPropertyChanged(IndexTable.newVelveto);
    }

    public boolean isSearchMode() { return searchMode; }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
        notifyPropertyChanged(IndexTable.searchMode);
    }

    public boolean isSingleButton() { return singleButton; }

    public void setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        notifyPropertyChanged(IndexTable.singleButton);
    }

    public String getTitle() { return title; }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(IndexTable.title);
    }

    public String getCaption() { return caption; }

    public void setCaption(String caption) {
        this.caption = caption;
        notifyPropertyChanged(IndexTable.caption);
    }

    public String getSecondaryText() { return secondaryText; }

    public void setSecondaryText(String secondaryText) {
        this.secondaryText = secondaryText;
        notifyPropertyChanged(IndexTable.secondaryText);
    }

    /**
     * A null or an empty code both count as no province; hasArea works the same way on areaName.
     */
    public boolean hasProvince() { return !TextUtils.isEmpty(provinceCode); }

    public boolean hasArea() { return !TextUtils.isEmpty(areaName); }

    /** What the user chose: the velveto's name when one is used, else the area. */
    public String getDisplayName() {
        // Example: usingVelveto true with an empty velveto name falls back to areaName. With
        // usingVelveto false, the area is shown even when a velveto name is set.
        return usingVelveto && !TextUtils.isEmpty(velvetoName) ? velvetoName : areaName;
    }

    public String getNameHint(Context context) {
        // The name hint is the same tap-to-edit text in every state.
        return context.getString(StringResourceIds.register_click_to_edit);
    }

    public String getProvinceHint(Context context, boolean searchMode) {
        // Gives the same text as getNameHint whatever searchMode is.
        return context.getString(StringResourceIds.register_click_to_edit);
    }

    /** In search mode the empty area asks its question; otherwise it invites a tap. */
    public String getAreaHint(Context context, boolean searchMode) {
        // The searchMode argument decides here, not the field. In search mode the question depends
        // on usingVelveto.
        if (!searchMode) return context.getString(StringResourceIds.register_click_to_edit);
        return context.getString(usingVelveto ? StringResourceIds.register_velveto_area_question
                : StringResourceIds.register_no_velveto_area_question);
    }
}
