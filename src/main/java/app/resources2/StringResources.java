/*
 * Declares six named int constants, numbered consecutively from 2131755008 to 2131755013 in
 * declaration order and read only as static fields.
 */
package app.resources2;

public final class StringResources {

    public static final int exo_controls_fastforward_by_amount_description = 2131755008;
    public static final int exo_controls_rewind_by_amount_description = 2131755009;
    public static final int input_field_characters_left = 2131755010;
    public static final int input_msg_not_enough_chars = 2131755011;
    public static final int input_msg_not_enough_digits = 2131755012;
    public static final int mtrl_badge_content_description = 2131755013;

}
