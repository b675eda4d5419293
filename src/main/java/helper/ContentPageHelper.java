package helper;

import app.content2.ContentStartDateSync;

import io.realm.Realm;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.user.UserProfile;

/**
 * Counts about the content pages held on the device.
 */
public final class ContentPageHelper {

    private ContentPageHelper() {
    }

    /**
     * The pages of the language and the profile's module that are still ahead: today's and later
     * days. Zero means the user has reached the end of the downloaded content.
     */
    public static long countRemaining(Realm realm, UserProfile profile, String language) {
        int today = ContentStartDateSync.daysSince(profile.getContentStartDate());
        return realm.where(ContentPage.class)
                .equalTo("language", language)
                .equalTo("moduleId", profile.getCurrentModule())
                .greaterThanOrEqualTo("dayNumber", today)
                .count();
    }
}
