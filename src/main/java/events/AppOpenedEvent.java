package events;

/**
 * Posted sticky when the main screen opens (StartupHelper), so MainActivity starts its background
 * tasks once its EventBus registration picks the event up.
 */
public class AppOpenedEvent {
}
