/*
 * Lets pages and themes share one image download path: names, folder and done flag.
 */
package app.download;

import java.util.List;

public interface Downloadable {
    List<String> getImagesToDownloadAsList();
    void setIsImagesDownloaded(boolean isDownloaded);
    String getLocalImageFolder(String localFolder);

    boolean isImagesDownloaded();
}
