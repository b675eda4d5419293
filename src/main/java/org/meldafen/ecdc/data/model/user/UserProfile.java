/*
 * Holds the local user's profile as a Realm object: names, contact details, languages, type,
 * velveto, children, location, consent flags and a permission bit mask. Most setters compare the
 * new value with the stored one and set the profile's own dirty flag when it changes. isDirty also
 * returns true when any child or the location is dirty, so one call covers the whole tree.
 * Languages live in one comma-separated string, and setCurrentLanguage keeps the current language
 * as its first entry. setPermissionLevel also sends the content-unlock bit to SyncDays.
 */
package org.meldafen.ecdc.data.model.user;

import android.text.TextUtils;

import app.format.TextUtils2;
import app.sync2.SyncDays;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.org_meldafen_ecdc_data_model_user_UserProfileRealmProxyInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.meldafen.ecdc.data.connect.annotation.ExcludeServer;
import org.meldafen.ecdc.data.model.Location;
import org.meldafen.ecdc.data.model.velveto.Velveto;
import org.meldafen.ecdc.ui.main.app.EcdcApplication;

public class UserProfile extends RealmObject implements org_meldafen_ecdc_data_model_user_UserProfileRealmProxyInterface {
    public static final String TABLE_NAME = "UserProfile";

    public static final String FIELD_ID = "id";
    public static final String FIELD_CURRENT_MODULE = "currentModule";
    public static final String FIELD_LEGAL_DOCS_CONSENT = "isLegalAgreementConsentGiven";
    public static final String FIELD_MARKETING_CONSENT = "isMarketingConsentGiven";

    /**
     * Defaults are key 1, PARENT type, an empty child list, a clean flag and usesVelveto true. The
     * non-null list matters because isDirty and the child methods iterate it without a null check.
     */
    public UserProfile() {
        this.realmSet$id(1);
        this.realmSet$type(UserType.PARENT);
        this.realmSet$children(new RealmList<Child>());
        this.realmSet$isDirty(false);
        this.realmSet$usesVelveto(true);
    }

    /**
     * Calls the default constructor first, then seeds languages with only the current language, so
     * getLanguagesList returns one entry. None of these raw writes marks the profile dirty.
     */
    public UserProfile(int type, String currentLanguage, int currentModule) {
        this();
        this.realmSet$type(type);
        this.realmSet$currentLanguage(currentLanguage);
        this.realmSet$languages(currentLanguage);
        this.realmSet$currentModule(currentModule);
        this.realmSet$children(new RealmList<Child>());
    }

    @ExcludeServer
    @PrimaryKey
    private int id;

    public int getId() {
        return this.realmGet$id();
    }

    public void setId(int id) {
        this.realmSet$id(id);
    }

    private String firstName;

    public String getFirstName() {
        return this.realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        // This null-aware comparison leaves the flag alone for null to null and sets it for null
        // to ""; lastName, phoneNumber and email use the same pattern.
        if (!TextUtils.equals(realmGet$firstName(), firstName)) {
            this.setDirty(true);
        }
        this.realmSet$firstName(firstName);
    }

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

    private String phoneNumber;

    public String getPhoneNumber() {
        return this.realmGet$phoneNumber();
    }

    public void setPhoneNumber(String phoneNumber) {
        if (!TextUtils.equals(realmGet$phoneNumber(), phoneNumber)) {
            this.setDirty(true);
        }
        this.realmSet$phoneNumber(phoneNumber);
    }

    private String email;

    public String getEmail() {
        return this.realmGet$email();
    }

    public void setEmail(String email) {
        if (!TextUtils.equals(realmGet$email(), email)) {
            this.setDirty(true);
        }
        this.realmSet$email(email);
    }

    private String currentLanguage;

    public String getCurrentLanguage() {
        return this.realmGet$currentLanguage();
    }

    /**
     * Stores the language, then moves it to the front of the list: "en,de" with "de" becomes
     * "de,en", and null languages with "fr" become "fr". Only the list rewrite can mark the
     * profile dirty, so an unchanged string leaves the flag as it was.
     */
    public void setCurrentLanguage(String currentLanguage) {
        this.realmSet$currentLanguage(currentLanguage);
        //Also make current language first in list
        List<String> list = getLanguagesList();
        // The list is copied because getLanguagesList returns an unmodifiable list, on which
        // remove and add would throw UnsupportedOperationException.
        List<String> newList = new ArrayList<String>(list);
        // remove(Object) drops only the first match, so a later duplicate of the same language
        // stays in the list.
        newList.remove(currentLanguage);
        newList.add(0, currentLanguage);
        setLanguagesFromList(newList);
    }


    private String languages;

    public String getLanguages() {
        return this.realmGet$languages();
    }

    /**
     * Writes the string as given, with no dirty tracking and no check that the current language is
     * still first.
     */
    public void setLanguages(String languages) {
        this.realmSet$languages(languages);
    }

    /**
     * Convenience method to convert the comma-separated String to a list
     */
    public List<String> getLanguagesList() {
        // A null string yields an empty list; otherwise split keeps the stored order, so "de,en"
        // gives [de, en].
        return Collections.unmodifiableList(
                realmGet$languages() == null
                        ? new ArrayList<String>()
                        : Arrays.asList(
                        realmGet$languages().split(",")
                )
        );
    }

    /**
     * Convenience method to avoid parsing from list back to comma-separated string again
     */
    public String getLanguagesListStr() {
        return realmGet$languages();
    }

    /**
     * Convenience method to save users having to convert list back to a comma-separated string
     */
    public void setLanguagesFromList(List<String> languages) {
        // A null list is stored as "" rather than null, which getLanguagesList then splits into
        // one empty entry.
        String newLanguages = languages == null ? "" : TextUtils2.joinCollection(languages, ",");
        if (!TextUtils.equals(
                realmGet$languages(),
                newLanguages
        )) {
            this.setDirty(true);
        }
        this.realmSet$languages(newLanguages);
    }

    //1 intended for parents, 2 intended for velveto staff
    private int type;

    /**
     * @see UserType
     */
    public int getType() {
        return this.realmGet$type();
    }

    /**
     * Any change of the int marks dirty; isParent and isTeacher test it against UserType's codes.
     */
    public void setType(int type) {
        if (realmGet$type() != type) {
            this.setDirty(true);
        }
        this.realmSet$type(type);
    }

    public boolean isParent() {
        return realmGet$type() == UserType.PARENT;
    }

    public boolean isTeacher() {
        return realmGet$type() == UserType.TEACHER;
    }

    @ExcludeServer
    private int currentModule;


    public int getCurrentModule() {
        return this.realmGet$currentModule();
    }

    /**
     * The current module is written without dirty tracking.
     */
    public void setCurrentModule(int currentModule) {
        this.realmSet$currentModule(currentModule);
    }

    private Velveto velveto;

    public void setVelveto(Velveto velveto) {
        // Marks dirty whenever either side is null, even when both are. Otherwise it marks dirty
        // only when the ids differ, so a different object with the same id leaves the flag alone.
        if (velveto == null || realmGet$velveto() == null || realmGet$velveto().getId() != velveto.getId()) {
            this.setDirty(true);
        }
        this.realmSet$velveto(velveto);
    }

    public Velveto getVelveto() {
        return this.realmGet$velveto();
    }


    private boolean usesVelveto;

    public void setUsesVelveto(boolean usesVelveto) {
        // No dirty tracking; isRegistered accepts false here in place of having a velveto.
        this.realmSet$usesVelveto(usesVelveto);
    }

    public boolean isUsingVelveto() {
        return realmGet$usesVelveto();
    }

    public boolean isNoVelvetoUser() {
        return !realmGet$usesVelveto();
    }

    private RealmList<Child> children;

    public RealmList<Child> getChildren() {
        return this.realmGet$children();
    }

    /**
     * Sets all children, not just the supplied one
     *
     * @param children The new list of children
     */
    public void setChildren(RealmList<Child> children) {
        // Keeps an existing dirty state and adds one when the size or contents differ. Both the
        // argument and the current list must be non-null, since size() is called on each, and the
        // list is replaced, not merged.
        this.setDirty(
                this.isDirty() || children.size() != realmGet$children().size() || !children.equals(realmGet$children())
        );
        this.realmSet$children(children);
    }

    private Date contentStartDate;

    public Date getContentStartDate() {
        return this.realmGet$contentStartDate();
    }

    public void setContentStartDate(Date contentStartDate) {
        // Compares the millisecond values; a null on either side, including both null, marks
        // dirty.
        if (contentStartDate == null || realmGet$contentStartDate() == null || realmGet$contentStartDate().getTime() != contentStartDate.getTime()) {
            this.setDirty(true);
        }
        this.realmSet$contentStartDate(contentStartDate);
    }

    private boolean isDirty;

    public boolean isDirty() {
        // setDirty(false) clears only the profile's own flag, so a dirty child or location keeps
        // this returning true until their flags are cleared too.
        return this.realmGet$isDirty() || this.hasDirtyChild() || this.hasDirtyLocation();
    }

    private boolean hasDirtyChild() {
        // Returns at the first dirty child; an empty list gives false.
        for (Child child : realmGet$children()) {
            if (child.isDirty()) return true;
        }
        return false;
    }

    private boolean hasDirtyLocation() {
        return realmGet$location() != null && realmGet$location().isDirty();
    }

    public void setDirty(boolean dirty) {
        this.realmSet$isDirty(dirty);
    }

    public void removeChild(Child child) {
        // contains and indexOf use Child.equals, so a different instance with the same id, gender
        // and names is removed in its place. Only the first match goes, and nothing changes when
        // none is found.
        if (realmGet$children().contains(child)) {
            realmGet$children().remove(
                    realmGet$children().indexOf(child)
            );
            this.setDirty(true);
        }
    }

    public void addChild(Child child) {
        // A child already present by Child.equals is skipped without marking dirty. New children
        // share id -1, so a second child with the same names and gender counts as present.
        if (!realmGet$children().contains(child)) {
            realmGet$children().add(child);
            this.setDirty(true);
        }
    }

    /**
     * Requires a non-empty first or last name and a non-empty current language. It also requires
     * either a velveto or usesVelveto set to false.
     */
    public boolean isRegistered() {
        // Example: first name "Ana", language "en", no velveto and usesVelveto true give false;
        // setting usesVelveto to false makes it true.
        return (!TextUtils.isEmpty(realmGet$firstName()) || !TextUtils.isEmpty(realmGet$lastName()))
                && !TextUtils.isEmpty(realmGet$currentLanguage())
                && (
                this.getVelveto() != null || isNoVelvetoUser()
        );
    }

    public String getDisplayName() {
        // An empty name counts as missing here. With no last name, the first name is returned as
        // stored, so two empty names return the first name's own value, null or "".
        if (TextUtils.isEmpty(realmGet$lastName())) {
            return realmGet$firstName();
        }
        else if (TextUtils.isEmpty(realmGet$firstName())) {
            return realmGet$lastName();
        }
        return realmGet$firstName() + " " + realmGet$lastName();
    }

    public String getFirstNameOrDisplayName() {
        // Falls back only when the first name is empty, and getDisplayName then returns the last
        // name or the first name's empty value.
        return TextUtils.isEmpty(this.getFirstName()) ? this.getDisplayName() : this.getFirstName();
    }

    private boolean isLegalAgreementConsentGiven;

    public void setIsLegalAgreementConsentGiven(boolean legalAgreementConsentGiven) {
        this.realmSet$isLegalAgreementConsentGiven(legalAgreementConsentGiven);
    }

    public boolean isLegalAgreementConsentGiven() {
        return realmGet$isLegalAgreementConsentGiven();
    }


    private boolean isMarketingConsentGiven;

    public void setMarketingConsentGiven(boolean marketingConsentGiven) {
        this.realmSet$isMarketingConsentGiven(marketingConsentGiven);
    }

    public boolean isMarketingConsentGiven() {
        return realmGet$isMarketingConsentGiven();
    }

    //Check this value to enable more advanced features within the application
    private int permissionLevel;

    public boolean isSuperUser() {
        // Level 6 (2|4) passes the bit test and level 1 fails it; a debug build makes every
        // profile a super user whatever the mask holds.
        return (this.realmGet$permissionLevel() & UserPermissionLevel.IS_SUPER_USER) == UserPermissionLevel.IS_SUPER_USER
                || EcdcApplication.isDebugBuild();
    }

    public boolean maySendMessages() {
        // Levels 1 or 3 allow messages; levels 2, 4 or 6 do not.
        return (this.realmGet$permissionLevel() & UserPermissionLevel.MAY_SEND_VELVETO_MESSAGES) == UserPermissionLevel.MAY_SEND_VELVETO_MESSAGES;
    }

    public void setPermissionLevel(int permissionLevel) {
        // The ALL_CONTENT_UNLOCKED bit (4) switches SyncDays' sync-all-in-past setting, so 5 turns
        // it on and 3 turns it off. Writing through realmSet$permissionLevel skips this call, and
        // neither path marks the profile dirty.
        this.realmSet$permissionLevel(permissionLevel);
        SyncDays.setSyncAllInPast(
                (permissionLevel & UserPermissionLevel.ALL_CONTENT_UNLOCKED) == UserPermissionLevel.ALL_CONTENT_UNLOCKED
        );
    }

    private Location location;

    public Location getLocation() {
        return this.realmGet$location();
    }

    public void setLocation(Location location) {
        // Any change of reference, or no stored location, marks dirty, so a distinct but equal
        // Location still sets the flag. Passing the stored non-null instance again is the only
        // case that can leave it unset.
        if (location != this.realmGet$location() || realmGet$location() == null || !realmGet$location().equals(location)) {
            this.setDirty(true);
        }
        this.realmSet$location(location);
    }

    /**
     * These accessors implement the proxy interface and read or write the fields directly, without
     * the dirty tracking or SyncDays update of the public setters.
     */
    @Override
    public RealmList<Child> realmGet$children() {
        return children;
    }

    @Override
    public Date realmGet$contentStartDate() {
        return contentStartDate;
    }

    @Override
    public Velveto realmGet$velveto() {
        return velveto;
    }

    @Override
    public String realmGet$currentLanguage() {
        return currentLanguage;
    }

    @Override
    public int realmGet$currentModule() {
        return currentModule;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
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
    public boolean realmGet$isLegalAgreementConsentGiven() {
        return isLegalAgreementConsentGiven;
    }

    @Override
    public boolean realmGet$isMarketingConsentGiven() {
        return isMarketingConsentGiven;
    }

    @Override
    public String realmGet$languages() {
        return languages;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public Location realmGet$location() {
        return location;
    }

    @Override
    public int realmGet$permissionLevel() {
        return permissionLevel;
    }

    @Override
    public String realmGet$phoneNumber() {
        return phoneNumber;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public boolean realmGet$usesVelveto() {
        return usesVelveto;
    }

    public void realmSet$children(RealmList<Child> children) {
        this.children = children;
    }

    @Override
    public void realmSet$contentStartDate(Date contentStartDate) {
        this.contentStartDate = contentStartDate;
    }

    public void realmSet$velveto(Velveto velveto) {
        this.velveto = velveto;
    }

    @Override
    public void realmSet$currentLanguage(String currentLanguage) {
        this.currentLanguage = currentLanguage;
    }

    @Override
    public void realmSet$currentModule(int currentModule) {
        this.currentModule = currentModule;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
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
    public void realmSet$isLegalAgreementConsentGiven(boolean isLegalAgreementConsentGiven) {
        this.isLegalAgreementConsentGiven = isLegalAgreementConsentGiven;
    }

    @Override
    public void realmSet$isMarketingConsentGiven(boolean isMarketingConsentGiven) {
        this.isMarketingConsentGiven = isMarketingConsentGiven;
    }

    @Override
    public void realmSet$languages(String languages) {
        this.languages = languages;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    public void realmSet$location(Location location) {
        this.location = location;
    }

    @Override
    public void realmSet$permissionLevel(int permissionLevel) {
        this.permissionLevel = permissionLevel;
    }

    @Override
    public void realmSet$phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public void realmSet$usesVelveto(boolean usesVelveto) {
        this.usesVelveto = usesVelveto;
    }
}
