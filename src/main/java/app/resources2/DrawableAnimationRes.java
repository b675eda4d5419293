/*
 * Gives each animation name an int, rising by one in declaration order from 2130837504 for
 * anim_play_to_stop_morph to 2130837537 for test_rotate. The four card_flip fields are blank
 * finals that the static block sets to 2130837508 through 2130837511. That fills the run between
 * anim_stop_to_play_rotation at 2130837507 and design_appbar_state_list_animator at 2130837512.
 */
package app.resources2;

public final class DrawableAnimationRes {
    public static final int anim_play_to_stop_morph = 2130837504;
    public static final int anim_play_to_stop_rotation = 2130837505;
    public static final int anim_stop_to_play_morph = 2130837506;
    public static final int anim_stop_to_play_rotation = 2130837507;
    public static final int card_flip_left_in;
    public static final int card_flip_left_out;
    public static final int card_flip_right_in;
    public static final int card_flip_right_out;
    public static final int design_appbar_state_list_animator = 2130837512;
    public static final int design_fab_hide_motion_spec = 2130837513;
    public static final int design_fab_show_motion_spec = 2130837514;
    public static final int linear_indeterminate_line1_head_interpolator = 2130837515;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130837516;
    public static final int linear_indeterminate_line2_head_interpolator = 2130837517;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130837518;
    public static final int mtrl_btn_state_list_anim = 2130837519;
    public static final int mtrl_btn_unelevated_state_list_anim = 2130837520;
    public static final int mtrl_card_state_list_anim = 2130837521;
    public static final int mtrl_chip_state_list_anim = 2130837522;
    public static final int mtrl_extended_fab_change_size_collapse_motion_spec = 2130837523;
    public static final int mtrl_extended_fab_change_size_expand_motion_spec = 2130837524;
    public static final int mtrl_extended_fab_hide_motion_spec = 2130837525;
    public static final int mtrl_extended_fab_show_motion_spec = 2130837526;
    public static final int mtrl_extended_fab_state_list_animator = 2130837527;
    public static final int mtrl_fab_hide_motion_spec = 2130837528;
    public static final int mtrl_fab_show_motion_spec = 2130837529;
    public static final int mtrl_fab_transformation_sheet_collapse_spec = 2130837530;
    public static final int mtrl_fab_transformation_sheet_expand_spec = 2130837531;
    /**
     * slide_in_left through slide_out_right reuse names from AnimationRes but hold 2130837532
     * through 2130837535, not AnimationRes's numbers, so the two classes' same-named fields are
     * not interchangeable.
     */
    public static final int slide_in_left = 2130837532;
    public static final int slide_in_right = 2130837533;
    public static final int slide_out_left = 2130837534;
    public static final int slide_out_right = 2130837535;
    public static final int test_pulse = 2130837536;
    public static final int test_rotate = 2130837537;

    static {
        // These four are the only values here set at class initialization rather than inlined at
        // compile time, so they alone cannot serve as switch case labels.
        card_flip_left_in = 2130837508;
        card_flip_left_out = 2130837509;
        card_flip_right_in = 2130837510;
        card_flip_right_out = 2130837511;
    }
}
