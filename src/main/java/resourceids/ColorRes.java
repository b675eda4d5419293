/*
 * Table of integer color resource ids, one public static final int per name. Most fields are
 * initialized inline, which makes them compile-time constants that the compiler copies into every
 * class that reads them. Four fields are blank finals assigned in the static block. They are not
 * constants, so readers load them from this class at run time. A changed inline value reaches
 * other classes only when those classes are recompiled. A changed block-assigned value is seen
 * everywhere once this class is rebuilt.
 */
package resourceids;

public final class ColorRes {
    /**
     * Inline values increase strictly down the list, with gaps, so no two inline fields share a
     * value. Keeping entries in this order makes a clash easy to spot when one is added.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static final int abc_background_cache_hint_selector_material_light = 2131099649;
    public static final int abc_btn_colored_borderless_text_material = 2131099650;
    public static final int abc_color_highlight_material = 2131099652;
    public static final int abc_primary_text_disable_only_material_dark = 2131099657;
    public static final int abc_primary_text_disable_only_material_light = 2131099658;
    public static final int abc_primary_text_material_dark = 2131099659;
    public static final int abc_primary_text_material_light = 2131099660;
    public static final int abc_search_url_text = 2131099661;
    public static final int abc_search_url_text_normal = 2131099662;
    public static final int abc_search_url_text_pressed = 2131099663;
    public static final int abc_search_url_text_selected = 2131099664;
    public static final int abc_secondary_text_material_dark = 2131099665;
    public static final int abc_secondary_text_material_light = 2131099666;
    public static final int abc_tint_btn_checkable = 2131099667;
    public static final int abc_tint_default = 2131099668;
    public static final int abc_tint_edittext = 2131099669;
    public static final int abc_tint_seek_thumb = 2131099670;
    public static final int abc_tint_spinner = 2131099671;
    public static final int abc_tint_switch_track = 2131099672;
    public static final int accent_material_dark = 2131099673;
    public static final int accent_material_light = 2131099674;
    /**
     * Declared without a value, so Java requires the static block to assign it exactly once or the
     * class fails to compile. Because it is a blank final, it is not a compile-time constant, and
     * unlike the inline fields it cannot serve as a switch case label.
     */
    public static final int background_color;
    public static final int background_floating_material_dark = 2131099678;
    public static final int background_floating_material_light = 2131099679;
    public static final int background_material_dark = 2131099680;
    public static final int background_material_light = 2131099681;
    /**
     * Another blank final, assigned in the static block, with the same switch-label limit as
     * background_color.
     */
    public static final int background_text_color;
    public static final int bright_foreground_disabled_material_dark = 2131099688;
    public static final int bright_foreground_disabled_material_light = 2131099689;
    public static final int bright_foreground_inverse_material_dark = 2131099690;
    public static final int bright_foreground_inverse_material_light = 2131099691;
    public static final int bright_foreground_material_dark = 2131099692;
    public static final int bright_foreground_material_light = 2131099693;
    public static final int button_material_dark = 2131099694;
    public static final int button_material_light = 2131099695;
    public static final int dim_foreground_disabled_material_dark = 2131099865;
    public static final int dim_foreground_disabled_material_light = 2131099866;
    public static final int dim_foreground_material_dark = 2131099867;
    public static final int dim_foreground_material_light = 2131099868;
    /**
     * Blank final, assigned in the static block. Code that reads it goes through this class at run
     * time instead of holding a copied value.
     */
    public static final int foreground_color;
    public static final int foreground_material_dark = 2131099881;
    public static final int foreground_material_light = 2131099882;
    /**
     * Blank final like foreground_color, assigned in the static block and read from this class at
     * run time.
     */
    public static final int foreground_text_color;
    public static final int highlighted_text_material_dark = 2131099887;
    public static final int highlighted_text_material_light = 2131099888;
    public static final int material_blue_grey_800 = 2131099901;
    public static final int material_blue_grey_900 = 2131099902;
    public static final int material_blue_grey_950 = 2131099903;
    public static final int material_deep_teal_200 = 2131099905;
    public static final int material_deep_teal_500 = 2131099906;
    public static final int material_grey_100 = 2131099907;
    public static final int material_grey_300 = 2131099908;
    public static final int material_grey_50 = 2131099909;
    public static final int material_grey_600 = 2131099910;
    public static final int material_grey_800 = 2131099911;
    public static final int material_grey_850 = 2131099912;
    public static final int material_grey_900 = 2131099913;
    public static final int primary_dark_material_dark = 2131100275;
    public static final int primary_dark_material_light = 2131100276;
    public static final int primary_material_dark = 2131100277;
    public static final int primary_material_light = 2131100278;
    public static final int primary_text_default_material_dark = 2131100279;
    public static final int primary_text_default_material_light = 2131100280;
    public static final int primary_text_disabled_material_dark = 2131100281;
    public static final int primary_text_disabled_material_light = 2131100282;
    public static final int ripple_material_dark = 2131100308;
    public static final int ripple_material_light = 2131100309;
    public static final int secondary_text_default_material_dark = 2131100310;
    public static final int secondary_text_default_material_light = 2131100311;
    public static final int secondary_text_disabled_material_dark = 2131100312;
    public static final int secondary_text_disabled_material_light = 2131100313;
    public static final int switch_thumb_disabled_material_dark = 2131100315;
    public static final int switch_thumb_disabled_material_light = 2131100316;
    public static final int switch_thumb_material_dark = 2131100317;
    public static final int switch_thumb_material_light = 2131100318;
    public static final int switch_thumb_normal_material_dark = 2131100319;
    public static final int switch_thumb_normal_material_light = 2131100320;

    static {
        // The four blank finals get their values here, during class initialization. The first
        // access from another class runs this block before the read completes, so outside readers
        // see these values, not the default 0. Each field must be assigned exactly once: a missing
        // or second assignment is a compile error.
        background_color = 2131099677;
        background_text_color = 2131099682;
        foreground_color = 2131099880;
        foreground_text_color = 2131099883;
    }
}
