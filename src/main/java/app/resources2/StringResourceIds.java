/*
 * Holds a flat table of named int constants and no behaviour: each public static final field binds
 * one name to one fixed number, and other code refers to the name instead of the number. The class
 * has no methods and no instance state. All values are primitive literals, so they are
 * compile-time constants; the compiler copies each value into every class that names it. Editing a
 * number here therefore leaves previously compiled callers holding the old value until they are
 * rebuilt too. All 829 values are distinct, so any of them can share one switch statement as case
 * labels.
 */
package app.resources2;

/**
 * The class is final and declares only static constants. Under the Java language rules, reading
 * one of these constant fields does not trigger loading or initialisation of this class, because
 * the value is already inlined at the call site. Nothing here is computed at run time or shared as
 * mutable state.
 */
public  final   class   StringResourceIds
{

    public  static  final   int app_name = 2131820597;
    /**
     * app_name_custom is exactly one above app_name (2131820598 versus 2131820597). Together the
     * two fill the slots between app_host and app_schema. Code that picks between them must still
     * name the constant it wants, because nothing in this class ties the offset of one to any
     * rule.
     */
    public  static  final   int app_name_custom = 2131820598;

    /**
     * From here to the end of the class, each value is larger than the value on the line above it.
     * This constant holds the lowest value in the class, 2131820544. The highest is on the last
     * line, 2131821387, so the values span 844 numbers. Fifteen numbers in that span are held by
     * no constant here; each gap is noted where it occurs. This leaves exactly the 829 constants
     * declared.
     */
    public  static  final   int abc_action_bar_home_description = 2131820544;
    public  static  final   int abc_action_bar_up_description = 2131820545;
    public  static  final   int abc_action_menu_overflow_description = 2131820546;
    public  static  final   int abc_action_mode_done = 2131820547;
    public  static  final   int abc_activity_chooser_view_see_all = 2131820548;
    public  static  final   int abc_activitychooserview_choose_application = 2131820549;
    /**
     * abc_capital_off is one below abc_capital_on (2131820550 versus 2131820551). The same
     * off-then-on order recurs with settings_*_summ_off/summ_on,
     * settings_sync_notifications_off/on and v7_preference_off/on. That pattern comes from where
     * the names sort, not from any rule in the code.
     */
    public  static  final   int abc_capital_off = 2131820550;
    public  static  final   int abc_capital_on = 2131820551;
    /**
     * The nine menu shortcut label constants run from 2131820552 to 2131820560 with no gap.
     * abc_prepend_shortcut_label follows at 2131820561, so the run does not end on a name with a
     * shared suffix.
     */
    public  static  final   int abc_menu_alt_shortcut_label = 2131820552;
    public  static  final   int abc_menu_ctrl_shortcut_label = 2131820553;
    public  static  final   int abc_menu_delete_shortcut_label = 2131820554;
    public  static  final   int abc_menu_enter_shortcut_label = 2131820555;
    public  static  final   int abc_menu_function_shortcut_label = 2131820556;
    public  static  final   int abc_menu_meta_shortcut_label = 2131820557;
    public  static  final   int abc_menu_shift_shortcut_label = 2131820558;
    public  static  final   int abc_menu_space_shortcut_label = 2131820559;
    public  static  final   int abc_menu_sym_shortcut_label = 2131820560;
    public  static  final   int abc_prepend_shortcut_label = 2131820561;
    public  static  final   int abc_search_hint = 2131820562;
    public  static  final   int abc_searchview_description_clear = 2131820563;
    public  static  final   int abc_searchview_description_query = 2131820564;
    public  static  final   int abc_searchview_description_search = 2131820565;
    public  static  final   int abc_searchview_description_submit = 2131820566;
    public  static  final   int abc_searchview_description_voice = 2131820567;
    public  static  final   int abc_shareactionprovider_share_with = 2131820568;
    public  static  final   int abc_shareactionprovider_share_with_application = 2131820569;
    public  static  final   int abc_toolbar_collapse_description = 2131820570;
    /**
     * The four about_dialog_text_ constants are consecutive, 2131820571 to 2131820574, in the
     * suffix order af, en, xh, zu. The same order holds for help_text_ (2131820776 to 2131820779),
     * info_text_ (2131820788 to 2131820791) and each replacement_ quartet. Callers choose among
     * them by naming the constant, so adding or removing a quartet member does not shift the
     * others' meaning.
     */
    public  static  final   int about_dialog_text_af = 2131820571;
    public  static  final   int about_dialog_text_en = 2131820572;
    public  static  final   int about_dialog_text_xh = 2131820573;
    public  static  final   int about_dialog_text_zu = 2131820574;
    /**
     * about_dialog_title (2131820575) comes directly after the four text variants. It is a single
     * value, not one of the suffixed quartet, so one title ID is paired with four text IDs.
     */
    public  static  final   int about_dialog_title = 2131820575;
    public  static  final   int action_description_bookmarks_add = 2131820576;
    public  static  final   int action_description_bookmarks_remove = 2131820577;
    public  static  final   int action_undo = 2131820578;
    public  static  final   int activities = 2131820579;
    public  static  final   int activities_header = 2131820580;
    public  static  final   int activity = 2131820581;
    public  static  final   int activity_bottom_sheet_text = 2131820582;
    public  static  final   int activity_message_rating_removed = 2131820583;
    public  static  final   int activity_message_rating_thank_you = 2131820584;
    public  static  final   int activity_position = 2131820585;
    public  static  final   int activity_rating_dialog_position = 2131820586;
    public  static  final   int activity_rating_dialog_title = 2131820587;
    public  static  final   int activity_selection = 2131820588;
    /**
     * add_another_child (2131820589) and add_child (2131820590) are distinct IDs despite the
     * overlapping names. Neither value can be derived from the other except by the chance that
     * their names sort next to each other.
     */
    public  static  final   int add_another_child = 2131820589;
    public  static  final   int add_child = 2131820590;
    public  static  final   int add_favourite = 2131820591;
    public  static  final   int almost = 2131820592;
    public  static  final   int analytics_sync_account_name = 2131820593;
    public  static  final   int and = 2131820594;
    public  static  final   int androidx_startup = 2131820595;
    /**
     * app_host is 2131820596 and app_schema is 2131820599. The two values above them, 2131820597
     * and 2131820598, belong to app_name and app_name_custom declared at the top of the class,
     * which is why app_schema is three higher, not one.
     */
    public  static  final   int app_host = 2131820596;
    public  static  final   int app_schema = 2131820599;
    public  static  final   int appbar_scrolling_view_behavior = 2131820600;
    /**
     * The audio_ constants run from 2131820601 to 2131820605. Each success or error case has its
     * own value, so a switch over them can tell every case apart.
     */
    public  static  final   int audio_download_success = 2131820601;
    public  static  final   int audio_error = 2131820602;
    public  static  final   int audio_error_downloading = 2131820603;
    public  static  final   int audio_file_downloading_message = 2131820604;
    public  static  final   int audio_file_not_found_download_message = 2131820605;
    public  static  final   int back = 2131820606;
    public  static  final   int bookmark_not_found_message = 2131820607;
    public  static  final   int bookmark_remove_message = 2131820608;
    public  static  final   int bookmarks_list_empty = 2131820609;
    public  static  final   int bottom_sheet_behavior = 2131820610;
    public  static  final   int bottomsheet_action_expand_halfway = 2131820611;
    public  static  final   int boy = 2131820612;
    public  static  final   int cancel = 2131820613;
    /**
     * The character_counter_ constants occupy 2131820614 to 2131820616. The overflowed description
     * sits between the plain description and the pattern because of name order only.
     */
    public  static  final   int character_counter_content_description = 2131820614;
    public  static  final   int character_counter_overflowed_content_description = 2131820615;
    public  static  final   int character_counter_pattern = 2131820616;
    public  static  final   int check_icon = 2131820617;
    public  static  final   int chip_text = 2131820618;
    public  static  final   int clear_text_end_icon_content_description = 2131820619;
    public  static  final   int close = 2131820620;
    public  static  final   int com_crashlytics_android_build_id = 2131820621;
    /**
     * The common_ group is 18 consecutive values from 2131820622 to 2131820639, ending with the
     * two sign-in button constants.
     */
    public  static  final   int common_google_play_services_enable_button = 2131820622;
    public  static  final   int common_google_play_services_enable_text = 2131820623;
    public  static  final   int common_google_play_services_enable_title = 2131820624;
    public  static  final   int common_google_play_services_install_button = 2131820625;
    public  static  final   int common_google_play_services_install_text = 2131820626;
    public  static  final   int common_google_play_services_install_title = 2131820627;
    public  static  final   int common_google_play_services_notification_channel_name = 2131820628;
    public  static  final   int common_google_play_services_notification_ticker = 2131820629;
    public  static  final   int common_google_play_services_unknown_issue = 2131820630;
    public  static  final   int common_google_play_services_unsupported_text = 2131820631;
    public  static  final   int common_google_play_services_update_button = 2131820632;
    public  static  final   int common_google_play_services_update_text = 2131820633;
    public  static  final   int common_google_play_services_update_title = 2131820634;
    public  static  final   int common_google_play_services_updating_text = 2131820635;
    public  static  final   int common_google_play_services_wear_update_text = 2131820636;
    public  static  final   int common_open_on_phone = 2131820637;
    public  static  final   int common_signin_button_text = 2131820638;
    public  static  final   int common_signin_button_text_long = 2131820639;
    public  static  final   int compose = 2131820640;
    public  static  final   int compose_message = 2131820641;
    public  static  final   int compose_warning_back_message = 2131820642;
    public  static  final   int compose_warning_many_users = 2131820643;
    public  static  final   int compose_warning_no_body = 2131820644;
    public  static  final   int compose_warning_okay_button = 2131820645;
    /**
     * Each config_ field holds only an int identifier, the number shown, and no other data. The
     * four values run from 2131820646 to 2131820649.
     */
    public  static  final   int config_google_auth_key = 2131820646;
    public  static  final   int config_sync_adapter_account_type = 2131820647;
    public  static  final   int config_sync_adapter_authority = 2131820648;
    public  static  final   int config_youtube_api_key = 2131820649;
    /**
     * The content_button_label_ group holds 13 consecutive values, 2131820650 to 2131820662, in
     * the same order as their names sort. content_page_button_lets_go_label follows at 2131820663
     * but does not share the exact prefix.
     */
    public  static  final   int content_button_label_bonus_activity = 2131820650;
    public  static  final   int content_button_label_health = 2131820651;
    public  static  final   int content_button_label_ideas_for_parents = 2131820652;
    public  static  final   int content_button_label_more_info = 2131820653;
    public  static  final   int content_button_label_music = 2131820654;
    public  static  final   int content_button_label_questions_to_ask = 2131820655;
    public  static  final   int content_button_label_rhyme = 2131820656;
    public  static  final   int content_button_label_share = 2131820657;
    public  static  final   int content_button_label_show_page_text = 2131820658;
    public  static  final   int content_button_label_theory = 2131820659;
    public  static  final   int content_button_label_training = 2131820660;
    public  static  final   int content_button_label_video = 2131820661;
    public  static  final   int content_button_label_vocab = 2131820662;
    public  static  final   int content_page_button_lets_go_label = 2131820663;
    /**
     * content_type_stories (2131820664) is one below content_type_story (2131820665). The plural
     * has the lower value purely because of where its name falls.
     */
    public  static  final   int content_type_stories = 2131820664;
    public  static  final   int content_type_story = 2131820665;
    public  static  final   int copy = 2131820666;
    public  static  final   int crashlytics_user_identifier = 2131820667;
    public  static  final   int create_message = 2131820668;
    /**
     * The four velveto_institution constants run from 2131820669 to 2131820672: plain, capital,
     * plural and with_adjective each have their own value. A caller needing a particular form must
     * name that form's constant.
     */
    public  static  final   int velveto_institution = 2131820669;
    public  static  final   int velveto_institution_capital = 2131820670;
    public  static  final   int velveto_institution_plural = 2131820671;
    public  static  final   int velveto_institution_with_adjective = 2131820672;
    public  static  final   int custom_home_list_toolbar_title = 2131820673;
    /**
     * day_number is 2131820674, and the next constant, delete, is 2131820676. No constant in this
     * class holds 2131820675, the first of the fifteen unheld numbers in the span.
     */
    public  static  final   int day_number = 2131820674;
    public  static  final   int delete = 2131820676;
    public  static  final   int delete_favourite = 2131820677;
    public  static  final   int description_linked_theory = 2131820678;
    public  static  final   int dialog_legal_agreement_marketing_consent = 2131820679;
    public  static  final   int dialog_legal_agreement_title = 2131820680;
    public  static  final   int did_you_mean = 2131820681;
    public  static  final   int discard = 2131820682;
    public  static  final   int discard_changes = 2131820683;
    /**
     * do_continue (2131820684) is a separate value from next (2131820969) and done (2131820685).
     * Any two of these can appear as separate case labels in one switch because they differ.
     */
    public  static  final   int do_continue = 2131820684;
    public  static  final   int done = 2131820685;
    public  static  final   int download = 2131820686;
    public  static  final   int empty_string = 2131820687;
    public  static  final   int error_fetching_items_default = 2131820688;
    public  static  final   int error_icon_content_description = 2131820689;
    public  static  final   int error_loading_image = 2131820690;
    public  static  final   int error_server_connection = 2131820691;
    public  static  final   int exo_controls_cc_disabled_description = 2131820692;
    public  static  final   int exo_controls_cc_enabled_description = 2131820693;
    public  static  final   int exo_controls_custom_playback_speed = 2131820694;
    public  static  final   int exo_controls_fastforward_description = 2131820695;
    public  static  final   int exo_controls_fullscreen_enter_description = 2131820696;
    public  static  final   int exo_controls_fullscreen_exit_description = 2131820697;
    public  static  final   int exo_controls_hide = 2131820698;
    public  static  final   int exo_controls_next_description = 2131820699;
    public  static  final   int exo_controls_overflow_hide_description = 2131820700;
    public  static  final   int exo_controls_overflow_show_description = 2131820701;
    public  static  final   int exo_controls_pause_description = 2131820702;
    public  static  final   int exo_controls_play_description = 2131820703;
    /**
     * exo_controls_playback_speed (2131820704) and exo_controls_playback_speed_normal (2131820705)
     * are adjacent. exo_controls_custom_playback_speed (2131820694) sits ten lower because its
     * name sorts earlier.
     */
    public  static  final   int exo_controls_playback_speed = 2131820704;
    public  static  final   int exo_controls_playback_speed_normal = 2131820705;
    public  static  final   int exo_controls_previous_description = 2131820706;
    public  static  final   int exo_controls_repeat_all_description = 2131820707;
    public  static  final   int exo_controls_repeat_off_description = 2131820708;
    public  static  final   int exo_controls_repeat_one_description = 2131820709;
    public  static  final   int exo_controls_rewind_description = 2131820710;
    public  static  final   int exo_controls_seek_bar_description = 2131820711;
    public  static  final   int exo_controls_settings_description = 2131820712;
    public  static  final   int exo_controls_show = 2131820713;
    public  static  final   int exo_controls_shuffle_off_description = 2131820714;
    public  static  final   int exo_controls_shuffle_on_description = 2131820715;
    public  static  final   int exo_controls_stop_description = 2131820716;
    public  static  final   int exo_controls_time_placeholder = 2131820717;
    public  static  final   int exo_controls_vr_description = 2131820718;
    /**
     * The six exo_download_ constants run from 2131820719 to 2131820724.
     * exo_download_notification_channel_name sits at 2131820723, between failed and removing,
     * again by name order.
     */
    public  static  final   int exo_download_completed = 2131820719;
    public  static  final   int exo_download_description = 2131820720;
    public  static  final   int exo_download_downloading = 2131820721;
    public  static  final   int exo_download_failed = 2131820722;
    public  static  final   int exo_download_notification_channel_name = 2131820723;
    public  static  final   int exo_download_removing = 2131820724;
    public  static  final   int exo_item_list = 2131820725;
    /**
     * The exo_track_ constants, 2131820726 to 2131820742, mix track properties with role and
     * selection labels. For example, exo_track_role_alternate (2131820729) lies between
     * exo_track_resolution (2131820728) and exo_track_role_closed_captions (2131820730).
     */
    public  static  final   int exo_track_bitrate = 2131820726;
    public  static  final   int exo_track_mono = 2131820727;
    public  static  final   int exo_track_resolution = 2131820728;
    public  static  final   int exo_track_role_alternate = 2131820729;
    public  static  final   int exo_track_role_closed_captions = 2131820730;
    public  static  final   int exo_track_role_commentary = 2131820731;
    public  static  final   int exo_track_role_supplementary = 2131820732;
    public  static  final   int exo_track_selection_auto = 2131820733;
    public  static  final   int exo_track_selection_none = 2131820734;
    public  static  final   int exo_track_selection_title_audio = 2131820735;
    public  static  final   int exo_track_selection_title_text = 2131820736;
    public  static  final   int exo_track_selection_title_video = 2131820737;
    public  static  final   int exo_track_stereo = 2131820738;
    public  static  final   int exo_track_surround = 2131820739;
    public  static  final   int exo_track_surround_5_point_1 = 2131820740;
    public  static  final   int exo_track_surround_7_point_1 = 2131820741;
    public  static  final   int exo_track_unknown = 2131820742;
    public  static  final   int expand_button_title = 2131820743;
    public  static  final   int exposed_dropdown_menu_content_description = 2131820744;
    public  static  final   int expression_session = 2131820745;
    /**
     * The two fab_transformation_ constants are adjacent, 2131820746 and 2131820747, and share
     * only their prefix.
     */
    public  static  final   int fab_transformation_scrim_behavior = 2131820746;
    public  static  final   int fab_transformation_sheet_behavior = 2131820747;
    public  static  final   int failure = 2131820748;
    /**
     * fcm_fallback_notification_channel_label is 2131820749, and the next constant, font_string,
     * is 2131820751. 2131820750 is held by no constant here.
     */
    public  static  final   int fcm_fallback_notification_channel_label = 2131820749;
    public  static  final   int font_string = 2131820751;
    public  static  final   int form_message_incorrect_count = 2131820752;
    public  static  final   int form_message_incorrect_email = 2131820753;
    /**
     * from is 2131820754, and gcm_fallback_notification_channel_label is 2131820756. 2131820755 is
     * held by no constant in this class.
     */
    public  static  final   int from = 2131820754;
    public  static  final   int gcm_fallback_notification_channel_label = 2131820756;
    public  static  final   int gender = 2131820757;
    /**
     * girl is 2131820758, and the following constant starts at 2131820763. The four numbers
     * 2131820759 to 2131820762 are held by no constant here, the largest gap before the one after
     * welcome.
     */
    public  static  final   int girl = 2131820758;
    public  static  final   int group_size_extra_supervision = 2131820763;
    public  static  final   int group_size_large = 2131820764;
    public  static  final   int group_size_pair = 2131820765;
    public  static  final   int group_size_single = 2131820766;
    public  static  final   int group_size_small = 2131820767;
    public  static  final   int hands_on_stem = 2131820768;
    /**
     * The seven header_ constants run from 2131820769 to 2131820775 in name order, from
     * header_music to header_wordworks.
     */
    public  static  final   int header_music = 2131820769;
    public  static  final   int header_posters = 2131820770;
    public  static  final   int header_rhymes = 2131820771;
    public  static  final   int header_stories = 2131820772;
    public  static  final   int header_theory = 2131820773;
    public  static  final   int header_training = 2131820774;
    public  static  final   int header_wordworks = 2131820775;
    public  static  final   int help_text_af = 2131820776;
    public  static  final   int help_text_en = 2131820777;
    public  static  final   int help_text_xh = 2131820778;
    public  static  final   int help_text_zu = 2131820779;
    public  static  final   int help_title = 2131820780;
    /**
     * hide_bottom_view_on_scroll_behavior (2131820781) follows help_title directly. The other
     * *_behavior constants, such as appbar_scrolling_view_behavior at 2131820600, are spread
     * through the file by name order rather than grouped together.
     */
    public  static  final   int hide_bottom_view_on_scroll_behavior = 2131820781;
    public  static  final   int home_empty_message = 2131820782;
    public  static  final   int home_empty_module_message = 2131820783;
    public  static  final   int home_item_today_header_custom_title = 2131820784;
    public  static  final   int home_item_today_header_subtitle = 2131820785;
    public  static  final   int html_format_title_subtitle = 2131820786;
    public  static  final   int icon_content_description = 2131820787;
    public  static  final   int info_text_af = 2131820788;
    public  static  final   int info_text_en = 2131820789;
    public  static  final   int info_text_xh = 2131820790;
    public  static  final   int info_text_zu = 2131820791;
    public  static  final   int info_title = 2131820792;
    /**
     * input_field_characters_left_zero (2131820793) is a lone ID. No sibling constant for other
     * counts sits next to it.
     */
    public  static  final   int input_field_characters_left_zero = 2131820793;
    public  static  final   int instruction_header = 2131820794;
    public  static  final   int instruction_message_rating_removed = 2131820795;
    public  static  final   int instruction_message_rating_thank_you = 2131820796;
    public  static  final   int instruction_rating_dialog_message = 2131820797;
    public  static  final   int instruction_rating_dialog_title = 2131820798;
    public  static  final   int item_view_role_description = 2131820799;
    public  static  final   int items_deleted = 2131820800;
    public  static  final   int items_selected = 2131820801;
    /**
     * The four language_ constants run from 2131820802 to 2131820805, in the alphabetical order of
     * their names.
     */
    public  static  final   int language_afrikaans = 2131820802;
    public  static  final   int language_english = 2131820803;
    public  static  final   int language_xhosa = 2131820804;
    public  static  final   int language_zulu = 2131820805;
    public  static  final   int last = 2131820806;
    /**
     * The nine legal_agreement_ constants span 2131820807 to 2131820815. privacy_policy and
     * terms_and_conditions each have a plain, an _offline and an _online value: for example,
     * 2131820810, 2131820811 and 2131820812.
     */
    public  static  final   int legal_agreement_agree = 2131820807;
    public  static  final   int legal_agreement_decline = 2131820808;
    public  static  final   int legal_agreement_message = 2131820809;
    public  static  final   int legal_agreement_privacy_policy = 2131820810;
    public  static  final   int legal_agreement_privacy_policy_offline = 2131820811;
    public  static  final   int legal_agreement_privacy_policy_online = 2131820812;
    public  static  final   int legal_agreement_terms_and_conditions = 2131820813;
    public  static  final   int legal_agreement_terms_and_conditions_offline = 2131820814;
    public  static  final   int legal_agreement_terms_and_conditions_online = 2131820815;
    public  static  final   int link_clicked_error_no_browser = 2131820816;
    public  static  final   int loading = 2131820817;
    /**
     * The five location_ constants run from 2131820818 to 2131820822. location_inside_on_floor and
     * location_inside_on_table follow location_inside because their names extend it.
     */
    public  static  final   int location_basin = 2131820818;
    public  static  final   int location_inside = 2131820819;
    public  static  final   int location_inside_on_floor = 2131820820;
    public  static  final   int location_inside_on_table = 2131820821;
    public  static  final   int location_outside = 2131820822;
    /**
     * The five login_error constants run from 2131820823 to 2131820827. login_error_internet_title
     * (2131820826) follows login_error_internet (2131820825) by name order.
     */
    public  static  final   int login_error = 2131820823;
    public  static  final   int login_error_google = 2131820824;
    public  static  final   int login_error_internet = 2131820825;
    public  static  final   int login_error_internet_title = 2131820826;
    public  static  final   int login_error_message = 2131820827;
    /**
     * The main_title_ constants span 2131820828 to 2131820845 but number only 17, because one
     * number in the range is held by no constant.
     */
    public  static  final   int main_title_about = 2131820828;
    public  static  final   int main_title_activities = 2131820829;
    public  static  final   int main_title_bookmarks = 2131820830;
    public  static  final   int main_title_dicuss = 2131820831;
    public  static  final   int main_title_help = 2131820832;
    public  static  final   int main_title_help_tips = 2131820833;
    public  static  final   int main_title_home = 2131820834;
    public  static  final   int main_title_instructions = 2131820835;
    public  static  final   int main_title_jump_to_today = 2131820836;
    public  static  final   int main_title_messages = 2131820837;
    public  static  final   int main_title_progress = 2131820838;
    /**
     * main_title_resources is 2131820839, and main_title_search_activities is 2131820841.
     * 2131820840 is held by no constant in this class.
     */
    public  static  final   int main_title_resources = 2131820839;
    public  static  final   int main_title_search_activities = 2131820841;
    public  static  final   int main_title_settings = 2131820842;
    public  static  final   int main_title_stories = 2131820843;
    public  static  final   int main_title_super_user = 2131820844;
    public  static  final   int main_title_user_registration = 2131820845;
    /**
     * The material_ group holds 20 consecutive values, 2131820846 to 2131820865. It mixes clock,
     * motion easing, slider and time picker names in name order.
     */
    public  static  final   int material_clock_display_divider = 2131820846;
    public  static  final   int material_clock_toggle_content_description = 2131820847;
    public  static  final   int material_hour_selection = 2131820848;
    public  static  final   int material_hour_suffix = 2131820849;
    public  static  final   int material_minute_selection = 2131820850;
    public  static  final   int material_minute_suffix = 2131820851;
    public  static  final   int material_motion_easing_accelerated = 2131820852;
    public  static  final   int material_motion_easing_decelerated = 2131820853;
    public  static  final   int material_motion_easing_emphasized = 2131820854;
    public  static  final   int material_motion_easing_linear = 2131820855;
    public  static  final   int material_motion_easing_standard = 2131820856;
    public  static  final   int material_slider_range_end = 2131820857;
    public  static  final   int material_slider_range_start = 2131820858;
    /**
     * material_timepicker_am (2131820859) and material_timepicker_pm (2131820863) are four apart,
     * not adjacent, because the hour, minute and clock-mode names sort between them.
     */
    public  static  final   int material_timepicker_am = 2131820859;
    public  static  final   int material_timepicker_clock_mode_description = 2131820860;
    public  static  final   int material_timepicker_hour = 2131820861;
    public  static  final   int material_timepicker_minute = 2131820862;
    public  static  final   int material_timepicker_pm = 2131820863;
    public  static  final   int material_timepicker_select_time = 2131820864;
    public  static  final   int material_timepicker_text_input_mode_description = 2131820865;
    public  static  final   int menu_bookmarks_delete = 2131820866;
    public  static  final   int menu_sort_order = 2131820867;
    public  static  final   int menu_title_audio_settings = 2131820868;
    public  static  final   int menu_title_font_settings = 2131820869;
    public  static  final   int menu_title_switch_language = 2131820870;
    /**
     * The constants from message (2131820871) to message_unknown_in_app_url (2131820920) form 50
     * consecutive values with no gap. messages_from continues at 2131820921, so the plural prefix
     * follows the singular one directly.
     */
    public  static  final   int message = 2131820871;
    public  static  final   int message_activity_location = 2131820872;
    public  static  final   int message_audio_no_internet = 2131820873;
    public  static  final   int message_compose_not_permitted = 2131820874;
    public  static  final   int message_compose_not_permitted_okay = 2131820875;
    public  static  final   int message_compose_not_permitted_title = 2131820876;
    public  static  final   int message_compose_permission_email_body = 2131820877;
    public  static  final   int message_compose_permission_email_title = 2131820878;
    public  static  final   int message_error_starting_language_change = 2131820879;
    public  static  final   int message_font_size_decreased = 2131820880;
    public  static  final   int message_font_size_increased = 2131820881;
    public  static  final   int message_group_size_extra_supervision = 2131820882;
    public  static  final   int message_group_size_large = 2131820883;
    public  static  final   int message_group_size_pair = 2131820884;
    public  static  final   int message_group_size_single = 2131820885;
    public  static  final   int message_group_size_small = 2131820886;
    /**
     * message_max_font_reached (2131820887) and message_min_font_reached (2131820888) are
     * adjacent. message_font_size_decreased and message_font_size_increased, at 2131820880 and
     * 2131820881, form a separate pair.
     */
    public  static  final   int message_max_font_reached = 2131820887;
    public  static  final   int message_min_font_reached = 2131820888;
    public  static  final   int message_module_switched = 2131820889;
    public  static  final   int message_no_activities_found = 2131820890;
    public  static  final   int message_no_content_left = 2131820891;
    public  static  final   int message_no_instructions_found = 2131820892;
    public  static  final   int message_no_messages = 2131820893;
    public  static  final   int message_no_messages_velveto = 2131820894;
    public  static  final   int message_no_messages_velveto_disabled = 2131820895;
    public  static  final   int message_preparation_time = 2131820896;
    public  static  final   int message_rating_feedback_empty = 2131820897;
    public  static  final   int message_rating_feedback_remove_ask = 2131820898;
    public  static  final   int message_rating_feedback_removed = 2131820899;
    public  static  final   int message_rating_feedback_thank_you = 2131820900;
    public  static  final   int message_referenced_page_not_found = 2131820901;
    public  static  final   int message_register_user_fill_in_fields = 2131820902;
    public  static  final   int message_register_user_phone_length = 2131820903;
    public  static  final   int message_register_user_phone_zero = 2131820904;
    /**
     * The four message_send_error_ constants run from 2131820905 to 2131820908. Each value is
     * distinct, so a caller can match a send outcome to exactly one of them.
     */
    public  static  final   int message_send_error_auth = 2131820905;
    public  static  final   int message_send_error_bad_language = 2131820906;
    public  static  final   int message_send_error_internet = 2131820907;
    public  static  final   int message_send_error_other = 2131820908;
    public  static  final   int message_sent_message = 2131820909;
    public  static  final   int message_subject_default = 2131820910;
    public  static  final   int message_subject_hint = 2131820911;
    /**
     * The message_switched_language_ constants (2131820912 to 2131820915) use the suffixes afr,
     * eng, xho and zul. These differ from the two-letter suffixes used in the about_dialog_text_
     * and replacement_ quartets, so a name in one scheme cannot be formed by appending the other
     * scheme's suffix.
     */
    public  static  final   int message_switched_language_afr = 2131820912;
    public  static  final   int message_switched_language_eng = 2131820913;
    public  static  final   int message_switched_language_xho = 2131820914;
    public  static  final   int message_switched_language_zul = 2131820915;
    public  static  final   int message_target_all_velveto_teachers = 2131820916;
    public  static  final   int message_target_all_members = 2131820917;
    public  static  final   int message_target_title = 2131820918;
    public  static  final   int message_tools = 2131820919;
    public  static  final   int message_unknown_in_app_url = 2131820920;
    public  static  final   int messages_from = 2131820921;
    public  static  final   int messages_header = 2131820922;
    public  static  final   int messages_tab_all_title = 2131820923;
    public  static  final   int messages_tab_velveto_title = 2131820924;
    public  static  final   int module = 2131820925;
    public  static  final   int module_selector_menu_title = 2131820926;
    public  static  final   int module_title_first = 2131820927;
    public  static  final   int module_title_second = 2131820928;
    public  static  final   int mtrl_badge_numberless_content_description = 2131820929;
    public  static  final   int mtrl_chip_close_icon_content_description = 2131820930;
    public  static  final   int mtrl_exceed_max_badge_number_content_description = 2131820931;
    public  static  final   int mtrl_exceed_max_badge_number_suffix = 2131820932;
    public  static  final   int mtrl_picker_a11y_next_month = 2131820933;
    public  static  final   int mtrl_picker_a11y_prev_month = 2131820934;
    public  static  final   int mtrl_picker_announce_current_selection = 2131820935;
    public  static  final   int mtrl_picker_cancel = 2131820936;
    public  static  final   int mtrl_picker_confirm = 2131820937;
    public  static  final   int mtrl_picker_date_header_selected = 2131820938;
    public  static  final   int mtrl_picker_date_header_title = 2131820939;
    public  static  final   int mtrl_picker_date_header_unselected = 2131820940;
    public  static  final   int mtrl_picker_day_of_week_column_header = 2131820941;
    public  static  final   int mtrl_picker_invalid_format = 2131820942;
    public  static  final   int mtrl_picker_invalid_format_example = 2131820943;
    public  static  final   int mtrl_picker_invalid_format_use = 2131820944;
    public  static  final   int mtrl_picker_invalid_range = 2131820945;
    public  static  final   int mtrl_picker_navigate_to_year_description = 2131820946;
    public  static  final   int mtrl_picker_out_of_range = 2131820947;
    public  static  final   int mtrl_picker_range_header_only_end_selected = 2131820948;
    public  static  final   int mtrl_picker_range_header_only_start_selected = 2131820949;
    public  static  final   int mtrl_picker_range_header_selected = 2131820950;
    public  static  final   int mtrl_picker_range_header_title = 2131820951;
    public  static  final   int mtrl_picker_range_header_unselected = 2131820952;
    public  static  final   int mtrl_picker_save = 2131820953;
    public  static  final   int mtrl_picker_text_input_date_hint = 2131820954;
    public  static  final   int mtrl_picker_text_input_date_range_end_hint = 2131820955;
    public  static  final   int mtrl_picker_text_input_date_range_start_hint = 2131820956;
    public  static  final   int mtrl_picker_text_input_day_abbr = 2131820957;
    public  static  final   int mtrl_picker_text_input_month_abbr = 2131820958;
    public  static  final   int mtrl_picker_text_input_year_abbr = 2131820959;
    public  static  final   int mtrl_picker_toggle_to_calendar_input_mode = 2131820960;
    public  static  final   int mtrl_picker_toggle_to_day_selection = 2131820961;
    public  static  final   int mtrl_picker_toggle_to_text_input_mode = 2131820962;
    public  static  final   int mtrl_picker_toggle_to_year_selection = 2131820963;
    public  static  final   int nav_header_app = 2131820964;
    public  static  final   int nav_header_communicate = 2131820965;
    public  static  final   int nav_header_title = 2131820966;
    public  static  final   int navigation_drawer_close = 2131820967;
    public  static  final   int navigation_drawer_open = 2131820968;
    public  static  final   int next = 2131820969;
    public  static  final   int no = 2131820970;
    public  static  final   int no_items_found = 2131820971;
    public  static  final   int not_set = 2131820972;
    public  static  final   int notice = 2131820973;
    /**
     * The six notification_channel_ constants form three description-then-title pairs. In each
     * pair the description is one lower, for example content at 2131820974 and 2131820975. The
     * pairs cover content, download_progress and messages.
     */
    public  static  final   int notification_channel_content_description = 2131820974;
    public  static  final   int notification_channel_content_title = 2131820975;
    public  static  final   int notification_channel_download_progress_description = 2131820976;
    public  static  final   int notification_channel_download_progress_title = 2131820977;
    public  static  final   int notification_channel_messages_description = 2131820978;
    public  static  final   int notification_channel_messages_title = 2131820979;
    /**
     * ok (2131820980) and okay (2131820981) are two distinct IDs. Code comparing against one will
     * not match the other.
     */
    public  static  final   int ok = 2131820980;
    public  static  final   int okay = 2131820981;
    /**
     * The number-word constants are not in counting order by value: one is 2131820982, three is
     * 2131821338 and two is 2131821353. So "two" cannot be reached from "one" by adding 1.
     */
    public  static  final   int one = 2131820982;
    public  static  final   int other = 2131820983;
    public  static  final   int page_category_unkown = 2131820984;
    public  static  final   int page_not_found = 2131820985;
    /**
     * The page_theme_ group holds 22 consecutive values, 2131820986 to 2131821007. It ends with
     * page_theme_unkown because that name sorts last. page_category_unkown, at 2131820984, sits
     * before the group.
     */
    public  static  final   int page_theme_algebra = 2131820986;
    public  static  final   int page_theme_at_the_sea = 2131820987;
    public  static  final   int page_theme_celebrations = 2131820988;
    public  static  final   int page_theme_clothes = 2131820989;
    public  static  final   int page_theme_data_handling = 2131820990;
    public  static  final   int page_theme_family = 2131820991;
    public  static  final   int page_theme_food = 2131820992;
    public  static  final   int page_theme_friends = 2131820993;
    public  static  final   int page_theme_healthy_habits = 2131820994;
    public  static  final   int page_theme_houses = 2131820995;
    public  static  final   int page_theme_human_body = 2131820996;
    public  static  final   int page_theme_in_the_bush = 2131820997;
    public  static  final   int page_theme_language = 2131820998;
    public  static  final   int page_theme_me = 2131820999;
    public  static  final   int page_theme_measurement = 2131821000;
    public  static  final   int page_theme_numbers = 2131821001;
    public  static  final   int page_theme_on_a_farm = 2131821002;
    public  static  final   int page_theme_safety = 2131821003;
    public  static  final   int page_theme_school = 2131821004;
    public  static  final   int page_theme_seasons = 2131821005;
    public  static  final   int page_theme_space_and_shape = 2131821006;
    public  static  final   int page_theme_unkown = 2131821007;
    public  static  final   int password_toggle_content_description = 2131821008;
    /**
     * The four path_password_ constants run from 2131821009 to 2131821012, directly after
     * password_toggle_content_description at 2131821008.
     */
    public  static  final   int path_password_eye = 2131821009;
    public  static  final   int path_password_eye_mask_strike_through = 2131821010;
    public  static  final   int path_password_eye_mask_visible = 2131821011;
    public  static  final   int path_password_strike_through = 2131821012;
    public  static  final   int play_services_error = 2131821013;
    public  static  final   int poster = 2131821014;
    public  static  final   int posters = 2131821015;
    public  static  final   int preference_copied = 2131821016;
    /**
     * The profile_ constants run from 2131821017 to 2131821027. The three child values (boy, girl,
     * none) are consecutive, and the two user_type values (parent, teacher) are 2131821025 and
     * 2131821026.
     */
    public  static  final   int profile_child_boy = 2131821017;
    public  static  final   int profile_child_girl = 2131821018;
    public  static  final   int profile_child_none = 2131821019;
    public  static  final   int profile_module_select = 2131821020;
    public  static  final   int profile_no_velveto = 2131821021;
    public  static  final   int profile_no_velveto_selected = 2131821022;
    public  static  final   int profile_no_mobile_number = 2131821023;
    public  static  final   int profile_phone_number = 2131821024;
    public  static  final   int profile_user_type_parent = 2131821025;
    public  static  final   int profile_user_type_teacher = 2131821026;
    public  static  final   int profile_your_details = 2131821027;
    /**
     * progress_overview_title is 2131821030, and the next constant is 2131821032. 2131821031 is
     * held by no constant in this class.
     */
    public  static  final   int progress_overview_item_subtitle = 2131821028;
    public  static  final   int progress_overview_item_title = 2131821029;
    public  static  final   int progress_overview_title = 2131821030;
    /**
     * The nine province_label_ constants run from 2131821032 to 2131821040 in name order. The
     * three province_picker_default_ constants follow at 2131821041 to 2131821043.
     */
    public  static  final   int province_label_easterncape = 2131821032;
    public  static  final   int province_label_free_state = 2131821033;
    public  static  final   int province_label_gautent = 2131821034;
    public  static  final   int province_label_kwazulu = 2131821035;
    public  static  final   int province_label_limpopo = 2131821036;
    public  static  final   int province_label_mpumalanga = 2131821037;
    public  static  final   int province_label_north_west = 2131821038;
    public  static  final   int province_label_northern_cape = 2131821039;
    public  static  final   int province_label_western_cape = 2131821040;
    public  static  final   int province_picker_default_cancel_button = 2131821041;
    public  static  final   int province_picker_default_save_button = 2131821042;
    public  static  final   int province_picker_default_title = 2131821043;
    /**
     * The twelve push_message_ constants run from 2131821044 to 2131821055. They include default
     * title and text pairs for the activity, instruction and motivational kinds.
     */
    public  static  final   int push_message_activity_text_default = 2131821044;
    public  static  final   int push_message_activity_title_default = 2131821045;
    public  static  final   int push_message_button_open_app = 2131821046;
    public  static  final   int push_message_button_snooze = 2131821047;
    public  static  final   int push_message_download_content_description = 2131821048;
    public  static  final   int push_message_download_content_title_default = 2131821049;
    public  static  final   int push_message_download_content_title_new_content = 2131821050;
    public  static  final   int push_message_fcm_title_default = 2131821051;
    public  static  final   int push_message_instruction_text_default = 2131821052;
    public  static  final   int push_message_instruction_title_default = 2131821053;
    public  static  final   int push_message_motivational_text_default = 2131821054;
    public  static  final   int push_message_motivational_title_default = 2131821055;
    public  static  final   int rate_feedback_here_msg = 2131821056;
    public  static  final   int rate_this_activity = 2131821057;
    /**
     * The rating_ constants run from 2131821058 to 2131821063. rating_dont_vote (2131821060) and
     * rating_dont_vote_already_voted (2131821061) are separate values, so a caller can tell those
     * two states apart.
     */
    public  static  final   int rating_button_open_feedback_message_dialog = 2131821058;
    public  static  final   int rating_cancel = 2131821059;
    public  static  final   int rating_dont_vote = 2131821060;
    public  static  final   int rating_dont_vote_already_voted = 2131821061;
    public  static  final   int rating_feedback_dialog_title = 2131821062;
    public  static  final   int rating_send = 2131821063;
    public  static  final   int read_this_lets_go = 2131821064;
    public  static  final   int recommended_book = 2131821065;
    /**
     * The register_ group is the longest run here: 70 consecutive values, from
     * register_button_save (2131821066) to register_your_last_name (2131821135).
     */
    public  static  final   int register_button_save = 2131821066;
    public  static  final   int register_child = 2131821067;
    public  static  final   int register_child_birthdate = 2131821068;
    public  static  final   int register_child_delete_message = 2131821069;
    public  static  final   int register_child_delete_message_named = 2131821070;
    public  static  final   int register_child_empty_msg = 2131821071;
    public  static  final   int register_child_empty_title = 2131821072;
    public  static  final   int register_child_first_name = 2131821073;
    /**
     * The four register_child_incorrect_ message constants (2131821074 to 2131821077) are followed
     * by register_child_incorrect_title at 2131821078. The title sits after its messages only
     * because of name order.
     */
    public  static  final   int register_child_incorrect_msg = 2131821074;
    public  static  final   int register_child_incorrect_msg_all = 2131821075;
    public  static  final   int register_child_incorrect_msg_firstname = 2131821076;
    public  static  final   int register_child_incorrect_msg_lastname = 2131821077;
    public  static  final   int register_child_incorrect_title = 2131821078;
    public  static  final   int register_child_last_name = 2131821079;
    public  static  final   int register_child_question = 2131821080;
    public  static  final   int register_child_remove = 2131821081;
    public  static  final   int register_click_to_edit = 2131821082;
    /**
     * The register_velveto_ constants run from 2131821083 to 2131821100, 18 values. The separate
     * register_new_velveto_ and register_no_velveto_ constants appear later, at 2131821109 and
     * above, because their names sort after register_language.
     */
    public  static  final   int register_velveto_area = 2131821083;
    public  static  final   int register_velveto_area_dialog_question = 2131821084;
    public  static  final   int register_velveto_area_prefill_busy = 2131821085;
    public  static  final   int register_velveto_area_prefill_success = 2131821086;
    public  static  final   int register_velveto_area_question = 2131821087;
    public  static  final   int register_velveto_change_warning = 2131821088;
    public  static  final   int register_velveto_help_msg_done = 2131821089;
    public  static  final   int register_velveto_help_msg_done_name = 2131821090;
    public  static  final   int register_velveto_name = 2131821091;
    public  static  final   int register_velveto_name_question = 2131821092;
    public  static  final   int register_velveto_new = 2131821093;
    public  static  final   int register_velveto_personal_msg_done = 2131821094;
    public  static  final   int register_velveto_personal_msg_done_name = 2131821095;
    public  static  final   int register_velveto_province = 2131821096;
    public  static  final   int register_velveto_province_question = 2131821097;
    public  static  final   int register_velveto_question = 2131821098;
    public  static  final   int register_velveto_subtitle = 2131821099;
    public  static  final   int register_velveto_usage_question = 2131821100;
    public  static  final   int register_current_language = 2131821101;
    public  static  final   int register_language = 2131821102;
    public  static  final   int register_language_help_msg = 2131821103;
    public  static  final   int register_language_help_msg_name = 2131821104;
    public  static  final   int register_language_input_description_none = 2131821105;
    public  static  final   int register_language_input_description_selected = 2131821106;
    public  static  final   int register_language_question = 2131821107;
    public  static  final   int register_languages = 2131821108;
    /**
     * The nine register_new_velveto_ constants run from 2131821109 to 2131821117. They cover the
     * cancel, failure, hint, question, save-prompt, pending and success cases, each with a
     * distinct value.
     */
    public  static  final   int register_new_velveto_cancel = 2131821109;
    public  static  final   int register_new_velveto_cancel_title = 2131821110;
    public  static  final   int register_new_velveto_failure = 2131821111;
    public  static  final   int register_new_velveto_name_hint = 2131821112;
    public  static  final   int register_new_velveto_name_question = 2131821113;
    public  static  final   int register_new_velveto_question = 2131821114;
    public  static  final   int register_new_velveto_save_prompt = 2131821115;
    public  static  final   int register_new_velveto_saving_at_server_pending = 2131821116;
    public  static  final   int register_new_velveto_success = 2131821117;
    public  static  final   int register_no_velveto_area_dialog_question = 2131821118;
    public  static  final   int register_no_velveto_area_question = 2131821119;
    public  static  final   int register_no_velveto_province_question = 2131821120;
    public  static  final   int register_no_velveto_subtitle = 2131821121;
    public  static  final   int register_no_velveto_title = 2131821122;
    public  static  final   int register_parent_partitioner = 2131821123;
    public  static  final   int register_parent_partitioner_parent = 2131821124;
    public  static  final   int register_parent_partitioner_teacher = 2131821125;
    public  static  final   int register_phone_number = 2131821126;
    public  static  final   int register_save_error_msg = 2131821127;
    public  static  final   int register_save_thank_you = 2131821128;
    public  static  final   int register_title = 2131821129;
    public  static  final   int register_user_area_prefill_success = 2131821130;
    public  static  final   int register_user_header_msg = 2131821131;
    public  static  final   int register_user_header_title = 2131821132;
    public  static  final   int register_user_question = 2131821133;
    public  static  final   int register_your_first_name = 2131821134;
    public  static  final   int register_your_last_name = 2131821135;
    public  static  final   int remove = 2131821136;
    /**
     * The replacement_ group spans 2131821137 to 2131821192: 56 values, which is 14 word stems
     * times the four suffixes af, en, xh and zu. Within each stem the four values are consecutive:
     * for example, replacement_he_ runs from 2131821145 to 2131821148.
     */
    public  static  final   int replacement_and_af = 2131821137;
    public  static  final   int replacement_and_en = 2131821138;
    public  static  final   int replacement_and_xh = 2131821139;
    public  static  final   int replacement_and_zu = 2131821140;
    public  static  final   int replacement_child_af = 2131821141;
    public  static  final   int replacement_child_en = 2131821142;
    public  static  final   int replacement_child_xh = 2131821143;
    public  static  final   int replacement_child_zu = 2131821144;
    public  static  final   int replacement_he_af = 2131821145;
    public  static  final   int replacement_he_en = 2131821146;
    public  static  final   int replacement_he_xh = 2131821147;
    public  static  final   int replacement_he_zu = 2131821148;
    public  static  final   int replacement_her_af = 2131821149;
    public  static  final   int replacement_her_en = 2131821150;
    public  static  final   int replacement_her_xh = 2131821151;
    public  static  final   int replacement_her_zu = 2131821152;
    public  static  final   int replacement_him_af = 2131821153;
    public  static  final   int replacement_him_en = 2131821154;
    public  static  final   int replacement_him_xh = 2131821155;
    public  static  final   int replacement_him_zu = 2131821156;
    public  static  final   int replacement_his_af = 2131821157;
    public  static  final   int replacement_his_en = 2131821158;
    public  static  final   int replacement_his_xh = 2131821159;
    public  static  final   int replacement_his_zu = 2131821160;
    public  static  final   int replacement_or_af = 2131821161;
    public  static  final   int replacement_or_en = 2131821162;
    public  static  final   int replacement_or_xh = 2131821163;
    public  static  final   int replacement_or_zu = 2131821164;
    public  static  final   int replacement_she_af = 2131821165;
    public  static  final   int replacement_she_en = 2131821166;
    public  static  final   int replacement_she_xh = 2131821167;
    public  static  final   int replacement_she_zu = 2131821168;
    public  static  final   int replacement_their_af = 2131821169;
    public  static  final   int replacement_their_en = 2131821170;
    public  static  final   int replacement_their_xh = 2131821171;
    public  static  final   int replacement_their_zu = 2131821172;
    public  static  final   int replacement_them_af = 2131821173;
    public  static  final   int replacement_them_en = 2131821174;
    public  static  final   int replacement_them_xh = 2131821175;
    public  static  final   int replacement_them_zu = 2131821176;
    public  static  final   int replacement_they_af = 2131821177;
    public  static  final   int replacement_they_en = 2131821178;
    public  static  final   int replacement_they_xh = 2131821179;
    public  static  final   int replacement_they_zu = 2131821180;
    public  static  final   int replacement_user_af = 2131821181;
    public  static  final   int replacement_user_en = 2131821182;
    public  static  final   int replacement_user_xh = 2131821183;
    public  static  final   int replacement_user_zu = 2131821184;
    public  static  final   int replacement_your_child_af = 2131821185;
    public  static  final   int replacement_your_child_en = 2131821186;
    public  static  final   int replacement_your_child_xh = 2131821187;
    public  static  final   int replacement_your_child_zu = 2131821188;
    public  static  final   int replacement_your_children_af = 2131821189;
    public  static  final   int replacement_your_children_en = 2131821190;
    public  static  final   int replacement_your_children_xh = 2131821191;
    public  static  final   int replacement_your_children_zu = 2131821192;
    /**
     * resource (2131821193) and resources (2131821195) are two apart because
     * resource_toc_empty_message (2131821194) sorts between them. resources_header follows at
     * 2131821196.
     */
    public  static  final   int resource = 2131821193;
    public  static  final   int resource_toc_empty_message = 2131821194;
    public  static  final   int resources = 2131821195;
    public  static  final   int resources_header = 2131821196;
    public  static  final   int retry = 2131821197;
    public  static  final   int rhyme = 2131821198;
    public  static  final   int rhymes = 2131821199;
    /**
     * The seven search_ constants run from 2131821200 to 2131821206. They keep separate hint and
     * empty-result values for the details and overview screens.
     */
    public  static  final   int search_details_hint = 2131821200;
    public  static  final   int search_details_result_empty = 2131821201;
    public  static  final   int search_details_search_result_empty = 2131821202;
    public  static  final   int search_hint = 2131821203;
    public  static  final   int search_menu_title = 2131821204;
    public  static  final   int search_overview_hint = 2131821205;
    public  static  final   int search_overview_list_empty = 2131821206;
    public  static  final   int send = 2131821207;
    public  static  final   int send_email = 2131821208;
    public  static  final   int send_message = 2131821209;
    /**
     * The setting_ language constants are not consecutive. setting_afrikaans is 2131821210, the
     * four setting_current_ values take 2131821211 to 2131821214, setting_english is 2131821215,
     * and the eight snooze constants come before setting_xhosa (2131821224) and setting_zulu
     * (2131821225).
     */
    public  static  final   int setting_afrikaans = 2131821210;
    public  static  final   int setting_current_afrikaans = 2131821211;
    public  static  final   int setting_current_english = 2131821212;
    public  static  final   int setting_current_xhosa = 2131821213;
    public  static  final   int setting_current_zulu = 2131821214;
    public  static  final   int setting_english = 2131821215;
    /**
     * The snooze constants run from 2131821216 to 2131821223 in name order, not duration order.
     * 12_hours is 2131821216, 15_minutes is 2131821217 and 1_day is 2131821218, so a larger value
     * does not mean a longer snooze.
     */
    public  static  final   int setting_snooze_12_hours = 2131821216;
    public  static  final   int setting_snooze_15_minutes = 2131821217;
    public  static  final   int setting_snooze_1_day = 2131821218;
    public  static  final   int setting_snooze_1_hour = 2131821219;
    public  static  final   int setting_snooze_2_hours = 2131821220;
    public  static  final   int setting_snooze_30_minutes = 2131821221;
    public  static  final   int setting_snooze_4_hours = 2131821222;
    public  static  final   int setting_snooze_6_hours = 2131821223;
    public  static  final   int setting_xhosa = 2131821224;
    public  static  final   int setting_zulu = 2131821225;
    /**
     * The settings_ group holds 55 consecutive values, from settings_audio_title (2131821226) to
     * settings_time_picker_save (2131821280).
     */
    public  static  final   int settings_audio_title = 2131821226;
    public  static  final   int settings_developer_title = 2131821227;
    public  static  final   int settings_first_time_notification_set_message = 2131821228;
    public  static  final   int settings_font_size = 2131821229;
    public  static  final   int settings_languages_not_downloaded_message = 2131821230;
    public  static  final   int settings_languages_not_downloaded_title = 2131821231;
    public  static  final   int settings_languages_notify_language_download_later = 2131821232;
    public  static  final   int settings_languages_warning_add_message = 2131821233;
    public  static  final   int settings_languages_warning_add_title = 2131821234;
    public  static  final   int settings_languages_warning_download_cost_message = 2131821235;
    public  static  final   int settings_languages_warning_remove_message = 2131821236;
    public  static  final   int settings_languages_warning_remove_title = 2131821237;
    public  static  final   int settings_languages_warning_switch_message = 2131821238;
    public  static  final   int settings_languages_warning_switch_title = 2131821239;
    public  static  final   int settings_message_time_picked_at_night = 2131821240;
    public  static  final   int settings_message_time_picked_at_night_title = 2131821241;
    /**
     * In each on/off pair under settings_, the summ_off value is one below summ_on: for example,
     * settings_messages_velveto at 2131821243 and 2131821244. A caller must still name the wanted
     * state, because that adjacency is a result of name order.
     */
    public  static  final   int settings_messages_velveto = 2131821242;
    public  static  final   int settings_messages_velveto_summ_off = 2131821243;
    public  static  final   int settings_messages_velveto_summ_on = 2131821244;
    public  static  final   int settings_notification_time_default = 2131821245;
    public  static  final   int settings_notification_time_default_use_default = 2131821246;
    public  static  final   int settings_notification_time_set = 2131821247;
    public  static  final   int settings_notifications = 2131821248;
    public  static  final   int settings_notifications_velveto = 2131821249;
    public  static  final   int settings_notifications_velveto_summ_off = 2131821250;
    public  static  final   int settings_notifications_velveto_summ_on = 2131821251;
    public  static  final   int settings_notifications_group_title = 2131821252;
    public  static  final   int settings_notifications_snooze_summary = 2131821253;
    public  static  final   int settings_notifications_snooze_title = 2131821254;
    public  static  final   int settings_notifications_summ_off = 2131821255;
    public  static  final   int settings_notifications_summ_on = 2131821256;
    public  static  final   int settings_notifications_time = 2131821257;
    public  static  final   int settings_notifications_warning_message = 2131821258;
    /**
     * The settings_profile_remove_account_ constants (2131821259 to 2131821264) and the
     * settings_remove_account_ constants (2131821267 to 2131821271) are two separate runs. The
     * settings_profile_summary and settings_profile_title constants sit between them.
     */
    public  static  final   int settings_profile_remove_account_confirm_message = 2131821259;
    public  static  final   int settings_profile_remove_account_error_network = 2131821260;
    public  static  final   int settings_profile_remove_account_message = 2131821261;
    public  static  final   int settings_profile_remove_account_server_error_message = 2131821262;
    public  static  final   int settings_profile_remove_account_summary = 2131821263;
    public  static  final   int settings_profile_remove_account_title = 2131821264;
    public  static  final   int settings_profile_summary = 2131821265;
    public  static  final   int settings_profile_title = 2131821266;
    public  static  final   int settings_remove_account_failed_title = 2131821267;
    public  static  final   int settings_remove_account_progress_message = 2131821268;
    public  static  final   int settings_remove_account_progress_title = 2131821269;
    public  static  final   int settings_remove_account_success_message = 2131821270;
    public  static  final   int settings_remove_account_success_title = 2131821271;
    public  static  final   int settings_su_show_all_content = 2131821272;
    public  static  final   int settings_su_show_all_content_summ_off = 2131821273;
    public  static  final   int settings_su_show_all_content_summ_on = 2131821274;
    public  static  final   int settings_super_user = 2131821275;
    public  static  final   int settings_sync_notifications = 2131821276;
    public  static  final   int settings_sync_notifications_off = 2131821277;
    public  static  final   int settings_sync_notifications_on = 2131821278;
    public  static  final   int settings_sync_notifications_warning_message = 2131821279;
    public  static  final   int settings_time_picker_save = 2131821280;
    public  static  final   int share = 2131821281;
    public  static  final   int share_activity = 2131821282;
    public  static  final   int share_default_body = 2131821283;
    public  static  final   int share_default_subject = 2131821284;
    public  static  final   int share_using = 2131821285;
    public  static  final   int show_text = 2131821286;
    /**
     * The showcase_ group holds 17 consecutive values, 2131821287 to 2131821303, starting with the
     * home_list names and ending with the today names.
     */
    public  static  final   int showcase_home_list_activities = 2131821287;
    public  static  final   int showcase_home_list_change_language_menu_icon_overflow = 2131821288;
    public  static  final   int showcase_home_list_change_language_menu_icon_visible = 2131821289;
    public  static  final   int showcase_home_list_question_mark = 2131821290;
    public  static  final   int showcase_menu = 2131821291;
    public  static  final   int showcase_nav_bar = 2131821292;
    public  static  final   int showcase_resource_toc_items = 2131821293;
    public  static  final   int showcase_today_activity = 2131821294;
    public  static  final   int showcase_today_bonus_activity = 2131821295;
    public  static  final   int showcase_today_lets_check_out = 2131821296;
    public  static  final   int showcase_today_more_info = 2131821297;
    public  static  final   int showcase_today_parent_ideas = 2131821298;
    public  static  final   int showcase_today_question_mark = 2131821299;
    public  static  final   int showcase_today_questions = 2131821300;
    public  static  final   int showcase_today_translate_menu_icon_overflow = 2131821301;
    public  static  final   int showcase_today_translate_menu_icon_visible = 2131821302;
    public  static  final   int showcase_today_words_of_the_day = 2131821303;
    public  static  final   int sign_in_question = 2131821304;
    public  static  final   int sign_in_question_wait = 2131821305;
    public  static  final   int sign_in_title = 2131821306;
    /**
     * The six sort_ constants run from 2131821307 to 2131821312. Each asc value is one below its
     * desc partner: for example, bookmark_date at 2131821308 and 2131821309.
     */
    public  static  final   int sort_a_z = 2131821307;
    public  static  final   int sort_bookmark_date_asc = 2131821308;
    public  static  final   int sort_bookmark_date_desc = 2131821309;
    public  static  final   int sort_day_number_asc = 2131821310;
    public  static  final   int sort_day_number_desc = 2131821311;
    public  static  final   int sort_z_a = 2131821312;
    public  static  final   int splash_custom_footer_text = 2131821313;
    public  static  final   int status_bar_notification_info_overflow = 2131821314;
    public  static  final   int story_fun = 2131821315;
    public  static  final   int subject = 2131821316;
    public  static  final   int success = 2131821317;
    public  static  final   int summary_collapsed_preference_list = 2131821318;
    public  static  final   int support_email = 2131821319;
    /**
     * The sync_dialog_ group holds 14 values from 2131821320 to 2131821333. Its per-language text
     * constants are split by sync_dialog_text_language_change at 2131821325: afr and eng are at
     * 2131821323 and 2131821324, and xho and zul are at 2131821326 and 2131821327.
     */
    public  static  final   int sync_dialog_accept = 2131821320;
    public  static  final   int sync_dialog_language_change_text = 2131821321;
    public  static  final   int sync_dialog_language_change_title = 2131821322;
    public  static  final   int sync_dialog_text_afr = 2131821323;
    public  static  final   int sync_dialog_text_eng = 2131821324;
    public  static  final   int sync_dialog_text_language_change = 2131821325;
    public  static  final   int sync_dialog_text_xho = 2131821326;
    public  static  final   int sync_dialog_text_zul = 2131821327;
    public  static  final   int sync_dialog_title = 2131821328;
    public  static  final   int sync_dialog_warning_content_update = 2131821329;
    public  static  final   int sync_dialog_warning_content_update_without_lang = 2131821330;
    public  static  final   int sync_dialog_warning_default = 2131821331;
    public  static  final   int sync_dialog_warning_first_app_start_message = 2131821332;
    public  static  final   int sync_dialog_warning_new_content = 2131821333;
    public  static  final   int sync_download_warning_message = 2131821334;
    public  static  final   int terms_title = 2131821335;
    public  static  final   int text_activities = 2131821336;
    public  static  final   int theme_subtitle = 2131821337;
    public  static  final   int three = 2131821338;
    public  static  final   int to = 2131821339;
    public  static  final   int toast_exit_app = 2131821340;
    public  static  final   int toast_youtube_app_not_found = 2131821341;
    /**
     * today (2131821342) and tomorrow (2131821344) are two apart, while yesterday is 2131821384,
     * 42 above today. The three day words cannot be stepped through arithmetically.
     */
    public  static  final   int today = 2131821342;
    public  static  final   int today_custom_content_message = 2131821343;
    public  static  final   int tomorrow = 2131821344;
    public  static  final   int tool_ball = 2131821345;
    public  static  final   int tool_pencils = 2131821346;
    public  static  final   int tool_plates = 2131821347;
    /**
     * The five transaction_ constants run from 2131821348 to 2131821352. Each is a plain int like
     * the rest, so the only thing comparable about them is their value.
     */
    public  static  final   int transaction_resources_toc_to_resource = 2131821348;
    public  static  final   int transaction_tag_home_to_activities = 2131821349;
    public  static  final   int transaction_tag_home_to_instructions = 2131821350;
    public  static  final   int transaction_tag_home_to_messages = 2131821351;
    public  static  final   int transaction_tag_home_to_resources = 2131821352;
    public  static  final   int two = 2131821353;
    public  static  final   int unknown = 2131821354;
    public  static  final   int v7_preference_off = 2131821355;
    public  static  final   int v7_preference_on = 2131821356;
    /**
     * The warning_ group holds 19 consecutive values, 2131821357 to 2131821375. It mixes search,
     * field-missing, download and prefill warnings in name order.
     */
    public  static  final   int warning_velveto_area_prefill_failed = 2131821357;
    public  static  final   int warning_velveto_area_results_empty = 2131821358;
    public  static  final   int warning_velveto_area_search_empty = 2131821359;
    public  static  final   int warning_velveto_results_empty = 2131821360;
    public  static  final   int warning_velveto_search_empty = 2131821361;
    /**
     * The seven warning_fields_missing_ constants (2131821362 to 2131821368) give each combination
     * of missing fields its own value. Code reporting a combination must choose the matching
     * constant, because none is built from the others.
     */
    public  static  final   int warning_fields_missing_area = 2131821362;
    public  static  final   int warning_fields_missing_area_velveto = 2131821363;
    public  static  final   int warning_fields_missing_continue_existing_velveto = 2131821364;
    public  static  final   int warning_fields_missing_velveto = 2131821365;
    public  static  final   int warning_fields_missing_province = 2131821366;
    public  static  final   int warning_fields_missing_province_area = 2131821367;
    public  static  final   int warning_fields_missing_province_area_velveto = 2131821368;
    public  static  final   int warning_language_download_pending_message = 2131821369;
    public  static  final   int warning_language_download_pending_title = 2131821370;
    public  static  final   int warning_missing_value_title = 2131821371;
    public  static  final   int warning_new_velveto_name_not_accepted = 2131821372;
    public  static  final   int warning_register_user_type_unset = 2131821373;
    public  static  final   int warning_search_result_empty_default = 2131821374;
    public  static  final   int warning_user_area_prefill_failed = 2131821375;
    /**
     * welcome is 2131821376, and the next constant, yes, is 2131821383. The six numbers 2131821377
     * to 2131821382 are held by no constant here, the largest gap in the span.
     */
    public  static  final   int welcome = 2131821376;
    /**
     * yes is 2131821383, while its counterpart no sits far lower at 2131820970. The two values are
     * related only by name.
     */
    public  static  final   int yes = 2131821383;
    public  static  final   int yesterday = 2131821384;
    public  static  final   int youtube_data_message = 2131821385;
    public  static  final   int youtube_thumb_url = 2131821386;
    /**
     * This is the highest value in the class, 2131821387. It leaves 15662260 below
     * Integer.MAX_VALUE (2147483647), so every constant here fits in an int with room to spare.
     */
    public  static  final   int youtube_video_play = 2131821387;

}
