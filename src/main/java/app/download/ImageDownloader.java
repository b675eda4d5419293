/*
 * Gathers the content pages with images for a language and day, together with the themes whose
 * images are not marked downloaded, and turns each image file missing on disk into a download
 * request. A record whose images are all present is marked downloaded in a Realm transaction right
 * away. The requests then run in parallel on a fixed thread pool that shares one OkHttpClient and
 * one CountDownLatch. The caller blocks until every task has finished, and each success is
 * reported to the optional progress listener.
 */
package app.download;

import android.content.Context;

import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import app.sync3.SyncProgress;

import app.format.FileUtils;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import app.cancellation.Cancellable;

import app.data.realm.ContentPageDao;
import app.data.realm.ContentPageThemeDao;

import app.download2.DownloadItem;
import app.download2.PageDownloader;

/**
 * Queries the database, finds all images that need to be downloaded and downloads them.
 *
 */
public class ImageDownloader {

    /**
     * Performs each single download; created from the Cancellable passed to the constructor.
     */
    public PageDownloader downloader;

    public Context context;

    /**
     * May be null; every use is guarded.
     */
    public SyncProgress listener;

    /**
     * Used only as the step key in listener calls.
     */
    public int pageId;

    public ImageDownloader(Context context, Cancellable cancellable, SyncProgress listener, int pageId) {
        this.downloader = new PageDownloader(cancellable);
        this.context = context;
        this.listener = listener;
        this.pageId = pageId;
    }


    /**
     * countDown is in finally so a throwing download still releases the waiting downloadImages
     * call; a failed result only skips the progress step.
     */
    private void downloadImage(OkHttpClient s, DownloadItem i, final CountDownLatch latch) {

        try {
            if (downloader.download(s, i).isSuccess() && listener != null) {
                listener.completeStep(pageId);
            }
        } finally {
            latch.countDown();
        }
    }

    /**
     * Returns true after every queued task has ended. Only records found complete before any
     * download are marked downloaded here; records whose files arrive during this call keep their
     * flag false.
     */
    public boolean downloadImages(Realm realm, String language, int dayNumber, boolean downloaded)
            throws InterruptedException {

        final List<ContentPage> pages =
                ContentPageDao.listPagesWithImages(realm, language, dayNumber, true, false);

        final List<ContentPageTheme> themes =
                ContentPageThemeDao.listThemesByImageDownloadState(realm, language, false);

        // Combining both lists behind Downloadable lets one loop handle pages and themes alike.
        final List<Downloadable> downloadables = new ArrayList<>();
        downloadables.addAll(pages);
        downloadables.addAll(themes);

        final List<DownloadItem> allRequests = new ArrayList<>();
        for (Downloadable downloadable : downloadables) {
            List<DownloadItem> pageRequests = new ArrayList<>();
            for (String image: downloadable.getImagesToDownloadAsList()) {
                // The folder comes from the record, based on the app's internal files directory.
                String sFileDir =
                        downloadable.getLocalImageFolder(context.getFilesDir().toString());
                // skip if the file already exists
                final File imgFile = new File(sFileDir, FileUtils.sanitizeFileName(image));
                if (!imgFile.isFile()) {
                    // Image requests carry 0 as the page id rather than the record's id.
                    DownloadItem request = new DownloadItem(0, image, sFileDir);
                    pageRequests.add(request);
                } else {
                    new StringBuilder().append("No need to download, already downloaded: ").append(image);
                }
            }
            // if all images have been downloaded, mark it as complete
            if (pageRequests.isEmpty() && !downloadable.isImagesDownloaded()) {
                // Realm objects may only be changed inside a write transaction, so the flag is set
                // through executeTransaction.
                realm.executeTransaction(transactionRealm -> markImagesDownloaded(downloadable, transactionRealm));
            }
            if (!pageRequests.isEmpty()) {
                allRequests.addAll(pageRequests);
            }
        }

        // Announces the total before downloads start; skipped when nothing is missing.
        if (listener != null && allRequests.size() > 0) {
            listener.updateStep(pageId, allRequests.size(), true);
        }

        new StringBuilder().append("Images to load: ")
                .append(allRequests.size())
                .append(", out of ")
                .append(downloadables.size());

        final int cores = Runtime.getRuntime().availableProcessors();

        // Twice the processor count for both core and maximum size, with an unbounded queue; e.g.
        // 4 cores give 8 parallel downloads.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(2 * cores, 2 * cores,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

        final OkHttpClient s = new OkHttpClient();
        // With zero requests the latch starts at zero and await returns immediately.
        final CountDownLatch latch = new CountDownLatch(allRequests.size());
        for (final DownloadItem i : allRequests.toArray(new DownloadItem[allRequests.size()])) {
            executor.execute(()->downloadImage(s, i, latch));
        }
        // Queued tasks still run after shutdown; completion is detected through the latch.
        executor.shutdown();

        latch.await();
        return true;
    }

    /**
     * The Realm argument is the one supplied by executeTransaction; the flag change is committed
     * when that transaction ends.
     */
    public static void markImagesDownloaded(Downloadable downloadable, Realm transactionRealm) {
        downloadable.setIsImagesDownloaded(true);
    }
}
