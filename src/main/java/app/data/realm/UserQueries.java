/*
 * Saves and looks up User rows; id 1 is treated as the current user.
 */
package app.data.realm;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.user.User;

public class UserQueries {

    public static void saveUser(Realm r, User user) {

        // Runs before the transaction starts, so a user with id 0 becomes id 1 both in memory and
        // in storage, which is the row findCurrentUser reads.
        ensureUserId(user);
        r.executeTransaction(txR -> insertUser(user, txR));
    }

    public static void ensureUserId(User user) {
        if (user.getId() == 0) {
            user.setId(1);
        }
    }

    public static User findCurrentUser(Realm r) {
        return findUserById(r, 1);
    }

    public static User findUserById(Realm r, int id) {
        // Returns null without querying whenever r.isClosed() is true.
        if (r.isClosed()) {
            return null;
        }

        return r.where(User.class).equalTo("id", id).findFirst();
    }

    public static void insertUser(User user, Realm r) {
        r.copyToRealmOrUpdate(user);
    }
}
