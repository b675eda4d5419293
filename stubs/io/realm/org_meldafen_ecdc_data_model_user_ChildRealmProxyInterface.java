package io.realm;

import java.util.Date;

/**
 * Stand-in for the accessor interface that Realm's annotation processor generates for
 * org.meldafen.ecdc.data.model.user.Child: the model implements it; nothing calls through it.
 */
public interface org_meldafen_ecdc_data_model_user_ChildRealmProxyInterface {
    Date realmGet$birthdate();
    String realmGet$firstName();
    int realmGet$gender();
    int realmGet$id();
    boolean realmGet$isDirty();
    String realmGet$lastName();
    String realmGet$modules();
    void realmSet$birthdate(Date birthdate);
    void realmSet$firstName(String firstName);
    void realmSet$gender(int gender);
    void realmSet$id(int id);
    void realmSet$isDirty(boolean isDirty);
    void realmSet$lastName(String lastName);
    void realmSet$modules(String modules);
}
