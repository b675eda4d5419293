/*
 * Declares the two color resource ids a settings screen supplies for theming.
 */
package injection;

public interface SettingsThemeColors {

    int getSettingsColor();

    int getAccentColor();
}
