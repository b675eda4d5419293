/*
 * Holds a fixed table of named int identifiers, one public static final field per name, with no
 * methods and no instance state. Callers read the fields directly, and the class does no lookup,
 * range check or validation of its own. Most fields get their value at the declaration as a
 * constant expression. A smaller set is declared blank and given its value in the static
 * initializer at the end, which runs once when the class is first initialized. Values rise
 * strictly in declaration order from 2131230752 to 2131231350, so no two names share a value, but
 * some numbers in that span belong to no name.
 */
package app.resources2;

/**
 * Being final, the type cannot be subclassed, and since every member is static nothing depends on
 * an instance. The fields initialized at their declaration are constant variables, so the Java
 * compiler copies their numbers into any class that reads them. A changed value here therefore
 * reaches those callers only after they are recompiled. The blank fields filled in the static
 * block are read at run time instead, so a change to them takes effect without recompiling
 * callers.
 */
public final class Drawable2 {
    /**
     * Lowest value in the table, and well inside the positive int range, whose maximum is
     * 2147483647. The abc_ names from here down to abc_vector_test take every number up to
     * 2131230837 with no gap, so inside that run each entry is exactly one above the one before
     * it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230752;
    public static final int abc_action_bar_item_background_material = 2131230753;
    public static final int abc_btn_borderless_material = 2131230754;
    public static final int abc_btn_check_material = 2131230755;
    public static final int abc_btn_check_material_anim = 2131230756;
    /**
     * The numeric suffixes _000 and _015 are part of the name only and say nothing about spacing:
     * these two entries are simply adjacent, 2131230757 and 2131230758.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230757;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230758;
    public static final int abc_btn_colored_material = 2131230759;
    public static final int abc_btn_default_mtrl_shape = 2131230760;
    public static final int abc_btn_radio_material = 2131230761;
    public static final int abc_btn_radio_material_anim = 2131230762;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230763;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230764;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230765;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230766;
    public static final int abc_cab_background_internal_bg = 2131230767;
    public static final int abc_cab_background_top_material = 2131230768;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230769;
    public static final int abc_control_background_material = 2131230770;
    public static final int abc_dialog_material_background = 2131230771;
    public static final int abc_edit_text_material = 2131230772;
    public static final int abc_ic_ab_back_material = 2131230773;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230774;
    public static final int abc_ic_clear_material = 2131230775;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230776;
    public static final int abc_ic_go_search_api_material = 2131230777;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230778;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230779;
    public static final int abc_ic_menu_overflow_material = 2131230780;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230781;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230782;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230783;
    public static final int abc_ic_search_api_material = 2131230784;
    public static final int abc_ic_star_black_16dp = 2131230785;
    public static final int abc_ic_star_black_36dp = 2131230786;
    public static final int abc_ic_star_black_48dp = 2131230787;
    public static final int abc_ic_star_half_black_16dp = 2131230788;
    public static final int abc_ic_star_half_black_36dp = 2131230789;
    public static final int abc_ic_star_half_black_48dp = 2131230790;
    public static final int abc_ic_voice_search_api_material = 2131230791;
    /**
     * Each dark/light pair in this part of the table is adjacent, with the dark entry one lower,
     * as with 2131230792 here and 2131230793 on the next line. Reordering the declarations would
     * keep the values but break that pattern for any code that steps between them by one.
     */
    public static final int abc_item_background_holo_dark = 2131230792;
    public static final int abc_item_background_holo_light = 2131230793;
    public static final int abc_list_divider_material = 2131230794;
    public static final int abc_list_divider_mtrl_alpha = 2131230795;
    public static final int abc_list_focused_holo = 2131230796;
    public static final int abc_list_longpressed_holo = 2131230797;
    public static final int abc_list_pressed_holo_dark = 2131230798;
    public static final int abc_list_pressed_holo_light = 2131230799;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230800;
    public static final int abc_list_selector_background_transition_holo_light = 2131230801;
    public static final int abc_list_selector_disabled_holo_dark = 2131230802;
    public static final int abc_list_selector_disabled_holo_light = 2131230803;
    public static final int abc_list_selector_holo_dark = 2131230804;
    public static final int abc_list_selector_holo_light = 2131230805;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230806;
    public static final int abc_popup_background_mtrl_mult = 2131230807;
    public static final int abc_ratingbar_indicator_material = 2131230808;
    public static final int abc_ratingbar_material = 2131230809;
    public static final int abc_ratingbar_small_material = 2131230810;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230811;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230812;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230813;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230814;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230815;
    public static final int abc_seekbar_thumb_material = 2131230816;
    public static final int abc_seekbar_tick_mark_material = 2131230817;
    public static final int abc_seekbar_track_material = 2131230818;
    public static final int abc_spinner_mtrl_am_alpha = 2131230819;
    public static final int abc_spinner_textfield_background_material = 2131230820;
    public static final int abc_switch_thumb_material = 2131230821;
    public static final int abc_switch_track_mtrl_alpha = 2131230822;
    public static final int abc_tab_indicator_material = 2131230823;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230824;
    public static final int abc_text_cursor_material = 2131230825;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230826;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230827;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230828;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230829;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230830;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230831;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230832;
    public static final int abc_textfield_default_mtrl_alpha = 2131230833;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230834;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230835;
    public static final int abc_textfield_search_material = 2131230836;
    /**
     * Last entry of the unbroken abc_ run. The next number, 2131230838, is not given at a
     * declaration but is assigned to activity_placeholder_img in the static block.
     */
    public static final int abc_vector_test = 2131230837;
    /**
     * Blank final: it reads 0 until the static initializer assigns 2131230838. Because it is not a
     * compile-time constant, it cannot be used as a switch case label, while alpha_2 on the next
     * line can.
     */
    public static final int activity_placeholder_img;
    public static final int alpha_2 = 2131230839;
    /**
     * alpha_2 holds 2131230839 and this entry holds 2131230841, so no name here has 2131230840.
     * Code must not assume that the values form one unbroken run.
     */
    public static final int avd_hide_password = 2131230841;
    public static final int avd_show_password = 2131230842;
    /**
     * The four corner names sit on four consecutive values, 2131230843 to 2131230846, in
     * left_bottom, left_top, right_bottom, right_top order.
     */
    public static final int background_showcase_left_bottom = 2131230843;
    public static final int background_showcase_left_top = 2131230844;
    public static final int background_showcase_right_bottom = 2131230845;
    public static final int background_showcase_right_top = 2131230846;
    public static final int bg_accent_dark_rounder_corners_top = 2131230847;
    /**
     * Assigned 2131230848 in the static block, which fills the slot between 2131230847 above and
     * 2131230849 below. Whether an entry is blank or constant has no effect on where its value
     * falls.
     */
    public static final int bg_accent_rotated_positive;
    public static final int bg_activities = 2131230849;
    public static final int bg_activities_overview = 2131230850;
    public static final int bg_border = 2131230851;
    public static final int bg_border_grey = 2131230852;
    public static final int bg_content_page;
    public static final int bg_custom_message = 2131230854;
    public static final int bg_custom_rectangular_shadow = 2131230855;
    public static final int bg_empty = 2131230856;
    public static final int bg_grey_10dp_round_corners;
    public static final int bg_grey_50dp_round_corners = 2131230858;
    public static final int bg_grey_border_grey = 2131230859;
    /**
     * The bg_home group runs 2131230860 to 2131230863 and mixes both kinds of declaration. bg_home
     * and the two selectors get their numbers in the static block, while bg_home_item between them
     * is a constant.
     */
    public static final int bg_home;
    public static final int bg_home_item = 2131230861;
    public static final int bg_home_item_selector;
    public static final int bg_home_item_selector_theme;
    public static final int bg_main = 2131230864;
    public static final int bg_main_content_button;
    public static final int bg_main_favorites = 2131230866;
    public static final int bg_main_help = 2131230867;
    public static final int bg_main_profile = 2131230868;
    public static final int bg_main_progress_details = 2131230869;
    public static final int bg_main_settings;
    public static final int bg_message_item = 2131230871;
    public static final int bg_message_item_selector;
    public static final int bg_nav_header = 2131230873;
    public static final int bg_oval_white;
    public static final int bg_page_item = 2131230875;
    public static final int bg_page_item_selector = 2131230876;
    public static final int bg_pink = 2131230877;
    public static final int bg_primary_rotated_negative;
    public static final int bg_profile_change_home;
    public static final int bg_rating_done_dialog_top_icon = 2131230880;
    public static final int bg_ray_animal = 2131230881;
    public static final int bg_rays = 2131230882;
    public static final int bg_red_white_glow;
    public static final int bg_register;
    public static final int bg_register_new;
    public static final int bg_tab_item = 2131230886;
    /**
     * bg_tab_item above holds 2131230886 and this entry holds 2131230889, so 2131230887 and
     * 2131230888 belong to no name.
     */
    public static final int bg_toolbar = 2131230889;
    public static final int bg_transparent = 2131230890;
    /**
     * The 40perc and 80perc glows, 2131230891 and 2131230892, are set in the static block. The
     * _fixed variant right after them is a constant at 2131230893.
     */
    public static final int bg_white_40perc_transparent_glow;
    public static final int bg_white_80perc_transparent_glow;
    public static final int bg_white_80perc_transparent_glow_fixed = 2131230893;
    public static final int bg_white_border_grey = 2131230894;
    public static final int bg_yellow_white_glow;
    public static final int bottom_navigation_color_selector = 2131230896;
    /**
     * The checkbox and radio entries take the unbroken run 2131230897 to 2131230904. Each steady
     * state is directly followed by its transition to the opposite state.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230897;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230898;
    public static final int btn_checkbox_unchecked_mtrl = 2131230899;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230900;
    public static final int btn_radio_off_mtrl = 2131230901;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230902;
    public static final int btn_radio_on_mtrl = 2131230903;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230904;
    public static final int button_accent_dark_ripple_accent_bg = 2131230905;
    /**
     * Blank final set to 2131230906, between the constants 2131230905 and 2131230907 on either
     * side.
     */
    public static final int button_accent_dark_ripple_accent_nocorner_bg;
    public static final int button_accent_dark_ripple_transparent_bg = 2131230907;
    public static final int button_accent_dark_ripple_transparent_fg = 2131230908;
    public static final int button_accent_ripple_transparent_bg = 2131230909;
    public static final int button_activity_accent_oval;
    public static final int button_activity_accent_oval_selected = 2131230911;
    public static final int button_activity_grey_oval = 2131230912;
    public static final int button_activity_light_grey_oval = 2131230913;
    public static final int button_activity_secondary_oval;
    public static final int button_background_grey = 2131230915;
    public static final int button_background_primary_color_dark = 2131230916;
    public static final int button_blue_ripple_white_bg = 2131230917;
    public static final int button_content_done;
    public static final int button_content_undone;
    public static final int button_grey_ripple_transparent_bg = 2131230920;
    public static final int button_pink_bg = 2131230921;
    public static final int button_semi_transparent_ripple_transparent_bg_bottom_line = 2131230922;
    public static final int button_white_ripple_blue_bg = 2131230923;
    public static final int button_white_ripple_transparent_bg = 2131230924;
    public static final int button_white_ripple_transparent_bg_bottom_line = 2131230925;
    public static final int button_yellow_ripple_yellow_bg = 2131230926;
    public static final int circle_accent = 2131230927;
    /**
     * circle_accent above holds 2131230927 and this entry holds 2131230932, so 2131230928 to
     * 2131230931 are unused.
     */
    public static final int color_primary_secondary_with_inset = 2131230932;
    public static final int common_full_open_on_phone = 2131230933;
    /**
     * The common_ names fill the unbroken run 2131230933 to 2131230951. The dark, light and
     * disabled variants are spread out along that run in name order.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230934;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230935;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230936;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230937;
    public static final int common_google_signin_btn_icon_disabled = 2131230938;
    public static final int common_google_signin_btn_icon_light = 2131230939;
    public static final int common_google_signin_btn_icon_light_focused = 2131230940;
    public static final int common_google_signin_btn_icon_light_normal = 2131230941;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230942;
    public static final int common_google_signin_btn_text_dark = 2131230943;
    public static final int common_google_signin_btn_text_dark_focused = 2131230944;
    public static final int common_google_signin_btn_text_dark_normal = 2131230945;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230946;
    public static final int common_google_signin_btn_text_disabled = 2131230947;
    public static final int common_google_signin_btn_text_light = 2131230948;
    public static final int common_google_signin_btn_text_light_focused = 2131230949;
    public static final int common_google_signin_btn_text_light_normal = 2131230950;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230951;
    /**
     * The three content_type_icon_ entries are blank finals set to 2131230952, 2131230953 and
     * 2131230954. Within this group, suffix n maps to 2131230951 + n; for example, 3 gives
     * 2131230954.
     */
    public static final int content_type_icon_1;
    public static final int content_type_icon_2;
    public static final int content_type_icon_3;
    public static final int design_fab_background = 2131230955;
    public static final int design_ic_visibility = 2131230956;
    public static final int design_ic_visibility_off = 2131230957;
    public static final int design_password_eye = 2131230958;
    public static final int design_snackbar_background = 2131230959;
    public static final int drawable_checkbox = 2131230960;
    /**
     * drawable_checkbox above holds 2131230960, and this blank final gets 2131230964 in the static
     * block, so 2131230961 to 2131230963 belong to no name.
     */
    public static final int error_image;
    /**
     * Every exo_ name from here to exo_styled_controls_vr takes the unbroken run 2131230965 to
     * 2131231043.
     */
    public static final int exo_controls_fastforward = 2131230965;
    public static final int exo_controls_fullscreen_enter = 2131230966;
    public static final int exo_controls_fullscreen_exit = 2131230967;
    public static final int exo_controls_next = 2131230968;
    public static final int exo_controls_pause = 2131230969;
    public static final int exo_controls_play = 2131230970;
    public static final int exo_controls_previous = 2131230971;
    public static final int exo_controls_repeat_all = 2131230972;
    public static final int exo_controls_repeat_off = 2131230973;
    public static final int exo_controls_repeat_one = 2131230974;
    public static final int exo_controls_rewind = 2131230975;
    public static final int exo_controls_shuffle_off = 2131230976;
    public static final int exo_controls_shuffle_on = 2131230977;
    public static final int exo_controls_vr = 2131230978;
    public static final int exo_edit_mode_logo = 2131230979;
    public static final int exo_ic_audiotrack = 2131230980;
    public static final int exo_ic_check = 2131230981;
    public static final int exo_ic_chevron_left = 2131230982;
    public static final int exo_ic_chevron_right = 2131230983;
    public static final int exo_ic_default_album_image = 2131230984;
    public static final int exo_ic_forward = 2131230985;
    public static final int exo_ic_fullscreen_enter = 2131230986;
    public static final int exo_ic_fullscreen_exit = 2131230987;
    public static final int exo_ic_pause_circle_filled = 2131230988;
    public static final int exo_ic_play_circle_filled = 2131230989;
    public static final int exo_ic_rewind = 2131230990;
    public static final int exo_ic_settings = 2131230991;
    public static final int exo_ic_skip_next = 2131230992;
    public static final int exo_ic_skip_previous = 2131230993;
    public static final int exo_ic_speed = 2131230994;
    public static final int exo_ic_subtitle_off = 2131230995;
    public static final int exo_ic_subtitle_on = 2131230996;
    public static final int exo_icon_circular_play = 2131230997;
    public static final int exo_icon_fastforward = 2131230998;
    public static final int exo_icon_fullscreen_enter = 2131230999;
    public static final int exo_icon_fullscreen_exit = 2131231000;
    public static final int exo_icon_next = 2131231001;
    public static final int exo_icon_pause = 2131231002;
    public static final int exo_icon_play = 2131231003;
    public static final int exo_icon_previous = 2131231004;
    public static final int exo_icon_repeat_all = 2131231005;
    public static final int exo_icon_repeat_off = 2131231006;
    public static final int exo_icon_repeat_one = 2131231007;
    public static final int exo_icon_rewind = 2131231008;
    public static final int exo_icon_shuffle_off = 2131231009;
    public static final int exo_icon_shuffle_on = 2131231010;
    public static final int exo_icon_stop = 2131231011;
    public static final int exo_icon_vr = 2131231012;
    public static final int exo_notification_fastforward = 2131231013;
    public static final int exo_notification_next = 2131231014;
    public static final int exo_notification_pause = 2131231015;
    public static final int exo_notification_play = 2131231016;
    public static final int exo_notification_previous = 2131231017;
    public static final int exo_notification_rewind = 2131231018;
    public static final int exo_notification_small_icon = 2131231019;
    public static final int exo_notification_stop = 2131231020;
    public static final int exo_rounded_rectangle = 2131231021;
    public static final int exo_styled_controls_audiotrack = 2131231022;
    public static final int exo_styled_controls_check = 2131231023;
    public static final int exo_styled_controls_fastforward = 2131231024;
    public static final int exo_styled_controls_fullscreen_enter = 2131231025;
    public static final int exo_styled_controls_fullscreen_exit = 2131231026;
    public static final int exo_styled_controls_next = 2131231027;
    public static final int exo_styled_controls_overflow_hide = 2131231028;
    public static final int exo_styled_controls_overflow_show = 2131231029;
    public static final int exo_styled_controls_pause = 2131231030;
    public static final int exo_styled_controls_play = 2131231031;
    public static final int exo_styled_controls_previous = 2131231032;
    public static final int exo_styled_controls_repeat_all = 2131231033;
    public static final int exo_styled_controls_repeat_off = 2131231034;
    public static final int exo_styled_controls_repeat_one = 2131231035;
    public static final int exo_styled_controls_rewind = 2131231036;
    public static final int exo_styled_controls_settings = 2131231037;
    public static final int exo_styled_controls_shuffle_off = 2131231038;
    public static final int exo_styled_controls_shuffle_on = 2131231039;
    public static final int exo_styled_controls_speed = 2131231040;
    public static final int exo_styled_controls_subtitle_off = 2131231041;
    public static final int exo_styled_controls_subtitle_on = 2131231042;
    public static final int exo_styled_controls_vr = 2131231043;
    /**
     * The two googleg_ entries hold 2131231044 and 2131231045. The next entry,
     * ic_account_balance_accent_24dp, is set to 2131231047, so 2131231046 is unused.
     */
    public static final int googleg_disabled_color_18 = 2131231044;
    public static final int googleg_standard_color_18 = 2131231045;
    public static final int ic_account_balance_accent_24dp;
    public static final int ic_activities_fat_white_24dp = 2131231048;
    public static final int ic_add_circle_outline_white_24dp;
    public static final int ic_add_circle_outline_yellow_24dp = 2131231050;
    public static final int ic_arrow_back_white_24dp = 2131231051;
    public static final int ic_arrow_down_24dp = 2131231052;
    public static final int ic_arrow_drop_down_black_24dp;
    public static final int ic_arrow_drop_up_black_24dp;
    public static final int ic_audiotrack_white_24dp = 2131231055;
    public static final int ic_baby_white_24dp = 2131231056;
    /**
     * Every name from ic_back_sign_red to ic_check_white_24dp is a blank final. They receive the
     * consecutive values 2131231057 to 2131231064 from the static block, in the same order as
     * declared here.
     */
    public static final int ic_back_sign_red;
    public static final int ic_basin_red;
    public static final int ic_cancel_black_24dp;
    public static final int ic_cancel_black_png;
    public static final int ic_chat_black_24dp;
    public static final int ic_check_circle_black_24dp;
    public static final int ic_check_png;
    public static final int ic_check_white_24dp;
    public static final int ic_chevron_left_black_24dp = 2131231065;
    public static final int ic_chevron_right_black_24dp = 2131231066;
    public static final int ic_clear_grey_24dp = 2131231067;
    public static final int ic_clock_black_24dp = 2131231068;
    /**
     * The ic_color_ names span 2131231069 to 2131231095, but ic_color_moon holds 2131231088 and
     * ic_color_people holds 2131231090. Walking the numeric range would meet 2131231089, which has
     * no name.
     */
    public static final int ic_color_abacus = 2131231069;
    public static final int ic_color_baby = 2131231070;
    public static final int ic_color_badge = 2131231071;
    public static final int ic_color_beach = 2131231072;
    public static final int ic_color_bear = 2131231073;
    public static final int ic_color_bike = 2131231074;
    public static final int ic_color_building = 2131231075;
    public static final int ic_color_car = 2131231076;
    public static final int ic_color_construction = 2131231077;
    public static final int ic_color_draw = 2131231078;
    public static final int ic_color_duckling = 2131231079;
    public static final int ic_color_email = 2131231080;
    public static final int ic_color_food = 2131231081;
    public static final int ic_color_game = 2131231082;
    public static final int ic_color_hat = 2131231083;
    public static final int ic_color_horse = 2131231084;
    /**
     * The three message entries are consecutive, so suffix n maps to 2131231082 + n. For example,
     * 5 gives 2131231087.
     */
    public static final int ic_color_message_3 = 2131231085;
    public static final int ic_color_message_4 = 2131231086;
    public static final int ic_color_message_5 = 2131231087;
    public static final int ic_color_moon = 2131231088;
    public static final int ic_color_people = 2131231090;
    public static final int ic_color_sand_toys = 2131231091;
    public static final int ic_color_shapes = 2131231092;
    public static final int ic_color_spin = 2131231093;
    public static final int ic_color_sun = 2131231094;
    public static final int ic_color_train = 2131231095;
    /**
     * The ic_content_page_button_ names are all blank finals set to 2131231097 to 2131231109.
     * ic_color_train holds 2131231095, so 2131231096 belongs to no name.
     */
    public static final int ic_content_page_button_bonus_activity;
    public static final int ic_content_page_button_health;
    public static final int ic_content_page_button_ideas_for_parents;
    public static final int ic_content_page_button_lets_go;
    public static final int ic_content_page_button_more_info;
    public static final int ic_content_page_button_music;
    public static final int ic_content_page_button_questions_to_ask;
    public static final int ic_content_page_button_rate;
    public static final int ic_content_page_button_rhyme;
    public static final int ic_content_page_button_share;
    public static final int ic_content_page_button_show_page_text;
    public static final int ic_content_page_button_video;
    public static final int ic_content_page_button_vocab;
    /**
     * The two provider entries get 2131231110 and 2131231111. The next constant,
     * ic_delete_forever_black_24dp, is 2131231117, so 2131231112 to 2131231116 are unused.
     */
    public static final int ic_content_provider_1;
    public static final int ic_content_provider_2;
    public static final int ic_delete_forever_black_24dp = 2131231117;
    public static final int ic_delete_white_24dp = 2131231118;
    public static final int ic_description_white_24dp = 2131231119;
    public static final int ic_dialog_user_rating_thumb = 2131231120;
    public static final int ic_dislike_white_24dp = 2131231121;
    public static final int ic_dot_6dp;
    public static final int ic_edit_black_24dp = 2131231123;
    public static final int ic_edit_white_24dp = 2131231124;
    /**
     * Set to 2131231125 in the static block, while ic_extension_black_24dp holds 2131231127, so
     * 2131231126 has no name.
     */
    public static final int ic_encouragement_message;
    public static final int ic_extension_black_24dp = 2131231127;
    /**
     * The favorite names run unbroken from 2131231128 to 2131231136. Four of them are blank finals
     * (ic_favorite, ic_favorite_black_24dp, ic_favorite_border and ic_favorite_pink_24dp), and the
     * rest are constants.
     */
    public static final int ic_favorite;
    public static final int ic_favorite_black_24dp;
    public static final int ic_favorite_border;
    public static final int ic_favorite_border_black_24dp = 2131231131;
    public static final int ic_favorite_border_white_24dp = 2131231132;
    public static final int ic_favorite_broken_grey_24dp = 2131231133;
    public static final int ic_favorite_color_24dp = 2131231134;
    public static final int ic_favorite_pink_24dp;
    public static final int ic_favorite_white_24dp = 2131231136;
    public static final int ic_font_white_24dp = 2131231137;
    public static final int ic_forum_black_24dp = 2131231138;
    public static final int ic_group_black_24dp;
    public static final int ic_group_large_black_24dp = 2131231140;
    public static final int ic_group_small_black_24dp = 2131231141;
    public static final int ic_heading = 2131231142;
    public static final int ic_help_outline_black_24dp = 2131231143;
    public static final int ic_help_outline_white_24dp = 2131231144;
    public static final int ic_home = 2131231145;
    public static final int ic_home_black_24dp = 2131231146;
    public static final int ic_home_color_24dp = 2131231147;
    public static final int ic_home_white_24dp = 2131231148;
    public static final int ic_ideas_fat_white_24dp = 2131231149;
    public static final int ic_image_blue_24dp = 2131231150;
    public static final int ic_image_white_24dp = 2131231151;
    public static final int ic_import_contacts_white_24dp;
    public static final int ic_inbox_white_24dp = 2131231153;
    public static final int ic_info_outline_black_24dp = 2131231154;
    public static final int ic_info_white_24dp = 2131231155;
    public static final int ic_insert_emoticon_white_24dp;
    public static final int ic_inside_black_24dp;
    public static final int ic_inside_floor_black_24dp = 2131231158;
    public static final int ic_inside_floor_red;
    public static final int ic_inside_table_red;
    public static final int ic_keyboard_arrow_down_black_24dp = 2131231161;
    public static final int ic_keyboard_arrow_down_white_24dp;
    public static final int ic_keyboard_arrow_up_white_24dp;
    public static final int ic_keyboard_black_24dp = 2131231164;
    public static final int ic_large_blocks_white = 2131231165;
    public static final int ic_large_book_white = 2131231166;
    public static final int ic_large_messages_white = 2131231167;
    public static final int ic_large_puzzle_white = 2131231168;
    public static final int ic_library_books_white_24dp;
    public static final int ic_list_black_24dp = 2131231170;
    public static final int ic_live_help_white_24dp = 2131231171;
    public static final int ic_local_library_black_24dp = 2131231172;
    public static final int ic_logo = 2131231173;
    /**
     * This entry is set to 2131231174 and the next to 2131231186, so the eleven numbers 2131231175
     * to 2131231185 belong to no name.
     */
    public static final int ic_mail_white_24dp;
    public static final int ic_message_fancy_single_content_background;
    public static final int ic_message_white_24dp = 2131231187;
    public static final int ic_messages_color_24dp = 2131231188;
    public static final int ic_mood_bad_blue_24dp = 2131231189;
    public static final int ic_mood_black_24dp;
    public static final int ic_mood_good_blue_24dp = 2131231191;
    public static final int ic_mood_medium_blue_24px = 2131231192;
    public static final int ic_mood_none_blue_24px = 2131231193;
    public static final int ic_more_fat_white_24dp = 2131231194;
    public static final int ic_mtrl_checked_circle = 2131231195;
    public static final int ic_mtrl_chip_checked_black = 2131231196;
    public static final int ic_mtrl_chip_checked_circle = 2131231197;
    public static final int ic_mtrl_chip_close_circle = 2131231198;
    public static final int ic_multi_languages_24dp = 2131231199;
    public static final int ic_notification;
    public static final int ic_notification_sync = 2131231201;
    public static final int ic_notifications_black_24dp = 2131231202;
    public static final int ic_open_book = 2131231203;
    public static final int ic_outside_black_24dp = 2131231204;
    public static final int ic_outside_red;
    public static final int ic_pause_black_24dp = 2131231206;
    public static final int ic_pause_white_24dp = 2131231207;
    public static final int ic_pause_white_48dp = 2131231208;
    public static final int ic_people_accent_24dp;
    public static final int ic_people_white_24dp;
    public static final int ic_person_black_24dp = 2131231211;
    public static final int ic_phone_color_24dp = 2131231212;
    public static final int ic_placeholder_error_grey_48dp;
    public static final int ic_placeholder_grey_48dp;
    public static final int ic_play = 2131231215;
    public static final int ic_play_arrow_accent_24dp = 2131231216;
    public static final int ic_play_arrow_white_24dp = 2131231217;
    public static final int ic_play_arrow_white_48dp = 2131231218;
    /**
     * ic_play_arrow_white_48dp holds 2131231218 and this entry 2131231220, leaving 2131231219
     * unused. The next entry, at 2131231223, leaves 2131231221 and 2131231222 unused too.
     */
    public static final int ic_play_circle_outline_black_24dp = 2131231220;
    public static final int ic_question_fat_white_24dp = 2131231223;
    /**
     * The done and not-done rating items are blank finals set to the adjacent values 2131231224
     * and 2131231225.
     */
    public static final int ic_rating_done_action_item;
    public static final int ic_rating_not_done_action_item;
    /**
     * The _velveto_ headers (2131231227 and 2131231228) come before ic_register_language_header
     * (2131231230) even though they do not sort first by name. Here, as everywhere, declaration
     * order follows the values, not the names. 2131231226, 2131231229 and 2131231231 are unused.
     */
    public static final int ic_register_velveto_existing_header;
    public static final int ic_register_velveto_new_header;
    public static final int ic_register_language_header = 2131231230;
    public static final int ic_register_user_header = 2131231232;
    public static final int ic_register_welcome_header = 2131231233;
    public static final int ic_remove_red_eye_white_24dp;
    public static final int ic_replay_white_24dp = 2131231235;
    public static final int ic_search_white_24dp = 2131231236;
    public static final int ic_send_white_24dp = 2131231237;
    public static final int ic_settings_black_24dp = 2131231238;
    public static final int ic_share = 2131231239;
    public static final int ic_share_fat_white_24dp = 2131231240;
    public static final int ic_snooze_white_24dp;
    public static final int ic_sort = 2131231242;
    public static final int ic_sort_white_24dp = 2131231243;
    public static final int ic_star_border_white_24dp = 2131231244;
    public static final int ic_star_half_white_24dp = 2131231245;
    public static final int ic_star_white_24dp = 2131231246;
    public static final int ic_stop_white_24dp = 2131231247;
    public static final int ic_sync_white_24dp = 2131231248;
    public static final int ic_theory_link;
    public static final int ic_thumb_up_filled_white_24dp = 2131231250;
    public static final int ic_thumb_up_outline_white_24dp = 2131231251;
    public static final int ic_thumb_up_white_24dp = 2131231252;
    public static final int ic_thumb_up_white_48dp = 2131231253;
    public static final int ic_timer_black_24dp = 2131231254;
    public static final int ic_translate = 2131231255;
    public static final int ic_translate_bubble = 2131231256;
    public static final int ic_translate_white_24dp = 2131231257;
    public static final int ic_videocam_white_24dp = 2131231258;
    public static final int ic_vocab_white_24dp = 2131231259;
    public static final int ic_volume_off_white_24dp;
    public static final int ic_volume_white_24dp;
    public static final int ic_whatshot_black_24dp = 2131231262;
    public static final int image_center_anim_1_custom_splash = 2131231263;
    /**
     * Blank final set to 2131231264. It sits between the constant anim_1 entry at 2131231263 and
     * the header at 2131231265.
     */
    public static final int image_center_anim_2_custom_splash;
    public static final int image_header_custom_splash = 2131231265;
    public static final int img_home_background_playgroup = 2131231266;
    public static final int img_sync_dialog_fun_item = 2131231267;
    public static final int img_sync_dialog_scrolling_background = 2131231268;
    public static final int img_sync_dialog_scrolling_foreground = 2131231269;
    public static final int line_dashed = 2131231270;
    public static final int login = 2131231271;
    public static final int logo = 2131231272;
    public static final int map_bg = 2131231273;
    public static final int map_sa = 2131231274;
    public static final int map_sa_color_schemes = 2131231275;
    public static final int material_cursor_drawable = 2131231276;
    public static final int material_ic_calendar_black_24dp = 2131231277;
    public static final int material_ic_clear_black_24dp = 2131231278;
    public static final int material_ic_edit_black_24dp = 2131231279;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231280;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231281;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231282;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231283;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231284;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231285;
    public static final int mtrl_dialog_background = 2131231286;
    public static final int mtrl_dropdown_arrow = 2131231287;
    public static final int mtrl_ic_arrow_drop_down = 2131231288;
    public static final int mtrl_ic_arrow_drop_up = 2131231289;
    public static final int mtrl_ic_cancel = 2131231290;
    public static final int mtrl_ic_error = 2131231291;
    public static final int mtrl_navigation_bar_item_background = 2131231292;
    public static final int mtrl_popupmenu_background = 2131231293;
    public static final int mtrl_popupmenu_background_dark = 2131231294;
    public static final int mtrl_tabs_default_indicator = 2131231295;
    public static final int nav_bar_header_icon = 2131231296;
    public static final int nav_header_image_full_width = 2131231297;
    public static final int navigation_empty_icon = 2131231298;
    public static final int notification_action_background = 2131231299;
    public static final int notification_bg = 2131231300;
    public static final int notification_bg_low = 2131231301;
    public static final int notification_bg_low_normal = 2131231302;
    public static final int notification_bg_low_pressed = 2131231303;
    public static final int notification_bg_normal = 2131231304;
    public static final int notification_bg_normal_pressed = 2131231305;
    public static final int notification_icon_background = 2131231306;
    public static final int notification_template_icon_bg = 2131231307;
    public static final int notification_template_icon_low_bg = 2131231308;
    public static final int notification_tile_bg = 2131231309;
    public static final int notify_panel_notification_icon_bg = 2131231310;
    public static final int preference_list_divider_material = 2131231311;
    public static final int progress_bar = 2131231312;
    public static final int progress_horizontal_fun_item = 2131231313;
    public static final int rect_rounded_corners_accent = 2131231314;
    public static final int scrolling_background = 2131231315;
    public static final int scrolling_foreground = 2131231316;
    public static final int selector_activities = 2131231317;
    public static final int selector_header_button = 2131231318;
    public static final int selector_instructions = 2131231319;
    public static final int selector_messages = 2131231320;
    public static final int selector_resource_item = 2131231321;
    public static final int selector_resources = 2131231322;
    public static final int splash_bg = 2131231323;
    /**
     * splash_bg holds 2131231323 and this entry 2131231326, so 2131231324 and 2131231325 belong to
     * no name.
     */
    public static final int test_custom_background = 2131231326;
    /**
     * The sixteen theme_icon_ names are declared and numbered in text order, not numeric order, so
     * a suffix cannot be turned into a value by adding an offset to theme_icon_1. For example,
     * theme_icon_10 is 2131231328 and theme_icon_2 is 2131231335.
     */
    public static final int theme_icon_1 = 2131231327;
    public static final int theme_icon_10 = 2131231328;
    public static final int theme_icon_11 = 2131231329;
    public static final int theme_icon_12 = 2131231330;
    public static final int theme_icon_13 = 2131231331;
    public static final int theme_icon_14 = 2131231332;
    public static final int theme_icon_15 = 2131231333;
    public static final int theme_icon_16 = 2131231334;
    public static final int theme_icon_2 = 2131231335;
    public static final int theme_icon_3 = 2131231336;
    public static final int theme_icon_4 = 2131231337;
    public static final int theme_icon_5 = 2131231338;
    public static final int theme_icon_6 = 2131231339;
    public static final int theme_icon_7 = 2131231340;
    public static final int theme_icon_8 = 2131231341;
    public static final int theme_icon_9 = 2131231342;
    public static final int tooltip_frame_dark = 2131231343;
    public static final int tooltip_frame_light = 2131231344;
    public static final int vector_anim_caterpillar = 2131231345;
    public static final int vector_anim_flower = 2131231346;
    /**
     * These two animated entries are blank finals, set to 2131231347 and 2131231348. They sit
     * between the constant vector_anim_flower at 2131231346 and vector_play_to_stop at 2131231349.
     */
    public static final int vector_anim_play_to_stop;
    public static final int vector_anim_stop_to_play;
    public static final int vector_play_to_stop = 2131231349;
    /**
     * Highest value in the table. Together with the first entry, the table spans 599 numbers, but
     * not every number in that span belongs to a name.
     */
    public static final int vector_stop_to_play = 2131231350;

    static {
        // Static initializer, run once during class initialization. The JVM makes other threads
        // wait until it finishes, and no blank field below is ever seen as 0 from outside this
        // class once initialization is complete. Java requires each blank static final declared
        // above to be assigned exactly once here, so dropping or duplicating an assignment fails
        // to compile. Reading any of these fields from another class triggers this block. Reading
        // one of the constant fields does not, because its value was copied into the caller at
        // compile time.
        activity_placeholder_img = 2131230838;
        bg_accent_rotated_positive = 2131230848;
        bg_content_page = 2131230853;
        bg_grey_10dp_round_corners = 2131230857;
        bg_home = 2131230860;
        bg_home_item_selector = 2131230862;
        bg_home_item_selector_theme = 2131230863;
        bg_main_content_button = 2131230865;
        bg_main_settings = 2131230870;
        bg_message_item_selector = 2131230872;
        bg_oval_white = 2131230874;
        bg_primary_rotated_negative = 2131230878;
        bg_profile_change_home = 2131230879;
        bg_red_white_glow = 2131230883;
        bg_register = 2131230884;
        bg_register_new = 2131230885;
        bg_white_40perc_transparent_glow = 2131230891;
        bg_white_80perc_transparent_glow = 2131230892;
        bg_yellow_white_glow = 2131230895;
        button_accent_dark_ripple_accent_nocorner_bg = 2131230906;
        button_activity_accent_oval = 2131230910;
        button_activity_secondary_oval = 2131230914;
        button_content_done = 2131230918;
        button_content_undone = 2131230919;
        // These three assignments give content_type_icon_1 to _3 consecutive values. None of the
        // statements in this block reads another field, so their relative order has no effect on
        // the results.
        content_type_icon_1 = 2131230952;
        content_type_icon_2 = 2131230953;
        content_type_icon_3 = 2131230954;
        error_image = 2131230964;
        ic_account_balance_accent_24dp = 2131231047;
        ic_add_circle_outline_white_24dp = 2131231049;
        ic_arrow_drop_down_black_24dp = 2131231053;
        ic_arrow_drop_up_black_24dp = 2131231054;
        ic_back_sign_red = 2131231057;
        ic_basin_red = 2131231058;
        ic_cancel_black_24dp = 2131231059;
        ic_cancel_black_png = 2131231060;
        ic_chat_black_24dp = 2131231061;
        ic_check_circle_black_24dp = 2131231062;
        ic_check_png = 2131231063;
        ic_check_white_24dp = 2131231064;
        // The run 2131231097 to 2131231109 is assigned in the same order as the declarations. Each
        // value is one above the last, matching the constants on either side of the group.
        ic_content_page_button_bonus_activity = 2131231097;
        ic_content_page_button_health = 2131231098;
        ic_content_page_button_ideas_for_parents = 2131231099;
        ic_content_page_button_lets_go = 2131231100;
        ic_content_page_button_more_info = 2131231101;
        ic_content_page_button_music = 2131231102;
        ic_content_page_button_questions_to_ask = 2131231103;
        ic_content_page_button_rate = 2131231104;
        ic_content_page_button_rhyme = 2131231105;
        ic_content_page_button_share = 2131231106;
        ic_content_page_button_show_page_text = 2131231107;
        ic_content_page_button_video = 2131231108;
        ic_content_page_button_vocab = 2131231109;
        ic_content_provider_1 = 2131231110;
        ic_content_provider_2 = 2131231111;
        ic_dot_6dp = 2131231122;
        ic_encouragement_message = 2131231125;
        ic_favorite = 2131231128;
        ic_favorite_black_24dp = 2131231129;
        ic_favorite_border = 2131231130;
        ic_favorite_pink_24dp = 2131231135;
        ic_group_black_24dp = 2131231139;
        ic_import_contacts_white_24dp = 2131231152;
        ic_insert_emoticon_white_24dp = 2131231156;
        ic_inside_black_24dp = 2131231157;
        ic_inside_floor_red = 2131231159;
        ic_inside_table_red = 2131231160;
        ic_keyboard_arrow_down_white_24dp = 2131231162;
        ic_keyboard_arrow_up_white_24dp = 2131231163;
        ic_library_books_white_24dp = 2131231169;
        ic_mail_white_24dp = 2131231174;
        // Jumps from 2131231174 on the line above to 2131231186. The declarations above show no
        // name for the numbers in between.
        ic_message_fancy_single_content_background = 2131231186;
        ic_mood_black_24dp = 2131231190;
        ic_notification = 2131231200;
        ic_outside_red = 2131231205;
        ic_people_accent_24dp = 2131231209;
        ic_people_white_24dp = 2131231210;
        ic_placeholder_error_grey_48dp = 2131231213;
        ic_placeholder_grey_48dp = 2131231214;
        ic_rating_done_action_item = 2131231224;
        ic_rating_not_done_action_item = 2131231225;
        // Skips 2131231226 and 2131231229 on either side. Those gaps and the constant
        // ic_register_language_header at 2131231230 keep the values rising in declaration order.
        ic_register_velveto_existing_header = 2131231227;
        ic_register_velveto_new_header = 2131231228;
        ic_remove_red_eye_white_24dp = 2131231234;
        ic_snooze_white_24dp = 2131231241;
        ic_theory_link = 2131231249;
        ic_volume_off_white_24dp = 2131231260;
        ic_volume_white_24dp = 2131231261;
        image_center_anim_2_custom_splash = 2131231264;
        // Final two assignments. Once they complete, class initialization ends and every blank
        // field holds its assigned value.
        vector_anim_play_to_stop = 2131231347;
        vector_anim_stop_to_play = 2131231348;
    }
}
