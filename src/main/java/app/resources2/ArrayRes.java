/*
 * Maps each array name to an int, numbered one apart in declaration order from 2130903040 for
 * ConfettiBallWaveAnimations to 2130903072 for tutorial_titles_zu. Nine fields carry their values
 * in the declaration. The other 24 are blank finals that the static block assigns from literals,
 * so they are fixed only at class initialization and are not compile-time constants.
 */
package app.resources2;

public final class ArrayRes {
    public static final int ConfettiBallWaveAnimations = 2130903040;
    public static final int ConfettiSpectral = 2130903041;
    /**
     * activity_rating_dialog_colors gets 2130903042 from the static block, and the JVM runs that
     * block before any outside read of the field completes.
     */
    public static final int activity_rating_dialog_colors;
    public static final int activity_rating_dialog_messages;
    public static final int children_quotes;
    public static final int com_google_android_gms_fonts_certs;
    public static final int com_google_android_gms_fonts_certs_dev = 2130903046;
    public static final int com_google_android_gms_fonts_certs_prod = 2130903047;
    public static final int config_home_screen_list_page_types;
    public static final int config_supported_languages;
    public static final int exo_playback_speeds = 2130903050;
    public static final int exo_speed_multiplied_by_100 = 2130903051;
    public static final int module_colors;
    public static final int module_ids;
    public static final int module_names;
    public static final int preloaded_fonts = 2130903055;
    public static final int resource_tocs_expandable_page_types;
    public static final int settings_notification_snooze_time_entries = 2130903057;
    public static final int settings_notification_snooze_time_values = 2130903058;
    public static final int settings_user_current_language_entries;
    public static final int settings_user_languages_entries;
    public static final int today_screen_button_types_array;
    public static final int tutorial_buttons;
    public static final int tutorial_colors;
    public static final int tutorial_images;
    /**
     * The tutorial message and title arrays come as four fields each, suffixed af, en, xh and zu.
     * They take 2130903065 through 2130903068 for messages and 2130903069 through 2130903072 for
     * titles.
     */
    public static final int tutorial_messages_af;
    public static final int tutorial_messages_en;
    public static final int tutorial_messages_xh;
    public static final int tutorial_messages_zu;
    public static final int tutorial_titles_af;
    public static final int tutorial_titles_en;
    public static final int tutorial_titles_xh;
    public static final int tutorial_titles_zu;

    static {
        // The static block assigns in declaration order, and each literal fills the gap its field
        // leaves between initialized neighbours. For example, 2130903042 comes directly after
        // ConfettiSpectral's 2130903041.
        activity_rating_dialog_colors = 2130903042;
        activity_rating_dialog_messages = 2130903043;
        children_quotes = 2130903044;
        com_google_android_gms_fonts_certs = 2130903045;
        config_home_screen_list_page_types = 2130903048;
        config_supported_languages = 2130903049;
        module_colors = 2130903052;
        module_ids = 2130903053;
        module_names = 2130903054;
        resource_tocs_expandable_page_types = 2130903056;
        settings_user_current_language_entries = 2130903059;
        settings_user_languages_entries = 2130903060;
        today_screen_button_types_array = 2130903061;
        tutorial_buttons = 2130903062;
        tutorial_colors = 2130903063;
        tutorial_images = 2130903064;
        tutorial_messages_af = 2130903065;
        tutorial_messages_en = 2130903066;
        tutorial_messages_xh = 2130903067;
        tutorial_messages_zu = 2130903068;
        tutorial_titles_af = 2130903069;
        tutorial_titles_en = 2130903070;
        tutorial_titles_xh = 2130903071;
        tutorial_titles_zu = 2130903072;
    }
}
