/*
 * Declares what a host reports about its current screen.
 */
package app.navigation;

public interface NavigationHost {
    int getScreenId();
    Screen getScreen();
}
