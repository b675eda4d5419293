/*
 * Gathers the R.style ids the code uses, so themes and window animations are named through
 * app.resources2.StyleRes instead of R. The fields are ids to pass to calls such as setTheme or a
 * window's setWindowAnimations; they hold no style data themselves.
 */
package app.resources2;

import org.meldafen.ecdc.R;

/**
 * The style ids the code reads, each the one aapt gives the resource in src/main/res.
 */
public final class StyleRes {

    /**
     * A theme id changes an activity's look only if setTheme is called before its views are
     * inflated.
     */
    public static final int AppTheme = R.style.AppTheme;
    public static final int AppThemeBlue = R.style.AppThemeBlue;
    public static final int AppThemeBordeaux = R.style.AppThemeBordeaux;
    public static final int AppThemeGreen = R.style.AppThemeGreen;
    public static final int AppThemeOrange = R.style.AppThemeOrange;
    public static final int AppThemePink = R.style.AppThemePink;
    public static final int DialogGrowTheme = R.style.DialogGrowTheme;
    public static final int ThemeActivities = R.style.ThemeActivities;
    public static final int ThemeMessages = R.style.ThemeMessages;
    public static final int ThemeResources = R.style.ThemeResources;
    public static final int fadeDialogAnimation = R.style.fadeDialogAnimation;
    public static final int slideInBottomDialogAnimation = R.style.slideInBottomDialogAnimation;
    public static final int slideInRightDialogAnimation = R.style.slideInRightDialogAnimation;
    public static final int slideInRightSlideOutLeftDialogAnimation = R.style.slideInRightSlideOutLeftDialogAnimation;
}
