/*
 * Gathers the R.dimen ids the code uses under one class, so callers name them through
 * app.resources2.DimenResources instead of R. Each field holds an int resource id, not a
 * measurement. To get a size, a caller passes the id to Resources, for example
 * getDimensionPixelSize or getDimension, which apply the current screen density. The class has no
 * state and no methods. The field names match the resource names, so renaming or removing a
 * resource in src/main/res breaks every reader of its field at compile time.
 */
package app.resources2;

import org.meldafen.ecdc.R;

/**
 * The dimen ids the code reads, each the one aapt gives the resource in src/main/res.
 */
public final class DimenResources {

    /**
     * The value is an id: getDimensionPixelSize(activity_peek_height_closed) gives the pixels for
     * the current configuration, while the field itself is never a pixel count.
     */
    public static final int activity_peek_height_closed = R.dimen.activity_peek_height_closed;
    public static final int audio_container_padding = R.dimen.audio_container_padding;
    public static final int blocking_viewpager_min_swipe_report = R.dimen.blocking_viewpager_min_swipe_report;
    public static final int button_audio_at_bottom_margin_top = R.dimen.button_audio_at_bottom_margin_top;
    public static final int cardMarginHorizontal = R.dimen.cardMarginHorizontal;
    public static final int content_button_bottom_margin = R.dimen.content_button_bottom_margin;
    public static final int content_image_bottom_margin = R.dimen.content_image_bottom_margin;
    /**
     * There are three separate text top margins: with audio, with audio at the bottom, and without
     * audio. Each is its own resource, so each can differ per screen configuration, and the caller
     * picks one.
     */
    public static final int content_page_audio_margin_top_without_audio = R.dimen.content_page_audio_margin_top_without_audio;
    public static final int content_page_max_header_img_height = R.dimen.content_page_max_header_img_height;
    public static final int content_page_text_margin_top_with_audio = R.dimen.content_page_text_margin_top_with_audio;
    public static final int content_page_text_margin_top_with_audio_at_bottom = R.dimen.content_page_text_margin_top_with_audio_at_bottom;
    public static final int content_page_text_margin_top_without_audio = R.dimen.content_page_text_margin_top_without_audio;
    /**
     * A text size read with getDimension is already in pixels, so it has to be passed to
     * TextView.setTextSize with the pixel unit. Otherwise the pixel value would be scaled again as
     * sp.
     */
    public static final int content_page_title_text_size = R.dimen.content_page_title_text_size;
    public static final int course_content_hr_vert_margin = R.dimen.course_content_hr_vert_margin;
    public static final int course_content_list_bottom_padding = R.dimen.course_content_list_bottom_padding;
    public static final int displayable_list_bullet_margin_right = R.dimen.displayable_list_bullet_margin_right;
    public static final int displayable_list_bullet_size = R.dimen.displayable_list_bullet_size;
    public static final int font_size_default = R.dimen.font_size_default;
    public static final int home_list_item_vert_padding_message = R.dimen.home_list_item_vert_padding_message;
    public static final int home_list_item_vert_padding_page = R.dimen.home_list_item_vert_padding_page;
    public static final int image_zoom_bitmap_padding = R.dimen.image_zoom_bitmap_padding;
    public static final int progress_details_activity_check_icon_size = R.dimen.progress_details_activity_check_icon_size;
    public static final int register_button_padding_hor = R.dimen.register_button_padding_hor;
    public static final int story_overview_image_height = R.dimen.story_overview_image_height;
    public static final int story_overview_image_width = R.dimen.story_overview_image_width;
    public static final int subtitle_text_size = R.dimen.subtitle_text_size;
    public static final int title_text_size = R.dimen.title_text_size;
    public static final int user_profile_child_bottom_margin = R.dimen.user_profile_child_bottom_margin;
    /**
     * zero is an ordinary dimen resource: its id is not 0, and it still has to be resolved through
     * Resources like the others.
     */
    public static final int zero = R.dimen.zero;
}
