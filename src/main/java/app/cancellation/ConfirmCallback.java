package app.cancellation;

/**
 * Receives the yes/no outcome of a confirmation, a validation or a download.
 */
public interface ConfirmCallback {
    void onResult(boolean result);
}
