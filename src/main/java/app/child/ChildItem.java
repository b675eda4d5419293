/*
 * Holds one child's profile fields as an observable data-binding model that can also travel
 * through a Parcel. Each setter stores its value and then calls notifyPropertyChanged with a
 * matching IndexTable id, so views bound to that property refresh; assigning a public field
 * directly skips that notice. The Parcel constructor and writeToParcel must read and write the
 * same fields in the same order.
 */
package app.child;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

import java.util.Date;

public class ChildItem extends BaseObservable implements Parcelable {
	public String firstName;
	public String lastName;
	public Date birthdate;
	public int gender = 0;
	public String birthdateText;
	public boolean active;
	public boolean editable;
	public boolean firstModule;
	public boolean multipleModules;
	/**
	 * ChildMapper stores a list position here (fromChild) or the caller's nextModule
	 * (newChildItem), not an entry of the module id list.
	 */
	public int module;


	/**
	 * Rebuilds items through the Parcel constructor; newArray only allocates an array of null
	 * slots.
	 */
	public static final Creator<ChildItem> CREATOR = new Creator<ChildItem>() {
		@Override
		public ChildItem createFromParcel(Parcel in) {
			return new ChildItem(in);
		}

		@Override
		public ChildItem[] newArray(int size) {
			return new ChildItem[size];
		}
	};

	public ChildItem() {
	}

	public String getFirstName() {
		return firstName;
	}

	public int getGender() {
		return gender;
	}

	public String getLastName() {
		return lastName;
	}

	public int getModule() {
		return module;
	}

	public boolean isEditable() {
		return editable;
	}

	public boolean isFirstModule() {
		return firstModule;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isMultipleModules() {
		return multipleModules;
	}

	public void setBirthdate(Date birthdate) {
		this.birthdate = birthdate;
		notifyPropertyChanged(IndexTable.birthdate);
	}

	public void setBirthdateText(String birthdateText) {
		this.birthdateText = birthdateText;
		notifyPropertyChanged(IndexTable.birthdateText);
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
		notifyPropertyChanged(IndexTable.firstName);
	}

	public void setGender(int gender) {
		this.gender = gender;
		notifyPropertyChanged(IndexTable.gender);
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
		notifyPropertyChanged(IndexTable.lastName);
	}

	public void setModule(int module) {
		this.module = module;
		notifyPropertyChanged(IndexTable.module);
	}

	public void setFirstModule(boolean firstModule) {
		this.firstModule = firstModule;
		notifyPropertyChanged(IndexTable.firstModule);
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
		notifyPropertyChanged(IndexTable.editable);
	}

	public void setActive(boolean active) {
		this.active = active;
		notifyPropertyChanged(IndexTable.active);
	}

	public void setMultipleModules(boolean multipleModules) {
		this.multipleModules = multipleModules;
		notifyPropertyChanged(IndexTable.multipleModules);
	}

	public Date getBirthdate() {
		return birthdate;
	}

	public String getBirthdateText() {
		return birthdateText;
	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them: int, two strings, two flag
	 * bytes, int, two flag bytes, string. Any change to one side must be mirrored on the other, or
	 * later fields are read from the wrong bytes. A boolean comes back true for any nonzero byte.
	 */
	public ChildItem(Parcel in) {
		module = in.readInt();
		firstName = in.readString();
		lastName = in.readString();
		firstModule = in.readByte() != 0;
		multipleModules = in.readByte() != 0;
		gender = in.readInt();
		active = in.readByte() != 0;
		editable = in.readByte() != 0;
		birthdateText = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(module);
		dest.writeString(firstName);
		dest.writeString(lastName);
		// Each boolean is stored as one byte, 1 for true and 0 for false.
		dest.writeByte((byte) (firstModule ? 1 : 0));
		dest.writeByte((byte) (multipleModules ? 1 : 0));
		dest.writeInt(gender);
		dest.writeByte((byte) (active ? 1 : 0));
		dest.writeByte((byte) (editable ? 1 : 0));
		dest.writeString(birthdateText);
	}

	/**
	 * Joins whichever names are present: null and null give null, only firstName "Ann" gives
	 * "Ann", and "Ann" with "Lee" gives "Ann Lee". Empty strings count as present, so "" with
	 * "Lee" gives " Lee".
	 */
	public String getDisplayName(){
		if (firstName==null && lastName==null)
			return null;
		else if (lastName==null)
			return firstName;
		else if (firstName==null)
			return lastName;
		else
			return firstName+" "+lastName;
	}
}
