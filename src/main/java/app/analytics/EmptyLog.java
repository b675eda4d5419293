package app.analytics;

/**
 * Callers may invoke these at any point, since they queue nothing.
 */
public class EmptyLog {
    // Logging hooks that intentionally do nothing
    public static void noopOpen() { }

    public static void noopClose() { }
}
