/*
 * Pairs a Screen with the Fragment class shown for it and builds a new instance of that fragment
 * each time one is asked for, through reflection.
 */
package app.navigation;

import androidx.fragment.app.Fragment;

import app.logging.ErrorLogger;

public class NavigationEntry {

    // FIELDS ---------------------------------------------------------------------------------------------------------

    public Screen screen;
    public Class<? extends Fragment> fragmentClass;

    // CONSTRUCTORS ---------------------------------------------------------------------------------------------------

    public NavigationEntry(Screen screen, Class<? extends Fragment> fragmentClass) {
        this.screen = screen;
        this.fragmentClass = fragmentClass;
    }

    // METHODS --------------------------------------------------------------------------------------------------------

    public Fragment createFragment() {
        try {
            // newInstance needs an accessible no-argument constructor, and every failure is logged
            // and returned as null, so callers must check the result.
            return fragmentClass.newInstance();
        } catch (Exception e) {
            ErrorLogger.logMessageAndException("Failed to createOrUpdate Fragment", e);
            return null;
        }
    }

    // GETTERS AND SETTERS --------------------------------------------------------------------------------------------

    public Screen getScreen() {
        return screen;
    }

}
