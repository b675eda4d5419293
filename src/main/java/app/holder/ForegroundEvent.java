package app.holder;

/**
 * Posted (sticky) on the event bus when the app comes to the foreground.
 */
public class ForegroundEvent {
}
