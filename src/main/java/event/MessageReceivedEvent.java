package event;

/**
 * EventBus event posted when a push message has been stored.
 */
public class MessageReceivedEvent {
}
