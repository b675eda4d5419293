package app.download2;

/**
 * One file to fetch: its URL and the directory it is saved in, for the page it belongs to (0 when
 * none).
 */
public class DownloadItem {

    public int pageId;
    public String url;
    public String directory;
    public int retries;

    public DownloadItem(int pageId, String url, String directory) {
        this.pageId = pageId;
        this.url = url;
        this.directory = directory;
    }

    public String getUrl() {
        return url;
    }

    public String getDirectory() {
        return directory;
    }

    public int getRetries() {
        return retries;
    }
}
