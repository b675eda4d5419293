/*
 * Holds one int per animation name, as static final fields of a final class with no methods. Most
 * values are written in the declaration and rise by one in declaration order, from 2130771968 for
 * abc_fade_in to 2130772036 for zoom_out. Seven fields are blank finals that the static block sets
 * instead: two from literals and five copied from the same-named fields of the R.anim class. Their
 * values are fixed only when this class is initialized.
 */
package app.resources2;

public final class AnimationRes {
    /**
     * A field with an initializer like this one is a compile-time constant, so javac copies
     * 2130771968 into any code that reads abc_fade_in rather than loading it from this class at
     * run time.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * animal_peek has no initializer. The static block gives it 2130771980, the value between
     * abc_tooltip_exit's 2130771979 and the next field's 2130771981, so it keeps the numbering
     * even though it is not a compile-time constant.
     */
    public static final int animal_peek;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771981;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771982;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771983;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771984;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771985;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771986;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771987;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771988;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771989;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771990;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771991;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771992;
    public static final int design_bottom_sheet_slide_in = 2130771993;
    public static final int design_bottom_sheet_slide_out = 2130771994;
    public static final int design_snackbar_in = 2130771995;
    public static final int design_snackbar_out = 2130771996;
    public static final int fade_in = 2130771997;
    /**
     * fade_in_fast is set from R.anim during class initialization, so the first read from another
     * class runs the static block, and the field cannot appear as a case label in a switch.
     */
    public static final int fade_in_fast;

    public static final int fade_in_out = 2130771999;
    public static final int fade_out = 2130772000;
    public static final int fade_out_fast;
    public static final int fragment_close_enter = 2130772002;
    public static final int fragment_close_exit = 2130772003;
    public static final int fragment_fade_enter = 2130772004;
    public static final int fragment_fade_exit = 2130772005;
    public static final int fragment_fast_out_extra_slow_in = 2130772006;
    public static final int fragment_open_enter = 2130772007;
    public static final int fragment_open_exit = 2130772008;
    public static final int grow_in;
    public static final int grow_out;
    public static final int mtrl_bottom_sheet_slide_in = 2130772011;
    public static final int mtrl_bottom_sheet_slide_out = 2130772012;
    public static final int mtrl_card_lowers_interpolator = 2130772013;
    public static final int pulse = 2130772014;
    public static final int pulse_forever = 2130772015;
    public static final int pulse_mini = 2130772016;
    public static final int pulse_subtle_infinite = 2130772017;
    public static final int pulse_twice = 2130772018;
    public static final int rotator = 2130772019;
    public static final int shrink_in = 2130772020;
    public static final int shrink_out = 2130772021;
    public static final int shrink_out_in = 2130772022;
    public static final int shrink_out_stay = 2130772023;
    public static final int slide_in_bottom = 2130772024;
    public static final int slide_in_left = 2130772025;
    public static final int slide_in_right = 2130772026;
    public static final int slide_out_bottom = 2130772027;
    public static final int slide_out_bottom_slow = 2130772028;
    public static final int slide_out_left = 2130772029;
    public static final int slide_out_right = 2130772030;
    /**
     * translate_up_down is filled in by the static block with 2130772031, which sits between
     * slide_out_right's 2130772030 and vibrate's 2130772032.
     */
    public static final int translate_up_down;
    public static final int vibrate = 2130772032;
    public static final int vibrate_earthquake;
    public static final int zoom_in = 2130772034;
    public static final int zoom_in_out = 2130772035;
    public static final int zoom_out = 2130772036;

    static {
        animal_peek = 2130771980;
        // The order of these assignments does not change any value, because none reads another
        // field of this class, and the compiler demands that each blank final be assigned exactly
        // once here.
        fade_in_fast = org.meldafen.ecdc.R.anim.fade_in_fast;
        fade_out_fast = org.meldafen.ecdc.R.anim.fade_out_fast;
        grow_in = org.meldafen.ecdc.R.anim.grow_in;
        grow_out = org.meldafen.ecdc.R.anim.grow_out;
        translate_up_down = 2130772031;
        vibrate_earthquake = org.meldafen.ecdc.R.anim.vibrate_earthquake;
    }
}
