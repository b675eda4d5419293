/*
 * Shows the super-user settings as a preference screen built from the super_user_settings XML, and
 * tells navigation that it is the SU_SETTINGS screen.
 */
package superuser;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import app.navigation.NavigationHost;
import app.navigation.Screen;
import app.resources2.XmlResources;

/**
 * The super user's settings screen (from the agenda): the preferences of super_user_settings.
 */
public class SuSettingsFragment extends PreferenceFragmentCompat implements NavigationHost {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // rootKey is passed on unchanged, so a non-null key shows only that nested screen of the
        // XML instead of the whole tree.
        setPreferencesFromResource(XmlResources.super_user_settings, rootKey);
    }

    @Override
    public int getScreenId() {
        return -1;
    }

    @Override
    public Screen getScreen() {
        return Screen.SU_SETTINGS;
    }
}
