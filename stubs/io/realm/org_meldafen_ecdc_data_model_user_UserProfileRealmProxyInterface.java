/*
 * Pairs getters and setters for scalar profile fields; children, velveto and location get getters
 * only.
 */
package io.realm;

import java.util.Date;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * org.meldafen.ecdc.data.model.user.UserProfile: the model implements
 * it; nothing calls through it. Links are typed loosely so that the stand-in needs no model class.
 */
public interface org_meldafen_ecdc_data_model_user_UserProfileRealmProxyInterface {
    /**
     * Realm generates setters for list and link fields too; this stub omits them.
     */
    RealmList<?> realmGet$children();
    Date realmGet$contentStartDate();
    RealmModel realmGet$velveto();
    String realmGet$currentLanguage();
    int realmGet$currentModule();
    String realmGet$email();
    String realmGet$firstName();
    int realmGet$id();
    boolean realmGet$isDirty();
    boolean realmGet$isLegalAgreementConsentGiven();
    boolean realmGet$isMarketingConsentGiven();
    String realmGet$languages();
    String realmGet$lastName();
    RealmModel realmGet$location();
    int realmGet$permissionLevel();
    String realmGet$phoneNumber();
    int realmGet$type();
    boolean realmGet$usesVelveto();
    void realmSet$contentStartDate(Date contentStartDate);
    void realmSet$currentLanguage(String currentLanguage);
    void realmSet$currentModule(int currentModule);
    void realmSet$email(String email);
    void realmSet$firstName(String firstName);
    void realmSet$id(int id);
    void realmSet$isDirty(boolean isDirty);
    void realmSet$isLegalAgreementConsentGiven(boolean isLegalAgreementConsentGiven);
    void realmSet$isMarketingConsentGiven(boolean isMarketingConsentGiven);
    void realmSet$languages(String languages);
    void realmSet$lastName(String lastName);
    void realmSet$permissionLevel(int permissionLevel);
    void realmSet$phoneNumber(String phoneNumber);
    void realmSet$type(int type);
    void realmSet$usesVelveto(boolean usesVelveto);
}
