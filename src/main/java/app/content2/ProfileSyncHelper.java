package app.content2;

import app.data.realm.ChildQueries;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * The children of the user profile, as the registration and the text replacements use them.
 */
public class ProfileSyncHelper {

    /** Removes every child from the profile (and the store); the profile is marked dirty. */
    public static void clearChildren(Realm realm, UserProfile profile) {
        realm.executeTransaction(r -> {
            profile.getChildren().clear();
            ChildQueries.deleteAllInner(r);
            profile.setDirty(true);
        });
    }

    /** Stores the child under a new id and adds it to the profile. */
    public static void addChild(Realm realm, UserProfile profile, Child child) {
        ChildQueries.saveChildForProfile(realm, profile, child);
    }

    /** The children that have the module among theirs. */
    public static List<Child> childrenForModule(List<Child> children, int module) {
        List<Child> result = new ArrayList<>();
        for (Child child : children) {
            for (int i = 0, m; (m = child.getModuleAt(i)) != -1; i++) {
                if (m == module) {
                    result.add(child);
                    break;
                }
            }
        }
        return result;
    }
}
