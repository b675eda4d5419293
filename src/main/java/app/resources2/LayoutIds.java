package app.resources2;

import org.meldafen.ecdc.R;

/**
 * The layout ids the code reads, each the one aapt gives the resource in src/main/res.
 */
public final class LayoutIds {

    public static final int agenda_list_item = R.layout.agenda_list_item;
    public static final int bookmark_item_card = R.layout.bookmark_item_card;
    public static final int content_button = R.layout.content_button;
    public static final int content_overview_fragment = R.layout.content_overview_fragment;
    public static final int content_overview_fragment_theme_img = R.layout.content_overview_fragment_theme_img;
    public static final int content_overview_list_item = R.layout.content_overview_list_item;
    public static final int content_page_item_fragment_basic = R.layout.content_page_item_fragment_basic;
    public static final int content_page_item_fragment_bottom_sheet = R.layout.content_page_item_fragment_bottom_sheet;
    public static final int content_page_item_fragment_item_basic = R.layout.content_page_item_fragment_item_basic;
    public static final int content_page_item_fragment_item_img = R.layout.content_page_item_fragment_item_img;
    public static final int custom_message = R.layout.custom_message;
    public static final int dialog_fancy = R.layout.dialog_fancy;
    public static final int dialog_legal_agreement = R.layout.dialog_legal_agreement;
    public static final int dialog_simple = R.layout.dialog_simple;
    public static final int dialog_splash_container_continue_legal_agreement = R.layout.dialog_splash_container_continue_legal_agreement;
    public static final int form_input = R.layout.form_input;
    public static final int form_input_register_velveto = R.layout.form_input_register_velveto;
    public static final int form_switch = R.layout.form_switch;
    public static final int legal_agreement_document_fragment = R.layout.legal_agreement_document_fragment;
    public static final int main_home_list_item = R.layout.main_home_list_item;
    public static final int main_home_list_item_icon_left = R.layout.main_home_list_item_icon_left;
    public static final int main_home_list_item_no_card = R.layout.main_home_list_item_no_card;
    public static final int main_home_list_item_today = R.layout.main_home_list_item_today;
    public static final int main_home_list_section_title = R.layout.main_home_list_section_title;
    public static final int main_home_list_today_header = R.layout.main_home_list_today_header;
    public static final int main_home_theme_list_header = R.layout.main_home_theme_list_header;
    public static final int main_home_theme_list_item = R.layout.main_home_theme_list_item;
    public static final int main_home_theme_list_item_button = R.layout.main_home_theme_list_item_button;
    public static final int message_list_item_card = R.layout.message_list_item_card;
    public static final int progress_details = R.layout.progress_details;
    public static final int progress_details_item = R.layout.progress_details_item;
    public static final int progress_overview_item_card = R.layout.progress_overview_item_card;
    public static final int progress_overview_item_content = R.layout.progress_overview_item_content;
    public static final int register_page_child_one = R.layout.register_page_child_one;
    public static final int register_page_user = R.layout.register_page_user;
    public static final int register_page_velveto = R.layout.register_page_velveto;
    public static final int resources_toc_item_exp_content = R.layout.resources_toc_item_exp_content;
    public static final int resources_toc_item_exp_title = R.layout.resources_toc_item_exp_title;
    public static final int search_details_list = R.layout.search_details_list;
    public static final int search_details_list_item = R.layout.search_details_list_item;
    public static final int search_overview_list_item = R.layout.search_overview_list_item;
    public static final int splash_custom = R.layout.splash_custom;
}
