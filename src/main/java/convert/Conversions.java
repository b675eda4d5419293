/*
 * Static facade whose methods pass their arguments unchanged to x_2 or y_2 and return the result.
 * defaultInt and normalize go to x_2, and the other five methods go to y_2. None adds logic of its
 * own, so results, defaults and exceptions all come from those classes.
 */
package convert;

import convert.x_2;
import convert.y_2;

public final class Conversions {
    public static final int defaultInt() {
        return x_2.a();
    }

    public static final int parseIntValue(String str, int i, int i2, int i3) {
        return y_2.a(str, i, i2, i3);
    }

    public static final long parseLongValue(String str, long j, long j2, long j3) {
        return y_2.b(str, j, j2, j3);
    }

    public static final String normalize(String str) {
        return x_2.b(str);
    }

    public static final boolean parseBooleanValue(String str, boolean z) {
        return y_2.c(str, z);
    }

    /**
     * The last two arguments also pass straight through to y_2.d, which alone decides how they are
     * used.
     */
    public static int parseIntOr(String str, int i, int i2, int i3, int defValue, Object dflt) {
        return y_2.d(str, i, i2, i3, defValue, dflt);
    }

    public static long parseLongOr(String str, long j, long j2, long j3, int defValue, Object obj2) {
        return y_2.e(str, j, j2, j3, defValue, obj2);
    }
}
