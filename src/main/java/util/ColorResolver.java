package util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import app.resources2.ColorIds;

/**
 * Text colours of the registration inputs.
 */
public class ColorResolver {

    /**
     * The label colour of an input: disabled, filled in (checked) or still empty.
     */
    public static int resolveTextColor(Context context, boolean enabled, boolean checked) {
        int colorRes = !enabled ? ColorIds.registrationDisabled
                : checked ? ColorIds.registerInputSet : ColorIds.registerInputEmpty;
        return ContextCompat.getColor(context, colorRes);
    }
}
