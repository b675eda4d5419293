/*
 * Names two int constants, 2131689472 and 2131689474, read through static fields.
 */
package app.resources2;

public final class LauncherIconResources
{
    public static final int ic_launcher = 2131689472;
    public static final int ic_launcher_round = 2131689474;
}
