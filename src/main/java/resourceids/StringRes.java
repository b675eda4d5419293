/*
 * Table of integer string resource ids, one public static final int per name. All fields except
 * check_icon are inline compile-time constants, copied into referencing classes at compile time.
 * check_icon is a blank final assigned in the static block, so it is read from this class at run
 * time and cannot serve as a switch case label.
 */
package resourceids;

public final class StringRes {
    public static final int abc_action_bar_home_description = 2131820544;
    public static final int abc_action_bar_up_description = 2131820545;
    public static final int abc_action_menu_overflow_description = 2131820546;
    public static final int abc_action_mode_done = 2131820547;
    public static final int abc_activity_chooser_view_see_all = 2131820548;
    public static final int abc_activitychooserview_choose_application = 2131820549;
    public static final int abc_capital_off = 2131820550;
    public static final int abc_capital_on = 2131820551;
    public static final int abc_search_hint = 2131820562;
    public static final int abc_searchview_description_clear = 2131820563;
    public static final int abc_searchview_description_query = 2131820564;
    public static final int abc_searchview_description_search = 2131820565;
    public static final int abc_searchview_description_submit = 2131820566;
    public static final int abc_searchview_description_voice = 2131820567;
    public static final int abc_shareactionprovider_share_with = 2131820568;
    public static final int abc_shareactionprovider_share_with_application = 2131820569;
    public static final int abc_toolbar_collapse_description = 2131820570;
    public static final int app_name = 2131820597;
    /**
     * Must be assigned exactly once in the static block. Reading it from another class triggers
     * class initialization first, so callers see the assigned value and never 0.
     */
    public static final int check_icon;
    public static final int status_bar_notification_info_overflow = 2131821314;

    static {
        // This is the only assignment to check_icon. Removing it makes the class fail to compile.
        check_icon = 2131820617;
    }
}
