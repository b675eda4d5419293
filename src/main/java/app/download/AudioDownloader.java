/*
 * Finds the audio files of a language's content pages that are not yet on local storage, then
 * downloads them in parallel and blocks until every download task has ended. The constructor reads
 * a config flag that is passed on to the page query. All tasks share one OkHttpClient and one
 * CountDownLatch, and they run on a fixed-size thread pool. Each finished task counts the latch
 * down. Each successful task reports a completed step to the optional progress listener, which is
 * first told the total number of files.
 */
package app.download;

import android.content.Context;

import app.resources2.ConfigResources;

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

import app.cancellation.Cancellable;

import app.content2.ContentPageUtils;

import app.data.realm.ContentPageDao;

import app.download2.DownloadItem;
import app.download2.PageDownloader;

/**
 * Queries the database, finds all audios that need to be downloaded and downloads them.
 *
 */
public class AudioDownloader {

    /**
     * Performs each single download; created from the Cancellable passed to the constructor.
     */
    public PageDownloader downloader;

    public Context context;

    /**
     * May be null; every use is guarded, so progress reporting is then skipped.
     */
    public SyncProgress listener;

    /**
     * Inverse of the stream_untimed_pages_audio config flag, forwarded as the last argument of the
     * media page query.
     */
    public boolean downloadEnabled;

    /**
     * Used only as the step key in listener calls, never to build download items.
     */
    public int pageId;

    public AudioDownloader(Context context, Cancellable cancellable, SyncProgress listener, int pageId) {
        this.downloader = new PageDownloader(cancellable);
        this.context = context;
        this.listener = listener;
        this.pageId = pageId;
        // if streaming is disabled, then we must download all audio.
        this.downloadEnabled = !context.getResources().getBoolean(ConfigResources.stream_untimed_pages_audio);
    }

    /**
     * Runs on a pool thread. countDown sits in finally so the latch still reaches zero when a
     * download throws; without it downloadAudioFiles would wait forever. A download whose result
     * is not a success skips completeStep, so reported progress can end below the announced total.
     */
    private void downloadAudio(OkHttpClient s, DownloadItem a, final CountDownLatch latch) {

        try {
            if (downloader.download(s, a).isSuccess() && listener != null) {
                listener.completeStep(pageId);
            }
        } finally {
            latch.countDown();
        }
    }

    /**
     * Returns true once every queued task has ended, whether or not each download succeeded;
     * throws InterruptedException if the calling thread is interrupted while waiting on the latch.
     */
    public boolean downloadAudioFiles(Realm realm, String language, boolean downloaded, int dayNumber)
            throws InterruptedException {

        // Wrapped in a new ArrayList so the extra pages below can be appended; this query is the
        // only one filtered by day number.
        final List<ContentPage> allPages = new ArrayList<>(
                ContentPageDao.listPagesWithMediaFiles(realm, language, dayNumber,
                        downloadEnabled));

        // Pages with media of type codes 9 and 16 are added without the day filter.
        allPages.addAll(ContentPageDao.listPagesWithMediaByType(realm, language, 9));
        allPages.addAll(ContentPageDao.listPagesWithMediaByType(realm, language, 16));

        final List<DownloadItem> allRequests = new ArrayList<>();
        for (ContentPage page : allPages) {
            List<DownloadItem> pageRequests = new ArrayList<>();
            // Each page has its own audio directory, derived from its id.
            String sFileDir = ContentPageUtils.getAudioDir(context, page.getId());
            for (String audio: page.getMediaFilesAsList()) {
                // skip if the file already exists
                final File audioFile = new File(sFileDir, FileUtils.sanitizeFileName(audio));
                if (!audioFile.isFile()) {
                    DownloadItem request = new DownloadItem(page.getId(), audio, sFileDir);
                    pageRequests.add(request);
                }
            }
            if (!pageRequests.isEmpty()) {
                allRequests.addAll(pageRequests);
            }
        }

        // Announces the total before any task starts, so later completeStep calls count against
        // it; nothing is announced when no file is missing.
        if (listener != null && allRequests.size() > 0) {
            listener.updateStep(pageId, allRequests.size(), true);
        }

        new StringBuilder().append("Audio files to load: ")
                .append(allRequests.size());

        final int cores = Runtime.getRuntime().availableProcessors();

        // Core and maximum size are both twice the processor count, and the queue is unbounded;
        // e.g. 4 cores give 8 concurrent downloads and the rest wait in the queue.
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(2 * cores, 2 * cores,
                60L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

        final OkHttpClient s = new OkHttpClient();
        // Sized to the request count, so with zero requests await returns at once.
        final CountDownLatch latch = new CountDownLatch(allRequests.size());
        DownloadItem[] arr = allRequests.toArray(new DownloadItem[allRequests.size()]);
        for (final DownloadItem a : arr) {
            executor.execute(()->downloadAudio(s, a, latch));
        }
        // shutdown lets the queued tasks run to completion but accepts no new ones; the method
        // waits on the latch, not on pool termination.
        executor.shutdown();

        latch.await();
        return true;
    }
}
