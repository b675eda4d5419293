package app.cancellation;

/**
 * Only reports cancellation; this interface offers no way to cancel.
 */
public interface Cancellable {
    /**
     * true if the task has been cancelled
     */
    boolean isCancelled();
}
