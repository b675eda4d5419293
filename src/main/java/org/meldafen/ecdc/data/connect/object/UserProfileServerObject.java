/*
 * Gson-mapped user profile payload. SerializedName binds each field to its JSON key, so the Java
 * names can differ from the wire names: mobilenumber fills phoneNumber, permissions fills
 * permissionLevel, and has_velveto fills usesVelveto. The getters and setters only read and write
 * the fields and do no checks. UserProfileReceiver copies these values into the stored profile.
 */
package org.meldafen.ecdc.data.connect.object;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;

import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.velveto.Velveto;
import org.meldafen.ecdc.data.model.user.Child;

public class UserProfileServerObject {

    @SerializedName("firstname")
    private String firstName;

    @SerializedName("lastname")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("mobilenumber")
    private String phoneNumber;

    @SerializedName("location")
    private Location location;

    /**
     * Kept as one string, and UserProfileReceiver stores it unchanged through setLanguages.
     */
    @SerializedName("languages")
    private String languages;

    /**
     * If the JSON has no marketing key, this stays false. UserProfileReceiver only copies it when
     * not logging in.
     */
    @SerializedName("marketing")
    private boolean isMarketingConsentGiven;

    /**
     * Starts as an empty list, so a payload without a children key gives an empty list rather than
     * null. An explicit JSON null still replaces it with null.
     */
    @SerializedName("children")
    private RealmList<Child> children = new RealmList<>();

    @SerializedName("velveto")
    private Velveto velveto;

    /**
     * A missing key leaves 0.
     */
    @SerializedName("permissions")
    private int permissionLevel;

    /**
     * Raw text from the server. UserProfileReceiver parses it with DateFormatter into the content
     * start date.
     */
    @SerializedName("startdate")
    private String startDate;

    @SerializedName("has_velveto")
    private boolean usesVelveto;

    /**
     * A missing key leaves 0, and UserProfileReceiver treats 0 as "keep the stored type", so the
     * server cannot set the type to 0.
     */
    @SerializedName("usertype")
    private int userType;

    public RealmList<Child> getChildren() {
        return children;
    }

    public Velveto getVelveto() {
        return velveto;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLanguages() {
        return languages;
    }

    public String getLastName() {
        return lastName;
    }

    public Location getLocation() {
        return location;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getUserType() {
        return userType;
    }

    public boolean isMarketingConsentGiven() {
        return isMarketingConsentGiven;
    }

    public boolean isUsesVelveto() {
        return usesVelveto;
    }

    public void setChildren(RealmList<Child> children) {
        this.children = children;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setMarketingConsentGiven(boolean marketingConsentGiven) {
        isMarketingConsentGiven = marketingConsentGiven;
    }

    public void setPermissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setUsesVelveto(boolean usesVelveto) {
        this.usesVelveto = usesVelveto;
    }
}
