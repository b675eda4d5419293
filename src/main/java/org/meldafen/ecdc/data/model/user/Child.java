/*
 * Holds one child's record as a Realm object. Its public setters compare the new value with the
 * stored one and set a dirty flag when it changes. The realmGet$/realmSet$ accessors read and
 * write the fields directly and never touch that flag. Modules are kept as one comma-separated
 * string of integer ids, which getModuleAt parses on every call. equals and hashCode use only id,
 * gender and both names.
 */
package org.meldafen.ecdc.data.model.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.org_meldafen_ecdc_data_model_user_ChildRealmProxyInterface;

import java.util.Date;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;

public class Child extends RealmObject implements org_meldafen_ecdc_data_model_user_ChildRealmProxyInterface {
    public static final String TABLE_NAME = "Child";

    public static final String FIELD_ID = "id";
    public static final String FIELD_MODULES = "modules";
    /**
     * The constructor gives this id to every new Child, so two unsaved children with the same
     * names and gender compare equal.
     */
    public static final int ID_AUTO_GENERATE = -1;

    /**
     * Starts with id -1, gender FEMALE and the dirty flag false; none of these steps goes through
     * a dirty-tracking setter.
     */
    public Child() {
        this.setId(ID_AUTO_GENERATE);
        this.realmSet$gender(Gender.FEMALE);
        this.realmSet$isDirty(false);
    }

    /*
         dirty flag
         */
    @ExcludeServer
    private boolean isDirty;

    /*
         Local ID for client reference
          */
    @ExcludeServer
    @PrimaryKey
    public int id;

    public int getId() {
        return this.realmGet$id();
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    @SerializedName("firstname")
    private String firstName;

    public String getFirstName() {
        return this.realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        // TextUtils.equals treats two nulls as equal, so null over null leaves the flag alone,
        // while any other change, including null to "", marks dirty.
        if (!TextUtils.equals(realmGet$firstName(), firstName)) {
            this.setDirty(true);
        }
        this.realmSet$firstName(firstName);
    }

    @SerializedName("lastname")
    private String lastName;


    public String getLastName() {
        return this.realmGet$lastName();
    }

    public void setLastName(String lastName) {
        if (!TextUtils.equals(realmGet$lastName(), lastName)) {
            this.setDirty(true);
        }
        this.realmSet$lastName(lastName);
    }

    /**
     * @see Gender
     */
    @SerializedName("gender")
    private int gender;

    public void setGender(int gender) {
        // Compares plain ints; a value outside Gender's codes is stored without a check, and then
        // isBoy and isGirl both return false.
        if (realmGet$gender() != gender) {
            this.setDirty(true);
        }
        this.realmSet$gender(gender);
    }

    public boolean isBoy() {
        return realmGet$gender() == Gender.MALE;
    }

    public boolean isGirl() {
        return realmGet$gender() == Gender.FEMALE;
    }

    public int getGender() {
        return this.realmGet$gender();
    }


    @SerializedName("dob")
    private Date birthdate;


    public Date getBirthdate() {
        return this.realmGet$birthdate();
    }

    public void setBirthdate(Date birthdate) {
        // Marks dirty only when the references differ and the dates are not equal. Both null, the
        // same instance, or two Date objects with the same time skip the flag; null against a date
        // sets it.
        if (realmGet$birthdate() != birthdate
                && (realmGet$birthdate() == null || birthdate == null || !birthdate.equals(realmGet$birthdate()))) {
            this.setDirty(true);
        }
        this.realmSet$birthdate(birthdate);
    }

    @SerializedName(FIELD_MODULES)
    private String modules;

    /**
     * Checks for null only, not for empty: firstName "" with lastName "Lee" gives " Lee", and two
     * null names give null.
     */
    public String getDisplayName() {
        if (realmGet$firstName() == null && realmGet$lastName() == null) {
            return null;
        }
        else if (realmGet$lastName() == null) {
            return realmGet$firstName();
        }
        else if (realmGet$firstName() == null) {
            return realmGet$lastName();
        }
        return realmGet$firstName() + " " + realmGet$lastName();
    }

    public boolean isDirty() {
        return this.realmGet$isDirty();
    }

    /**
     * Setters only ever set the flag to true, so clearing it is left to callers of this method.
     */
    public void setDirty(boolean isDirty) {
        this.realmSet$isDirty(isDirty);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Child child = (Child) o;

        // Birthdate, modules and the dirty flag are not compared, matching the fields hashCode
        // uses.
        if (realmGet$id() != child.realmGet$id()) return false;

        if (realmGet$gender() != child.realmGet$gender()) return false;
        if (realmGet$firstName() != null ? !realmGet$firstName().equals(child.realmGet$firstName()) : child.realmGet$firstName() != null)
            return false;
        return !(realmGet$lastName() != null ? !realmGet$lastName().equals(child.realmGet$lastName()) : child.realmGet$lastName() != null);

    }

    @Override
    public int hashCode() {
        // Example: id 5, both names null and gender MALE (1) give 5, then 155, then 4805, and
        // finally 31*4805+1 = 148956.
        int result = realmGet$id();
        result = 31 * result + (realmGet$firstName() != null ? realmGet$firstName().hashCode() : 0);
        result = 31 * result + (realmGet$lastName() != null ? realmGet$lastName().hashCode() : 0);
        result = 31 * result + realmGet$gender();
        return result;
    }

    /**
     * Replaces the whole list with one id, so modules "3,7" and setModule(5) give "5" and mark
     * dirty. A null argument is stored as the text "null", which getModuleAt reads as -1.
     */
    public void setModule(Integer module) {
        if (!TextUtils.equals(realmGet$modules(), String.valueOf(module))) {
            this.setDirty(true);
        }
        this.realmSet$modules(String.valueOf(module));
    }

    public int getFirstModule() {
        return getModuleAt(0);
    }

    /**
     * @param index Index of required module
     * @return -1 if there is no module at that index, module ID otherwise
     */
    public int getModuleAt(int index) {
        // modules holds comma-separated integer ids. For "3,7", index 1 gives 7 and index 2 gives
        // -1. A null modules gives -1. An entry that is not a number, such as "" or "null", also
        // gives -1.
        if (realmGet$modules() == null) {
            return -1;
        }
        // split drops trailing empty strings, so "3," yields one entry and index 1 gives -1; a
        // negative index passes the length check and makes values[index] throw.
        String[] values = realmGet$modules().split(",");
        if (values.length > index) {
            try {
                return Integer.valueOf(values[index]);
            }
            catch (NumberFormatException e) {
                return -1;
            }
        }
        else {
            return -1;
        }
    }

    /**
     * These accessors implement the proxy interface; the public methods above route through them,
     * and only the public setters add dirty tracking.
     */
    @Override
    public Date realmGet$birthdate() {
        return birthdate;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isDirty() {
        return isDirty;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public String realmGet$modules() {
        return modules;
    }

    @Override
    public void realmSet$birthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$isDirty(boolean isDirty) {
        this.isDirty = isDirty;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$modules(String modules) {
        this.modules = modules;
    }
}
