/*
 * Maps java.util.logging levels to Android log priorities and writes messages through
 * android.util.Log under one fixed tag. The static check records whether the Log class can be
 * loaded; the two log methods still call Log directly and do not consult that result.
 */
package app.logging2;

import android.util.Log;

import java.util.logging.Level;

import org.greenrobot.eventbus.Logger;

public class AndroidLogger implements Logger {

    public static final boolean androidAvailable;

    public final String tag;

    public AndroidLogger(String tag) {
        this.tag = tag;
    }

    static {
        // Stays false if loading the class fails, so androidAvailable reports false off Android,
        // for example in plain JVM tests.
        boolean ok = false;
        try {
            Class.forName("android.util.Log");
            ok = true;
        } catch (ClassNotFoundException e) {
            // no android available
        }
        androidAvailable = ok;
    }

    /**
     * Returns true if log messages can be sent to android's Log class.
     */
    public static boolean isAndroidAvailable() {
        return androidAvailable;
    }

    @Override
    public void log(Level level, String msg) {
        // Messages at Level.OFF are dropped; every other level is converted by toAndroidPriority.
        if (level != Level.OFF)
            Log.println(toAndroidPriority(level), tag, msg);
    }

    @Override
    public void log(Level level, String msg, Throwable throwable) {
        // The throwable's stack trace is appended after a newline, so the message and trace go out
        // as one log entry.
        if (level != Level.OFF)
            Log.println(
                    toAndroidPriority(level),
                    tag,
                    msg + '\n' + Log.getStackTraceString(throwable));
    }

    /**
     * Buckets by the level's integer value against the standard thresholds FINE 500, INFO 800,
     * WARNING 900 and SEVERE 1000. For example, CONFIG at 700 gives DEBUG, FINEST at 300 gives
     * VERBOSE, and custom levels land in whichever range their value falls.
     */
    public final int toAndroidPriority(Level level) {
        int levelValue = level.intValue();
        if (levelValue < Level.INFO.intValue()) {
            if (levelValue < Level.FINE.intValue()) {
                return Log.VERBOSE;
            } else {
                return Log.DEBUG;
            }
        } else if (levelValue < Level.WARNING.intValue()) {
            return Log.INFO;
        } else if (levelValue < Level.SEVERE.intValue()) {
            return Log.WARN;
        } else {
            return Log.ERROR;
        }
    }
}
