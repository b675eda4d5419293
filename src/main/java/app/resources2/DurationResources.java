/*
 * Groups another set of named int constants in one final class that is used only through static
 * field reads. The values run without gaps from 2131427328 to 2131427376, each number used once.
 * This block does not overlap the numbers in the other classes of this package, so a value alone
 * tells which class it came from.
 */
package app.resources2;

public final class DurationResources {

    /**
     * Declaration order again has nothing to do with value: this first field is 2131427345, while
     * the lowest in the block, 2131427328, appears later for abc_config_activityDefaultDur.
     */
    public static final int config_server_app_id = 2131427345;
    public static final int config_default_module_id = 2131427341;
    public static final int config_home_screen_list_item_display_type = 2131427343;
    public static final int config_user_profile_default_type = 2131427347;
    public static final int config_home_screen = 2131427342;
    public static final int anal_page_time_consumed = 2131427334;
    public static final int anal_page_audio_play_time_loved = 2131427333;
    public static final int anal_page_audio_play_time_adored = 2131427330;
    public static final int anal_page_audio_play_time_consumed = 2131427332;
    public static final int anal_page_audio_play_time_completed = 2131427331;
    public static final int anal_page_time_loved = 2131427335;
    public static final int config_message_single_display_type = 2131427344;
    public static final int abc_config_activityDefaultDur = 2131427328;
    public static final int abc_config_activityShortDur = 2131427329;
    public static final int days_to_sync_in_future_low_profile = 2131427349;
    public static final int days_to_sync_in_future_nano_profile = 2131427350;
    public static final int app_bar_elevation_anim_duration = 2131427336;
    public static final int bottom_sheet_slide_duration = 2131427337;
    public static final int cancel_button_image_alpha = 2131427338;
    /**
     * This field holds 2131427374 yet sits among values near 2131427339 rather than beside its
     * numeric neighbours at the end, so check for duplicates by value, not by position.
     */
    public static final int required_days_of_future_content_buffer = 2131427374;
    public static final int card_flip_time_full = 2131427339;
    public static final int card_flip_time_half = 2131427340;
    public static final int days_to_sync_in_future_full = 2131427348;
    public static final int config_tooltipAnimTime = 2131427346;
    public static final int design_tab_indicator_anim_duration_ms = 2131427352;
    public static final int design_snackbar_text_max_lines = 2131427351;
    public static final int exo_media_button_opacity_percentage_enabled = 2131427354;
    public static final int exo_media_button_opacity_percentage_disabled = 2131427353;
    public static final int google_play_services_version = 2131427355;
    public static final int hide_password_duration = 2131427356;
    public static final int material_motion_duration_long_1 = 2131427357;
    public static final int material_motion_duration_long_2 = 2131427358;
    public static final int material_motion_duration_medium_1 = 2131427359;
    public static final int material_motion_duration_medium_2 = 2131427360;
    public static final int material_motion_duration_short_1 = 2131427361;
    public static final int material_motion_duration_short_2 = 2131427362;
    public static final int material_motion_path = 2131427363;
    public static final int mtrl_badge_max_character_count = 2131427364;
    public static final int mtrl_btn_anim_delay_ms = 2131427365;
    public static final int mtrl_btn_anim_duration_ms = 2131427366;
    public static final int mtrl_calendar_header_orientation = 2131427367;
    public static final int mtrl_calendar_selection_text_lines = 2131427368;
    public static final int mtrl_calendar_year_selector_span = 2131427369;
    public static final int mtrl_card_anim_delay_ms = 2131427370;
    public static final int mtrl_card_anim_duration_ms = 2131427371;
    public static final int mtrl_chip_anim_duration = 2131427372;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131427373;
    public static final int show_password_duration = 2131427375;
    /**
     * The last field carries the highest value in the block, 2131427376. Like every field here, it
     * is inlined by the compiler into the classes that read it, and those classes must be rebuilt
     * if it changes.
     */
    public static final int status_bar_notification_info_maxnum = 2131427376;

}
