package app.model;

/**
 * The constructor body is empty, so none of its arguments are kept on the object.
 */
public class SyncSummary {

    public SyncSummary(int totalSteps, int completedSteps, int successCount, long startTime, long startMillis,
                       String callback, String userName, String message, long timer) {
    }
}
