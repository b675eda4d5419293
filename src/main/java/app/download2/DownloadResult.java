/*
 * Records whether one download ended with the file present on disk; prepareDownload creates it as
 * false and then sets the outcome.
 */
package app.download2;

public class DownloadResult {
    public boolean success = false;

    public DownloadResult(int retries, boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
