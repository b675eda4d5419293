package app.resources2;

import org.meldafen.ecdc.R;

/**
 * The color ids the code reads, each the one aapt gives the resource in src/main/res.
 */
public final class ColorIds {
    public static final int colorProgressBackgroundFloatingActionButton = R.color.colorProgressBackgroundFloatingActionButton;
    public static final int colorProgressFloatingActionButton = R.color.colorProgressFloatingActionButton;
    public static final int mainBackground = R.color.mainBackground;
    public static final int md_blue_200 = R.color.md_blue_200;
    public static final int md_green_400 = R.color.md_green_400;
    public static final int md_red_200 = R.color.md_red_200;
    public static final int md_white_1000 = R.color.md_white_1000;
    public static final int md_yellow_50 = R.color.md_yellow_50;
    public static final int md_yellow_700 = R.color.md_yellow_700;
    public static final int registerInputEmpty = R.color.registerInputEmpty;
    public static final int registerInputSet = R.color.registerInputSet;
    public static final int registerRadioOther = R.color.registerRadioOther;
    public static final int registrationDisabled = R.color.registrationDisabled;
    public static final int registrationTextInputHeadingColor = R.color.registrationTextInputHeadingColor;

}
