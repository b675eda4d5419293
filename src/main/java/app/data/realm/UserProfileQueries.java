/*
 * Saves and looks up UserProfile rows, with id 1 serving as the default profile.
 */
package app.data.realm;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.user.UserProfile;

public class UserProfileQueries {

    public static void saveProfile(Realm r, UserProfile profile) {
        r.executeTransaction(txR -> saveProfileInner(profile, txR));
    }

    /**
     * Writes without opening its own transaction, so the caller must already hold one, as
     * saveProfile does.
     */
    public static void insertProfile(Realm r, UserProfile profile) {
        ensureProfileId(profile);
        r.copyToRealmOrUpdate(profile);
    }

    public static void ensureProfileId(UserProfile profile) {
        // An id of 0 becomes 1, so a profile saved without an id is the one findDefaultProfile
        // returns.
        if (profile.getId() == 0) {
            profile.setId(1);
        }
    }

    public static UserProfile findDefaultProfile(Realm r) {
        return findProfileById(r, 1);
    }

    public static UserProfile findProfileById(Realm r, int id) {
        return r.where(UserProfile.class)
                .equalTo("id", id)
                .findFirst();
    }

    public static void saveProfileInner(UserProfile profile, Realm r) {
        insertProfile(r, profile);
    }

}
