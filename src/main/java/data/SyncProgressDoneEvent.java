package data;

/**
 * EventBus event posted when a full sync's progress is reported done.
 */
public class SyncProgressDoneEvent {
}
