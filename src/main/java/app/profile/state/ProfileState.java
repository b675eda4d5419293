/*
 * Holds the editable fields of a profile form as a data-binding observable that can also travel
 * through a Parcel. Each setter except setButtonText stores its value and calls
 * notifyPropertyChanged with that field's IndexTable id, so bound views refresh, and the getters
 * read the same fields. writeToParcel and the Parcel constructor must write and read the same
 * fields in the same order. CREATOR rebuilds instances through that constructor.
 */
package app.profile.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.resources2.IndexTable;

/**
 * Change the public fields through the setters so that each field's IndexTable id is passed to
 * notifyPropertyChanged().
 */
public class ProfileState extends androidx.databinding.BaseObservable implements Parcelable {

    public String firstName;
    public String lastName;
    /**
     * A new instance that was not parcelled starts with type 1, inactive and enabled.
     */
    public int type = 1;
    public boolean active = false;
    public boolean enabled = true;
    public String phoneNumber;
    public String email;
    public boolean usingVelveto;
    /**
     * The text of the form's continue button; set by the presenter and not parcelled.
     */
    public String buttonText;

    public ProfileState() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: firstName, lastName, type, active,
     * phoneNumber, email, enabled, usingVelveto; moving one read shifts every later field, and
     * buttonText stays null.
     */
    public ProfileState(Parcel in) {
        firstName = in.readString();
        lastName = in.readString();
        type = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        active = in.readByte() != 0;
        phoneNumber = in.readString();
        email = in.readString();
        enabled = in.readByte() != 0 ;
        usingVelveto = in.readByte() != 0;
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel and to allocate typed
     * arrays of them.
     */
    public static final Creator<ProfileState> CREATOR = new Creator<ProfileState>() {
        @Override
        public ProfileState createFromParcel(Parcel in) {
            return new ProfileState(in);
        }

        @Override
        public ProfileState[] newArray(int size) {
            return new ProfileState[size];
        }
    };

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(IndexTable.email);
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        notifyPropertyChanged(IndexTable.firstName);
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        notifyPropertyChanged(IndexTable.lastName);
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        notifyPropertyChanged(IndexTable.phoneNumber);
    }

    public void setActive(boolean active) {
        this.active = active;
        notifyPropertyChanged(IndexTable.active);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(IndexTable.enabled);
    }

    public void setType(int type) {
        this.type = type;
        notifyPropertyChanged(IndexTable.type);
    }

    public void setUsingVelveto(boolean usingVelveto) {
        this.usingVelveto = usingVelveto;
        notifyPropertyChanged(IndexTable.usingVelveto);
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getType() {
        return type;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isUsingVelveto() {
        return usingVelveto;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Unlike the other setters, this one calls no notifyPropertyChanged, so bound views are not
     * told when the text changes.
     */
    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcelled form holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be written here and read in the Parcel constructor at the same
        // position.
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeInt(type);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (usingVelveto ? 1 : 0));
    }
}
