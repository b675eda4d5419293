/*
 * Sets up the app's Realm database at schema version 4 and upgrades older files step by step.
 * configure must run first: it loads defaultModuleId, which applyDefaultModule and
 * linkContentPageTheme copy into rows, then opens a typed Realm so migrate runs. migrate tests
 * oldVersion once per step and increments it after each, so a file at version 1 runs the
 * version-1, version-2 and version-3 steps in one call.
 */
package app.analytics2;

import android.content.Context;

import app.content2.ContentPageThemeUtils;
import app.resources2.DurationResources;

import io.realm.BaseRealm;
import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.FieldAttribute;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class AppRealmMigration implements RealmMigration {
    public static int defaultModuleId;

    /**
     * Initializes Realm with schema version 4 and this migration as the default configuration. A
     * Realm file still at version 0 is deleted before the first instance is opened.
     *
     * @see Realm#init(Context)
     */
    public static void configure(Context context) {
        // Loaded before any Realm instance is opened, because the migration transforms read this
        // static value; if it were set later they would write 0.
        defaultModuleId = context.getResources().getInteger(DurationResources.config_default_module_id);
        Realm.init(context);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .schemaVersion(4)
                .migration(new AppRealmMigration())
                .build();
        Realm.setDefaultConfiguration(config);
        BaseRealm dynamicRealm = DynamicRealm.getInstance(config);
        // A version of 0 marks a file to discard; deleting it lets the getInstance below create a
        // fresh version-4 file instead of running migrate on it.
        boolean isNewFile = dynamicRealm.getVersion() == 0;
        dynamicRealm.close();
        if (isNewFile) Realm.deleteRealm(config);
        // Opening and immediately closing a typed instance runs migrate when the stored version is
        // below 4, so the file is up to date before the app uses it.
        Realm.getInstance(config).close();
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        RealmSchema schema = realm.getSchema();

        // Migrate from version 0
        if (oldVersion == 0) {
            // Adds the new ContentPage columns with default values; isImagesDownloaded replaces
            // isHeaderImageDownloaded without copying its old values, and each page's groupId
            // starts as its own id.
            schema.get("ContentPage")
                    .addField("groupId", int.class)
                    .addField("tools", String.class)
                    .addField("displayType", int.class)
                    .addField("images", String.class)
                    .addField("urls", String.class)
                    .addField("durationSeconds", int.class)
                    .addField("activityLocationId", int.class)
                    .addField("reference", String.class)
                    .addField("groupSize", int.class)
                    .removeField("isHeaderImageDownloaded")
                    .addField("isImagesDownloaded", boolean.class)
                    .transform(AppRealmMigration::setGroupIdFromId);

            schema.get("Bookmark")
                    .addField("groupId", int.class)
                    .transform(obj -> linkBookmarkGroup(realm, obj))
                    .removeField("dayNumber");
            schema.get("SavedState")
                    .addField("userComment", String.class)
                    .renameField("lastEditTimeStampSeconds", "lastEditTimeStampMs");
            oldVersion++;
        }

        // Migrate from version 1
        if (oldVersion == 1) {
            // Both new classes are created before ContentPage links to them, since
            // addRealmObjectField needs their schemas.
            RealmObjectSchema themeSchema = schema.create("ContentPageTheme")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("colorHex", String.class)
                    .addField("imageUrl", String.class)
                    .addField("title", String.class)
                    .addField("language", String.class)
                    .addField("serverId", int.class)
                    .addField("isImagesDownloaded", boolean.class);

            RealmObjectSchema categorySchema = schema.create("ContentPageCategory")
                    .addField("id", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class)
                    .addField("language", String.class)
                    .addField("serverId", int.class);

            schema.get("SavedState")
                    .addField("viewed", boolean.class);

            schema.get(UserProfile.TABLE_NAME)
                    .addField("currentModule", int.class)
                    .transform(AppRealmMigration::applyDefaultModule);

            schema.get(User.TABLE_NAME)
                    .addField("forceMigrateSync", boolean.class)
                    .transform(AppRealmMigration::setForceMigrateSync);

            schema.get("Child")
                    .addField("modules", String.class);

            schema.get("ContentPage")
                    .addRealmObjectField("theme", themeSchema)
                    .addRealmObjectField("category", categorySchema)
                    .transform(obj -> linkContentPageTheme(realm, obj))
                    .removeField("themeId");
            oldVersion++;
        }

        // Flag every user for a forced sync when the target version is 2
        if (newVersion == 2) {
            // Keyed on the target version, not the stored one; with configure's version 4 this
            // block is skipped.
            schema.get(User.TABLE_NAME)
                    .transform(AppRealmMigration::setForceMigrateSync);
        }

        // Add the provider fields where they are missing and drop the index on providerId
        if (oldVersion == 2) {

            // Each check tests the current schema first, so this step works whether or not the
            // file already has providerId, provider or the index.
            if(schema.get("ContentPage").hasField("providerId") && schema.get("ContentPage").hasIndex("providerId"))
                schema.get("ContentPage").removeIndex("providerId");

            if(!schema.get("ContentPage").hasField("providerId")) {
                schema.get("ContentPage").addField("providerId", int.class);

                if(schema.get("ContentPage").hasIndex("providerId"))
                    schema.get("ContentPage").removeIndex("providerId");
            }

            if(!schema.get("Velveto").hasField("provider")) {
                schema.get("Velveto").addField("provider", int.class);
            }

            if(!schema.get("Message").hasField("provider")) {
                schema.get("Message").addField("provider", int.class);
            }
            oldVersion++;
        }

        // Last step, so oldVersion is not incremented; both consent flags start as false in
        // existing profiles.
        if (oldVersion == 3) {
            schema.get(UserProfile.TABLE_NAME)
                    .addField("isLegalAgreementConsentGiven", boolean.class)
                    .addField("isMarketingConsentGiven", boolean.class);
        }
    }

    public static void setGroupIdFromId(DynamicRealmObject obj) {
        obj.set("groupId", obj.getInt("id"));
    }

    public static void linkBookmarkGroup(DynamicRealm realm, DynamicRealmObject obj) {
        // Takes the first ContentPage with the bookmark's dayNumber; if several pages share that
        // day only the first counts, and with none groupId stays 0.
        DynamicRealmObject group = realm.where("ContentPage").equalTo("dayNumber", obj.getInt("dayNumber")).findFirst();
        if (group != null)
            obj.set("groupId", group.getInt("id"));
    }

    public static void applyDefaultModule(DynamicRealmObject obj) {
        obj.set("currentModule", defaultModuleId);
    }

    public static void linkContentPageTheme(DynamicRealm realm, DynamicRealmObject obj) {
        int serverId = obj.getInt("themeId");
        String language = obj.getString("language");
        // Example: a page with themeId 5 and language "en" looks up getThemeKey(5, "en"); the
        // first page for that pair creates the theme, and later pages with the same pair find and
        // share it.
        String id = ContentPageThemeUtils.getThemeKey(serverId, language);
        DynamicRealmObject theme = realm.where("ContentPageTheme").equalTo("id", id).findFirst();
        if (theme == null) { // Create a theme for this serverId and language
            theme = realm.createObject("ContentPageTheme", id);
            theme.setInt("serverId", serverId);
            theme.setString("language", language);
            theme.setString("title", "General");
            theme.setString("colorHex", "#cccccc");
        }
        obj.setObject("theme", theme);
        // A moduleId of 0 is treated as unset and replaced by the configured default.
        if (obj.getInt("moduleId") == 0)
            obj.set("moduleId", defaultModuleId);
    }

    public static void setForceMigrateSync(DynamicRealmObject obj) {
        obj.set("forceMigrateSync", Boolean.TRUE);
    }
}
