/*
 * Static helpers that send errors to Firebase Crashlytics as non-fatal reports. Plain messages are
 * wrapped in a MessageException so they are recorded as exceptions. logMessageAndException instead
 * adds the message to the Crashlytics log and records the exception only when it is not null.
 */
package app.logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class ErrorLogger {
    
    
    public static void logException(Exception e) {
        
        recordException(e);
    }
    
    public static void logMessage(String m) {
        
        // The formatted text is built but not used.
        new StringBuilder().append("ERROR: %s").append(m);
        recordMessage(m);
    }
    
    public static void logMessageAndException(String m, Exception e) {
        
        new StringBuilder().append("ERROR: %s").append(m);
        FirebaseCrashlytics.getInstance().log(m);
        if (e != null) {
            recordException(e);
        }
    }
    
    public static void logThrowable(Throwable t) {
        
        recordThrowable(t);
    }
    
    public static void recordException(Exception e) {
        
        FirebaseCrashlytics.getInstance().recordException(e);
    }
    
    public static void recordMessage(String message) {
        
        // recordException needs a Throwable, so the text is wrapped, and its stack trace points
        // here.
        FirebaseCrashlytics.getInstance().recordException(new MessageException(message));
    }
    
    public static void recordThrowable(Throwable t) {
        
        FirebaseCrashlytics.getInstance().recordException(t);
    }
    
}
