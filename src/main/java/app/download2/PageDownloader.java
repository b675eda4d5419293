package app.download2;

import java.io.File;
import java.io.IOException;

import lc.a0_2;
import lc.c0_2;
import lc.d0_2;
import lc.x_2;

import org.meldafen.ecdc.data.connect.ApiClient;

import ra.h_2;

import app.cancellation.Cancellable;

import app.format.FileUtils;

import io.buffer.n_2;

/**
 * Downloads files over HTTP into local directories and reports per-item success; honours an
 * optional cancel signal.
 */
public class PageDownloader {

    public Cancellable cancelSignal;

    public PageDownloader(Cancellable cancelSignal) {
        this.cancelSignal = cancelSignal;
    }

    private DownloadResult downloadItem(x_2 httpClient, DownloadItem item) throws Exception {
        return prepareDownload(
                httpClient,
                item.getUrl(),
                item.getDirectory(),
                item.getRetries());
    }

    private h_2 downloadItemObservable(x_2 httpClient, DownloadItem item) throws Exception {
        return ra.e_2.k(item)
                .s(hb.a_2.d())
                .l(queuedItem -> downloadItem(httpClient, queuedItem));
    }

    /**
     * Returns false for a non-success response, a missing body, or cancellation seen before
     * writing. Cancellation is not checked while the body streams.
     */
    public final boolean downloadToFile(x_2 httpClient, String url, File file) {
        c0_2 response;
        wc.d_2 sink = null;
        d0_2 body = null;
        try {
            a0_2 request = new a0_2.a_2()
                    .h(url)
                    .b();
            response = httpClient.b(request).execute();
            if (!response.S()) return false;

            body = response.a();
            if (body == null || isCancelled()) return false;

            sink = n_2.c(n_2.f(file));
            sink.h0(body.source());
            sink.close();
            return true;
        } catch (IOException e) {
            isCancelled();
            file.delete();
            ApiClient.clearCacheForUrl(url);
        } finally {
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

    /**
     * The fileName argument receives the item's URL: once sanitized, it names the local file, and
     * unchanged it is the address fetched. A file already on disk counts as success with no
     * request; a cancelled run returns a failed result before touching the disk.
     */
    public final DownloadResult prepareDownload(x_2 httpClient, String fileName, String directory, int retries) {
        DownloadResult result = new DownloadResult(retries, false);
        if (isCancelled()) return result;

        // Create the directory before building the target file so the write has a place to land.
        FileUtils.ensureParentDirectory(directory);
        File targetFile = new File(directory, FileUtils.sanitizeFileName(fileName));

        if (targetFile.isFile()) {
            result.setSuccess(true);
        } else {
            result.setSuccess(downloadToFile(httpClient, fileName, targetFile));
        }
        return result;
    }

    public DownloadResult download(x_2 httpClient, DownloadItem item) {
        return prepareDownload(
                httpClient,
                item.getUrl(),
                item.getDirectory(),
                item.getRetries());
    }

    /**
     * A null signal means downloads are never cancelled.
     */
    public final boolean isCancelled() {
        return cancelSignal != null && cancelSignal.isCancelled();
    }

    public ra.e_2 downloadAll(DownloadItem[] downloadList, boolean sequential) {
        // One client instance is shared by every item in the list.
        x_2 httpClient = new x_2();

        // sequential passes 2 as the second argument, otherwise 25.
        return ra.e_2.g(downloadList)
                .e((wa.d_2<DownloadItem, h_2>) item -> downloadItemObservable(httpClient, item), sequential ? 2 : 25);
    }
}
