/*
 * Static helpers for null-tolerant equality, argument checks that throw with a message, and
 * three-way comparison of ints and longs.
 */
package app.util;

public final class ValueUtils {

    public static final class Holder {}

    static {
        new Holder();
    }

    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static <T> T requireNonNull(T obj, String message) {
        if (obj == null) throw new NullPointerException(message);
        return obj;
    }

    public static int requirePositive(int value, String message) {
        // Zero fails too: requirePositive(0, "size") throws with "size > 0 required but it was 0".
        if (value <= 0) throw new IllegalArgumentException(message + " > 0 required but it was " + value);
        return value;
    }

    public static int compareInt(int a, int b) {
        // Returns exactly -1, 0 or 1, never the difference, so large values can't overflow.
        return a < b ? -1 : a == b ? 0 : 1;
    }

    public static int compareLong(long a, long b) {
        return a < b ? -1 : a == b ? 0 : 1;
    }
}
