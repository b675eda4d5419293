/*
 * Downloads files over HTTP into local directories, skipping files already present and stopping
 * early when the cancel signal reports cancellation. downloadAll fans an item array out through
 * flatMap. Each item runs prepareDownload on the io scheduler, and one OkHttpClient is shared by
 * the whole batch. prepareDownload resolves the target file and calls downloadToFile, which
 * streams the response body to disk and deletes the file on an I/O failure.
 */
package app.download2;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.meldafen.ecdc.data.connect.ApiClient;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import app.cancellation.Cancellable;

import app.format.FileUtils;

import okio.BufferedSink;
import okio.Okio;

public class PageDownloader {

    /**
     * May be null, in which case isCancelled always reports false.
     */
    public Cancellable cancelSignal;

    public PageDownloader(Cancellable cancelSignal) {
        this.cancelSignal = cancelSignal;
    }

    private DownloadResult downloadItem(OkHttpClient httpClient, DownloadItem item) throws Exception {
        return prepareDownload(
                httpClient,
                item.getUrl(),
                item.getDirectory(),
                item.getRetries());
    }

    private ObservableSource<DownloadResult> downloadItemObservable(OkHttpClient httpClient, DownloadItem item) throws Exception {
        // Each item is subscribed on the io scheduler, so the blocking HTTP call in downloadItem
        // runs off the caller's thread.
        return Observable.just(item)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(queuedItem -> downloadItem(httpClient, queuedItem));
    }

    public final boolean downloadToFile(OkHttpClient httpClient, String url, File file) {
        Response response;
        BufferedSink sink = null;
        ResponseBody body = null;
        try {
            Request request = new Request.Builder()
                    .url(url)
                    .build();
            response = httpClient.newCall(request).execute();
            // A non-2xx status closes the response and leaves any existing file untouched.
            if (!response.isSuccessful()) {
                response.close();
                return false;
            }

            body = response.body();
            // Cancellation is checked once, after the response arrives and before anything is
            // written, not during the copy.
            if (body == null || isCancelled()) return false;

            sink = Okio.buffer(Okio.sink(file));
            sink.writeAll(body.source());
            sink.close();
            return true;
        } catch (IOException e) {
            isCancelled();
            file.delete();
            ApiClient.clearCacheForUrl(url);
        } finally {
            // The body and sink are closed on every path; on success the sink has already been
            // closed once.
            if (body != null) body.close();
            if (sink != null) {
                try {
                    sink.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        return false;
    }

    public final DownloadResult prepareDownload(OkHttpClient httpClient, String fileName, String directory, int retries) {
        DownloadResult result = new DownloadResult(retries, false);
        if (isCancelled()) return result;

        FileUtils.ensureParentDirectory(directory);
        // The URL passed as fileName serves both as the request URL and, after sanitizing, as the
        // file name inside directory.
        File targetFile = new File(directory, FileUtils.sanitizeFileName(fileName));

        // An existing file counts as success without any network call, so repeated runs fetch only
        // what is missing.
        if (targetFile.isFile()) {
            result.setSuccess(true);
        } else {
            result.setSuccess(downloadToFile(httpClient, fileName, targetFile));
        }
        return result;
    }

    /**
     * Synchronous form of the per-item work, run on the caller's thread.
     */
    public DownloadResult download(OkHttpClient httpClient, DownloadItem item) {
        return prepareDownload(
                httpClient,
                item.getUrl(),
                item.getDirectory(),
                item.getRetries());
    }

    public final boolean isCancelled() {
        return cancelSignal != null && cancelSignal.isCancelled();
    }

    public Observable<DownloadResult> downloadAll(DownloadItem[] downloadList, boolean sequential) {
        OkHttpClient httpClient = new OkHttpClient();

        return Observable.fromArray(downloadList)
                .flatMap((Function<DownloadItem, ObservableSource<DownloadResult>>) item -> downloadItemObservable(httpClient, item), sequential ? 2 : 25);
    }
}
