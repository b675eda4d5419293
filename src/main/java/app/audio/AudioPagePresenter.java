/*
 * Lets the user fetch a missing audio file for the current content page. promptAudioDownload asks
 * for confirmation, and its OK action opens a progress dialog and starts the download. The result
 * returns on the main thread, closes the dialog, shows a toast and reports success or failure to
 * the caller's ConfirmCallback. setRefreshing must first have cached a non-null page, because each
 * DownloadItem is built from page.getId().
 */
package app.audio;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import app.cancellation.ConfirmCallback;
import app.data.realm.ContentPageDao;
import app.dialog.AppDialog;
import app.dialog.AlertDialogBuilder;
import app.download2.DownloadItem;
import app.download2.DownloadResult;
import app.download2.PageDownloader;
import app.logging.ErrorLogger;
import app.resources2.StringResourceIds;
import app.ui.base.BasePresenter;
import org.meldafen.ecdc.data.model.content.ContentPage;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class AudioPagePresenter extends BasePresenter {

    /**
     * Cached page for pageId in the user's current language. It stays null until setRefreshing
     * finds a match.
     */
    public ContentPage page;
    /**
     * Passed to the DAO as the page group, not looked up as a page's own id.
     */
    public int pageId;
    public AudioPagePresenter(Context context, AudioPageView contentView,
                              int pageGroupType, int pageId) {
        super(context, contentView);
        this.pageId = pageId;

    }

    /**
     * Returns without a dialog once the presenter is disposed, so nothing is shown after teardown.
     */
    private void startDownload(final String audioFileName, final String audioUrl,
                               final ConfirmCallback confirmCallback) {
        if (isDisposed()) {
            return;
        }
        final AppDialog downloadProgressDialog = createDownloadDialog();
        // True makes onDownloadFinished show the toast and dismiss this dialog.
        boolean showResult = true;
        downloadAudioFile(audioFileName, audioUrl, downloadProgressDialog, showResult, confirmCallback);
    }

    public void downloadAudioFile(String audioFileName, String audioUrl, final AppDialog downloadProgressDialog, final boolean showResult,
                                  final ConfirmCallback confirmCallback) {
        PageDownloader downloader = new PageDownloader(null);
        DownloadItem downloadItem = new DownloadItem(page.getId(), audioUrl, audioFileName);
        DownloadItem[] imageItems = new DownloadItem[] {downloadItem};
        // The download runs on the io scheduler and its callbacks run on the Android main thread,
        // so onDownloadFinished can touch dialogs and toasts.
        downloader.downloadAll(imageItems, false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<DownloadResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onNext(DownloadResult result) {
                        // Each emitted result reports through onDownloadFinished with its own
                        // success flag.
                        onDownloadFinished(showResult, downloadProgressDialog, result.isSuccess(), confirmCallback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed stream is logged and then reported as a failed download, so the
                        // callback still receives a result.
                        ErrorLogger.logThrowable(e);
                        onDownloadFinished(showResult, downloadProgressDialog, false, confirmCallback);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void promptAudioDownload(final String audioUrl, final String audioFileName,
                                    final ConfirmCallback confirmCallback) {
        // Cancelable: dismissing without pressing OK never starts a download and never calls
        // confirmCallback.
        new AlertDialogBuilder(getContext(), StringResourceIds.audio_file_not_found_download_message)
                .setCancelable(true)
                .setOkListener(() -> startDownload(audioFileName, audioUrl, confirmCallback))
                .show();
    }

    /**
     * If the user has already closed the progress dialog, no toast is shown, but confirmCallback
     * still gets the result, so it must be non-null. A disposed presenter skips all of it.
     */
    public final void onDownloadFinished(boolean showResult, AppDialog dialog, boolean success, ConfirmCallback confirmCallback) {
        if (isDisposed()) {
            return;
        }
        if (showResult && dialog != null && dialog.isShowing()) {
            showDownloadToast(success);
            dialog.dismiss();
        }
        confirmCallback.onResult(success);
    }

    /**
     * Shown at once. The returned dialog belongs to the caller, and onDownloadFinished dismisses
     * it.
     */
    public final AppDialog createDownloadDialog() {
        AppDialog dialog = new AlertDialogBuilder(getContext(), StringResourceIds.audio_file_downloading_message)
                .setCancelable(true)
                .setIndeterminate(false)
                .show();
        dialog.setCancelable(true);
        dialog.setProgress(100);
        return dialog;
    }

    public final void showDownloadToast(boolean success) {
        int messageId = success
                ? StringResourceIds.audio_download_success : StringResourceIds.audio_error_downloading;
        Toast.makeText(getContext(), messageId, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void setRefreshing(boolean refreshing) {
        if (isDisposed()) {
            return;
        }
        // A refresh only queries again after a language change or while no page is cached.
        if (page != null && TextUtils.equals(page.getLanguage(),
                getUserProfile().getCurrentLanguage())) {
            return;
        }

        // The result replaces the cached page, even when it is null.
        page = ContentPageDao.findPageByGroupAndLanguage(getRealm(), pageId,
                getUserProfile().getCurrentLanguage());
    }

}
