/*
 * Holds a flat table of named int constants and has no behaviour of its own: other code reads a
 * field by name and gets back a fixed number to pass along. Every value lies between 2131034112
 * and 2131034187, and no two fields share a value, so each name maps to exactly one number. Each
 * field is static, final and set from a literal, so the compiler copies the number into every
 * class that reads it; a changed value reaches those classes only once they are recompiled.
 */
package app.resources2;

/**
 * Final, so it cannot be subclassed, and it declares no methods or instance state. Callers use
 * only its static fields: for example, ConfigResources.config_use_custom_splash evaluates to
 * 2131034179.
 */
public final class ConfigResources
{
    /**
     * Fields are not listed in numeric order. This first one is 2131034137, while the smallest
     * value, 2131034112, sits near the end. A field's position in the file says nothing about its
     * number, so a new field can go anywhere as long as its value stays unique.
     */
    public static final int config_home_screen_show_header_image_and_subtitle = 2131034137;
    public static final int config_home_list_show_time_view = 2131034128;
    public static final int config_page_type_stories_transparent_toolbar = 2131034144;
    public static final int config_page_type_music_transparent_toolbar = 2131034143;
    public static final int config_many_screens_transparent_toolbar = 2131034140;
    public static final int config_drawer_activies_item_navigates_to_home = 2131034117;
    public static final int config_enable_first_start_tutorial = 2131034118;
    public static final int config_today_screen_support_bottom_sheet = 2131034175;
    public static final int config_sync_check_future_messages_running_out = 2131034169;
    public static final int config_sync_dialog_show_fancy_progress_bar = 2131034170;
    public static final int config_get_child_birth_date = 2131034122;
    public static final int config_register_ask_phone_number_via_profile_page = 2131034146;
    public static final int config_register_ask_phone_number_on_new_users = 2131034145;
    public static final int config_show_last_rating_as_feedback_dialog = 2131034160;
    public static final int config_show_day_number_as_toolbar_title_on_general_page_type = 2131034155;
    public static final int config_show_toolbar_elevation = 2131034167;
    public static final int config_resources_list_center_crop_images = 2131034149;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034141;
    public static final int config_nav_header_show_user_name = 2131034142;
    public static final int config_show_app_title_on_home_screen_toolbar = 2131034151;
    public static final int config_enable_font_size_changing = 2131034119;
    public static final int config_show_rate_action_icon_only_on_page_with_day_number = 2131034164;
    public static final int config_resource_toc_show_no_item_background = 2131034148;
    public static final int config_home_screen_list_show_today_header = 2131034134;
    public static final int config_home_screen_show_bottom_navigation = 2131034136;
    public static final int config_today_show_letsgo_button = 2131034178;
    public static final int config_home_screen_transparent_toolbar = 2131034139;
    public static final int config_show_sharing_action_icon = 2131034165;
    public static final int config_show_activity_search_action_icon = 2131034150;
    public static final int config_show_rate_action_icon_on_content_pages = 2131034163;
    public static final int config_show_jump_to_today_action_icon = 2131034159;
    public static final int config_show_module_selector_as_action = 2131034161;
    public static final int config_show_help_tips_action_icon = 2131034157;
    public static final int config_show_back_button_on_all_content_pages = 2131034152;
    public static final int config_show_back_button_on_content_page_type_more_info = 2131034153;
    public static final int config_show_future_content_pages = 2131034156;
    public static final int config_use_custom_splash = 2131034179;
    public static final int config_today_show_content_buttons_on_two_lines = 2131034176;
    public static final int config_today_content_page_button_content_dialog_fixed_colour = 2131034172;
    public static final int config_today_show_custom_message_in_content = 2131034177;
    public static final int config_today_content_button_bounce_icon_only = 2131034171;
    public static final int config_show_change_velveto_warning = 2131034154;
    public static final int config_show_providers = 2131034162;
    public static final int config_show_idle_animation = 2131034158;
    public static final int config_sync_all_in_past = 2131034168;
    /**
     * From here the names drop the config_ prefix, yet the values stay in the same block as the
     * fields above. For example, this one is 2131034186 and workmanager_test_configuration is
     * 2131034187, so the prefix does not mark a separate range.
     */
    public static final int support_landscape = 2131034186;
    public static final int hardware_accelerated = 2131034183;
    public static final int abc_config_actionMenuItemAllCaps = 2131034114;
    public static final int anal_activity_page_only_consume_on_audio_consumed_or_text_read = 2131034115;
    public static final int workmanager_test_configuration = 2131034187;
    public static final int mtrl_btn_textappearance_all_caps = 2131034184;
    public static final int enable_system_alarm_service_default = 2131034180;
    public static final int enable_system_job_service_default = 2131034182;
    public static final int enable_system_foreground_service_default = 2131034181;
    public static final int stream_untimed_pages_audio = 2131034185;
    /**
     * This run goes back to the config_ prefix, and its values, such as 2131034135 here, fill
     * lower numbers in the block between those already used above.
     */
    public static final int config_home_screen_list_sort_ascending = 2131034135;
    public static final int config_home_screen_list_show_custom_today_item = 2131034132;
    public static final int config_hide_home_list_message_item_image = 2131034124;
    public static final int config_register_children_enabled = 2131034147;
    public static final int config_home_screen_list_item_show_theme_icon = 2131034131;
    public static final int config_home_screen_list_item_background_use_theme_colour = 2131034129;
    public static final int config_content_page_multi_title_date = 2131034116;
    public static final int config_show_theme_items_minimized = 2131034166;
    public static final int config_today_screen_multi_pages = 2131034173;
    public static final int config_hide_message_single_title = 2131034125;
    public static final int config_fullscreen_tutorial = 2131034121;
    public static final int config_home_list_show_message_as_simple_view = 2131034127;
    public static final int config_home_screen_list_show_section_title = 2131034133;
    public static final int config_today_screen_show_text_button = 2131034174;
    public static final int config_home_screen_show_messages = 2131034138;
    public static final int config_enable_message_section = 2131034120;
    /**
     * The two lowest values of the block, 2131034112 and 2131034113, come next to last, which
     * confirms that sorted declaration order cannot be assumed when reading this table.
     */
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_allow_stacked_button_bar = 2131034113;
    public static final int config_go_to_activity_on_app_start = 2131034123;
    /**
     * As a compile-time constant, this value, 2131034130, can serve as a case label in a switch
     * over these fields. No other field here repeats it, so such a switch compiles without a
     * duplicate-label error.
     */
    public static final int config_home_screen_list_item_show_subtitle = 2131034130;

}
