package app.content2;

import android.content.Context;
import android.text.TextUtils;

import app.resources2.ArrayRes;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Changes to the user profile that touch more than one of its fields.
 */
public class UserProfileHelper {

    /**
     * Fills the profile's empty fields from a sign-in account: a null or empty value, or a field the
     * user has already filled, is left as it is. The profile has no picture; pictureUrl is unused.
     */
    public static void updateProfile(Realm realm, UserProfile profile, String firstName, String lastName,
                                     String email, String phoneNumber, String pictureUrl) {
        realm.executeTransaction(r -> {
            if (!TextUtils.isEmpty(firstName) && TextUtils.isEmpty(profile.getFirstName())) profile.setFirstName(firstName);
            if (!TextUtils.isEmpty(lastName) && TextUtils.isEmpty(profile.getLastName())) profile.setLastName(lastName);
            if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(profile.getEmail())) profile.setEmail(email);
            if (!TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(profile.getPhoneNumber())) profile.setPhoneNumber(phoneNumber);
        });
    }

    /**
     * Sets the dirty flag of the profile and of its children and location, all of which the profile
     * counts as its own changes.
     */
    public static void setDirty(UserProfile profile, boolean dirty) {
        profile.setDirty(dirty);
        for (Child child : profile.getChildren()) {
            child.setDirty(dirty);
        }
        if (profile.getLocation() != null) {
            profile.getLocation().setDirty(dirty);
        }
    }

    /**
     * The modules a user can switch between: a teacher's are all the app's modules, a parent's are
     * the children's first modules (in the children's order), or the current module when no child
     * has one.
     */
    public static List<Integer> getUniqueModules(Context context, UserProfile profile) {
        List<Integer> modules = new ArrayList<>();
        if (profile.isTeacher()) {
            for (int module : context.getResources().getIntArray(ArrayRes.module_ids)) {
                modules.add(module);
            }
            return modules;
        }
        for (Child child : profile.getChildren()) {
            int module = child.getFirstModule();
            if (module >= 0 && !modules.contains(module)) modules.add(module);
        }
        if (modules.isEmpty()) modules.add(profile.getCurrentModule());
        return modules;
    }
}
