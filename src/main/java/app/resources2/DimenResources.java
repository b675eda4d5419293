package app.resources2;

import org.meldafen.ecdc.R;

/**
 * The dimen ids the code reads, each the one aapt gives the resource in src/main/res.
 */
public final class DimenResources {

    public static final int home_list_item_vert_padding_message = R.dimen.home_list_item_vert_padding_message;
    public static final int home_list_item_vert_padding_page = R.dimen.home_list_item_vert_padding_page;
    public static final int register_button_padding_hor = R.dimen.register_button_padding_hor;
    public static final int zero = R.dimen.zero;
}
