/*
 * Drives an image content page for one group id: it looks up the page for the user's current
 * language, builds or reuses a view model, binds it to the view, parses the page text off the main
 * thread into displayable items, and hands the image paths to the view. setRefreshing is the main
 * entry point. It reloads the page when none is loaded or the language has changed, then refreshes
 * the two helper presenters. currentPage, viewModel and referencePage are shared state that the
 * click, share and navigation handlers read, and most of those handlers return early while no page
 * is loaded. EventBus events for font size and sync end rerun the font update and the refresh on
 * the main thread.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.img;

import android.text.TextUtils;
import android.widget.Toast;

import app.analytics.ContentEventLog;
import base.AppContext;
import app.audio.AudioPagePresenter;
import app.cancellation.ConfirmCallback;
import app.content2.ContentPageUtils;
import contentpage.PageViewTracker;
import app.data.realm.ContentPageDao;
import app.data.realm.SavedStateQueries;
import app.dialog.AlertDialogBuilder;
import app.holder.IndexHolder;
import app.html.DisplayableGenerator;
import imagepage.ContentPagePresenter;
import imagepage.ContentPageView;
import app.resources.ContentPageMappings;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.content.ContentItem2;
import app.content.ContentItemFactory;
import app.prefs.AppPrefs;
import app.replace.LocalizedStrings;
import app.replace.ReplacementFormatter;
import app.resources2.DimenResources;
import app.resources2.StringResourceIds;
import data.ValueHolder;
import app.format.ListUtils;
import app.format.ViewUtils;
import app.format.YoutubeUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;

public class ImagePagePresenter extends PageViewTracker implements ContentPagePresenter {

    public int groupId;
    /**
     * First child page of type 15, picked in loadPageForGroup. It stays null when no child has
     * that type, and onReferenceClick then shows a toast instead of navigating.
     */
    public ContentPage referencePage;
    public ContentItem2 viewModel;
    public ContentItemFactory viewModelBuilder;
    public ContentPageView view;
    /**
     * Refreshed and stopped together with this presenter.
     */
    public audio.AudioPagePresenter mediaController;
    /**
     * Also used to fetch a missing image into the page's image directory; its result comes back
     * through notifyImageDownloaded.
     */
    public AudioPagePresenter imageDownloader;
    
    public interface ImageListCallback {
      void onImagesLoaded(List<contentviews.ContentItem2> result);
    }
    
    public ImagePagePresenter(AppContext context, ContentPageView pageView, ContentItem2 viewModel, int groupId, audio.AudioPagePresenter mediaController, AudioPagePresenter imageDownloader) {
        super(context, pageView);
        this.groupId = groupId;
        this.view = pageView;
        this.viewModel = viewModel;
        // Built once, with the profile as it is at construction time.
        this.viewModelBuilder = new ContentItemFactory(context, getUserProfile());
        this.mediaController = mediaController;
        this.imageDownloader = imageDownloader;
    }

    @Override
    public ContentItem2 getUiState() {
        return viewModel;
    }

    @Override
    public void setRefreshing(boolean isRefresh) {
        
        // Reloads when there is no page yet or when the page's language differs from the
        // profile's. For example, if the page is "en" and the user switches to "de", the old view
        // model is dropped and the page is looked up again.
        if (currentPage == null || !TextUtils.equals(currentPage.getLanguage(), getUserProfile().getCurrentLanguage())) {
            // The view model is cleared only when an old page existed, so a view model passed to
            // the constructor survives the first load.
            if (currentPage != null) viewModel = null;
            loadPageForGroup();
        }
        
        // The lookup failed, and loadPageForGroup has already shown a toast and asked for
        // navigation home.
        if (currentPage == null) return;

        // The view model is built once per loaded page. Later refreshes of the same page reuse it.
        if (viewModel == null) {
            SavedState state = SavedStateQueries.findByPageId(getRealm(), currentPage.getId());
            final ContentPage firstChildPage = ContentPageUtils.getFirstChildPage(getRealm(), currentPage);
            // The has-children flag is true when a first child page exists. The saved state is
            // passed on exactly as the query returned it.
            viewModel = viewModelBuilder.createItem(currentPage, referencePage, firstChildPage != null, state, getTextSize());
        }

        setViewModel(viewModel);
        loadPageText();
        loadImages();
        mediaController.setRefreshing(isRefresh);
        imageDownloader.setRefreshing(isRefresh);

        // Reapplied on every refresh so that a reused view model picks up the current title
        // dimension.
        viewModel.setTitleTextSize(getTextSize());
    }

    
    /**
     * View text follows the user's font preference, while the title follows the scaled dimension
     * resource, which does not depend on that preference.
     */
    public final void updateFontSize() {
        final int fontSize = AppPrefs.FontPrefs.getFontSize(getContext());
        view.setTextSize(fontSize);
        viewModel.setTitleTextSize(getTextSize());
    }
    
    
    public final void loadPageForGroup() {
           
        // The result replaces currentPage even when it is null.
        currentPage = ContentPageDao.findPageByGroupAndLanguage(getRealm(), groupId, getUserProfile().getCurrentLanguage());
            
        if (currentPage == null) {
            new StringBuilder().append("Error: cannot find content page for groupId ").append(groupId).append(" and language")
                    .append(getUserProfile().getCurrentLanguage()).append(", navigating HOME instead");
            // On a miss the user sees a toast and goes home, and referencePage keeps its earlier
            // value.
            Toast.makeText(getContext(), StringResourceIds.page_not_found, Toast.LENGTH_SHORT).show();
            navigateHome();
        }
        else {
              // Child ids become an integer array for the query, and the first returned page of
              // type 15 becomes the reference, or null if there is none.
              List<ContentPage>  reference_pages = ContentPageDao.queryPagesByIds(getRealm(), ListUtils.toIntegerArray(currentPage.getChildPageIdsAsList()));
              referencePage = ContentPageUtils.findFirstOfType(new ArrayList<>(reference_pages), 15);
        }
    }
    
    public final void navigateHome() {
        MainNavigator.postNavRequest(new NavigationRequest(Screen.HOME, true));
    }


    public final int getTextSize() {
        return ViewUtils.getScaledDimension(getContext(), DimenResources.content_page_title_text_size);
    }
    
    public final void setViewModel(ContentItem2 viewModel) {
        view.bindViewModel(viewModel);
    }
    
    public final void loadPageText() {
        
        if (currentPage == null) return;
        
        // Parsing runs asynchronously, and the finished items reach showImages on the main thread.
        parseText(currentPage.getText(), this::showImages);
    }

    @Override
    public void onReferenceClick() {

        if (currentPage == null) return;

        // The event is logged even when no reference page exists.
        ContentEventLog.logPageCopy(currentPage, getContext());
        if (referencePage == null) {
            view.showToast(StringResourceIds.message_referenced_page_not_found);
        } else {
            // The current page's reference string goes along so the target page can locate it.
            view.showPage(referencePage, currentPage.getReference());
        }
    }

    @Override
    public String getTitle() {
        if (currentPage != null && currentPage.isValid()) {
            // Builds a breadcrumb of the form "activity selection label > theme title > type
            // name". It returns null when no valid page is loaded.
            return getString2(StringResourceIds.activity_selection) + " > " + currentPage.getTheme().getTitle() + " > " + getString2(ContentPageMappings.typeName(currentPage.getType()));
        }
        return null;
    }

    @Override
    public void onShareYoutube() {

        // The dialog appears only when the view model has a link. The video id is extracted before
        // the dialog opens, and confirming passes it to the view.
        if (currentPage != null && currentPage.isValid() && viewModel.getLink() != null) {
            ContentEventLog.logPageRead(currentPage, getContext());

            final String videoId = YoutubeUtils.extractVideoId(viewModel.getLink());

            new AlertDialogBuilder(getContext(), StringResourceIds.youtube_data_message)
                    .setCancelable(true)
                    .setOkText(StringResourceIds.yes)
                    .setCancelText(StringResourceIds.no)
                    .setOkListener(() -> openYoutubeVideo(videoId))
                    .show();
        }

    }
    
    @Override
    public void onImageSelected(int index) {
        
        if (currentPage == null || currentPage.getImagesAsList().isEmpty()) 
          return;
          
        ContentEventLog.logPageStep(currentPage, index, getContext());
        // The local file path is built from the files directory, the page id and the image entry
        // at the given index.
        String imageUrl = ContentPageUtils.getImageUrl(getContext().getFilesDir().toString(), currentPage.getId(), currentPage.getImagesAsList().get(index));
        view.showImage(imageUrl, view.getAccentColor());
    }

    @Override
    public void onImagePageChanged(int position) {
      // Keeps the next and previous flags in step with the pager position.
      updateNavButtons();
    }
    
    @Override
    public void downloadImage(int position, final ConfirmCallback callback) {
        if (currentPage == null || currentPage.getImagesAsList().isEmpty()) 
          return;
          
      // The entry at this position is the download URL, and the destination is the page's image
      // directory.
      String url = currentPage.getImagesAsList().get(position);
      String dest = ContentPageUtils.getImageDir(getContext().getFilesDir().toString(), currentPage.getId());
      imageDownloader.downloadAudioFile(dest, url, null, false, res -> notifyImageDownloaded(callback, position, res));
    }
    
    /**
     * The caller is told the result first. Only on success does the view rebind that image slot so
     * the pager loads it again.
     */
    private void notifyImageDownloaded(ConfirmCallback callback, int imagePos, boolean res) {

        callback.onResult(res);

        if (res) 
            view.bindImageAt(imagePos);

    }
    
    public void parseText(String text, ImageListCallback callback) {
        
        // Generation runs on the computation scheduler and the result is delivered on the main
        // thread. The subscription is kept in disposables with the other subscriptions.
        final io.reactivex.disposables.Disposable disposable = Observable.fromCallable(new DisplayableGenerator().generateDisplayablesAsync(text))
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(list -> processImages(callback, list));
        
        disposables.add(disposable);
    }
    
    private void showImages(List<contentviews.ContentItem2> result) {
        
        if (!view.isActive()) return;
        
        // Items are shown two sizes below the font preference, so a preference of 16 gives 14.
        int fontSize = AppPrefs.FontPrefs.getFontSize(getContext()) - 2;

        view.showItems(result, fontSize);
    }
    
    private void openYoutubeVideo(String videoId) {
        view.openYoutube(videoId);
    }
    
    private void processImages(ImageListCallback callback, List<contentviews.ContentItem2> list) throws Exception {
        
        // Results are dropped if the view went inactive while parsing ran, or if the list is null.
        if (!view.isActive()) return;
        if (list == null) return;
        
        // Placeholders are replaced with localized text for the current language before the
        // callback runs.
        new ReplacementFormatter(new LocalizedStrings(getContext()), getUserProfile().getCurrentLanguage()).applyTo(getContext(), list, getUserProfile());

        callback.onImagesLoaded(list);
    }

    public final void loadImages() {

        if (currentPage == null) return;
        
        // A non-empty image list shows the pager and sets its paths; an empty list hides it.
        // Either way the navigation flags are updated.
        if (currentPage.getImagesAsList().size() > 0) {
            
            view.setImagesVisible(true);
            
            List<String> imageUrls = ContentPageUtils.getImageUrls(getContext(), currentPage.getId(), currentPage.getImagesAsList());
            view.setImagePaths(imageUrls);
        }
        else {
            view.setImagesVisible(false);
        }

        updateNavButtons();
    }
    
    public void updateNavButtons() {
        // Locked while the current image is not the last one, highlighted while it is not the
        // first. With 3 images: index 0 gives locked true and highlighted false, index 1 gives
        // both true, and index 2 gives locked false and highlighted true. With 0 images the bound
        // is -1, so locked is false.
        viewModel.setLocked(view.getCurrentImageIndex() < view.getImageCount() - 1);
        viewModel.setHighlighted(view.getCurrentImageIndex() > 0);
    }

    @Override
    public void onVisible() {
        view.logPageOpen();
    }

    @Override
    public void onHidden() {
        view.logPageExit();
    }

    @Override
    public void openPage() {
        if (currentPage != null && currentPage.isValid()) {
            // Opens the first child page, if one exists.
            ContentPage nextPage = ContentPageUtils.getFirstChildPage(getRealm(), currentPage);
            if (nextPage != null)
                view.showPage(nextPage, null);
        }
    }

    @Override
    public ContentPage getContentPage() {
        return currentPage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangedEvent(IndexHolder event) {
        updateFontSize();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(ValueHolder event) {
      // A finished sync reruns the non-refresh path, which reloads the page if the language no
      // longer matches.
      setRefreshing(false);
    }

    @Override
    public void stop() {
        // Runs the base stop first, then stops both helper presenters.
        super.stop();
        mediaController.stop();
        imageDownloader.stop();
    }
}
