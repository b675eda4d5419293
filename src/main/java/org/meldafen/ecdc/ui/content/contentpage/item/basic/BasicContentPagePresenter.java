/*
 * Drives a content page screen. setRefreshing looks up the page for the group and the current
 * language, builds or reuses its page state, and then calls loadContent. loadContent parses the
 * page text into items off the main thread and resolves the header image. Two flags, contentLoaded
 * and headerReady, are set on separate paths, and the list is refreshed only once both are true.
 * The audio, download and optional panel collaborators are refreshed and stopped along with the
 * presenter, and font size changes and sync completion arrive over EventBus on the main thread.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.basic;

import android.text.TextUtils;
import android.widget.Toast;

import base.AppContext;

import app.analytics.ContentEventLog;
import app.analytics.PageLog;

import audio.AudioPagePresenter;

import contentpage.PageViewTracker;

import contentviews.ContentItem2;

import app.data.realm.ContentPageDao;
import app.data.realm.SavedStateQueries;

import data.ValueHolder;

import io.reactivex.disposables.Disposable;


import app.holder.FlagHolder;
import app.holder.IndexHolder;

import app.home2.HomeListView;

import app.html.DisplayableGenerator;

import java.util.List;

import app.logging.ErrorLogger;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;

import app.contentpage.ContentPageState;
import app.contentpage.ContentPageStateFactory;

import app.prefs.AppPrefs;

import io.reactivex.Observable;

import app.replace.LocalizedStrings;
import app.replace.ReplacementFormatter;

import app.resources2.ConfigResources;
import app.resources2.DimenResources;
import app.resources2.StringResourceIds;

import io.reactivex.schedulers.Schedulers;

import app.share.ShareHelper;

import app.content2.ContentPageUtils;

import app.today.TodayContentPresenter;

import app.format.TextUtils2;
import app.format.ViewUtils;

public class BasicContentPagePresenter extends PageViewTracker {

  public int groupId;
  public ContentPageState pageModel;
  public List<ContentItem2> items;
  public HomeListView pageView;
  public ContentPageStateFactory pageModelFactory;
  public boolean linkedPageMode;
  public AudioPagePresenter audioController;
  public TodayContentPresenter optionalPanel;
  public app.audio.AudioPagePresenter downloader;
  /**
   * Position waiting for the view to confirm it; 0 means nothing is pending.
   */
  public int pendingScrollPosition;
  public boolean useCompactLayout;
  public boolean contentLoaded;
  public boolean headerReady;

  public BasicContentPagePresenter(AppContext ctx, HomeListView view,
                                   ContentPageState pageModel, int itemId, int groupId, boolean linkedPageMode, AudioPagePresenter
                                       audioController, TodayContentPresenter optionalPanel, app.audio.AudioPagePresenter
                                       downloader, int pendingScrollPosition, int gravity) {
    super(ctx, view);
    this.groupId = groupId;
    this.pageView = view;
    this.pageModel = pageModel;
    pageModelFactory = new ContentPageStateFactory(ctx, getUserProfile());
    this.linkedPageMode = linkedPageMode;
    this.audioController = audioController;
    this.optionalPanel = optionalPanel;
    this.downloader = downloader;
    this.pendingScrollPosition = pendingScrollPosition;
    // True only when gravity is exactly 80; any other value gives the non-compact layout.
    this.useCompactLayout = gravity == 80;

  }

  /**
   * Maps the rating stored at index 0 of the saved state to an angle: GOOD gives 180 and every
   * other rating gives 0.
   */
  public static int getRotationForRating(SavedState savedState) {
    switch (savedState.getUserRating(0)) {
      case GOOD:
        return 180;
      default:
        return 0;
    }
  }

  /**
   * Ignored once the view is inactive, so a late parse result never touches a torn-down view.
   * Otherwise it keeps the items, which makes later loadContent calls skip parsing, and marks
   * content as loaded.
   */
  private void onItemsLoaded(List items) {
    if (!pageView.isActive())
      return;
    this.items = items;
    int textSize = AppPrefs.FontPrefs.getFontSize(getContext());
    pageView.showItems(items, textSize);
    resetScrollPosition();
    setContentLoaded(true);
  }

  /**
   * A failed resolve starts a download, but the header is still marked ready at once, so the list
   * refresh does not wait for the download.
   */
  private void onHeaderImageResolved(boolean success) {
    if (!pageView.isActive())
      return;

    if (!success) {
      downloadHeaderImage();
    }
    setHeaderReady(true);
    resetScrollPosition();
  }

  /**
   * After a successful download the stored image is shown by path with no callback, so a second
   * failure cannot loop back into another download. On failure only the progress is hidden.
   */
  private void onHeaderDownloadFinished(boolean success) {
    if (!pageView.isActive())
      return;

    if (success && currentPage != null) {
      String root = getContext().getFilesDir().toString();
      String imagePath = ContentPageUtils.getImageUrl(root, currentPage.getId(), currentPage.getHeaderImageUrl());

      pageView.showDialog(imagePath, null);
    } else {
      pageView.hideProgress();
    }
  }

  /**
   * Runs on the main thread after parsing, and replaces localised placeholders in the items for
   * the user's language before the callback sees them. A null list is dropped and the callback is
   * never called.
   */
  private void onItemsParsed(ItemsCallback itemsCallback, List list)
    throws Exception {
    if (!pageView.isActive())
      return;
    if (list == null) return;

    ReplacementFormatter formatter = new ReplacementFormatter(
      new LocalizedStrings(getContext()), getUserProfile().getCurrentLanguage());
    formatter.applyTo(getContext(), list, getUserProfile());
    itemsCallback.onItemsReady(list);
  }

  public final void bindPageState(ContentPageState model) {
    pageView.showTutorial(model);
  }

  /**
   * Returns null instead of an invalid page, so callers need only a null check.
   */
  public ContentPage getContentPage() {
    return currentPage != null && currentPage.isValid() ? currentPage : null;
  }

  /**
   * Both flag setters call this, so whichever of items or header finishes second triggers the one
   * refresh.
   */
  public final void updateReadyState() {
    if (!contentLoaded || !headerReady)
      return;

    pageView.refreshList();
  }

  /**
   * Clears the pending position only once the view reports it selectable; a pending 0 counts as
   * nothing pending.
   */
  public final void resetScrollPosition() {
    if (pendingScrollPosition != 0 && pageView.isPositionSelectable(pendingScrollPosition)) {
      pendingScrollPosition = 0;
    }
  }

  /**
   * Fills the share template with the page text (empty for a missing or invalid page) and the
   * user's display name. It then replaces placeholders without bold and flattens the HTML result
   * to plain text.
   */
  public String buildShareText() {
    ReplacementFormatter formatter = new ReplacementFormatter(new LocalizedStrings(getContext()),
      getUserProfile().getCurrentLanguage());
    formatter.setBold(false);
    String shareText = getFormattedString(StringResourceIds.share_activity, currentPage != null && currentPage.isValid() ? currentPage.getText() : "", getUserProfile().getDisplayName());
    shareText = formatter.replaceAll(shareText, null);
    shareText = TextUtils2.fromHtml(shareText).toString();
    return shareText;
  }

  public final int getTitleTextSize() {
    return ViewUtils.getScaledDimension(getContext(), DimenResources.content_page_title_text_size);
  }

  public ContentPageState getPageModel() {
    return pageModel;
  }

  /**
   * When items are already held, both flags are set at once, so a repeat refresh redraws without
   * parsing again. Otherwise the text is parsed only when the page state shows no text button and
   * the text is non-empty; in every other case content counts as loaded with no items. The header
   * image is loaded either way.
   */
  public final void loadContent() {
    if (currentPage == null) {
      return;
    }

    if (linkedPageMode) {
      updateChildPageLink();
    }

    if (items == null) {
      if (!pageModel.isShowTextButton() && !TextUtils.isEmpty(currentPage.getText())) {
        fetchItems(currentPage.getText(), items -> onItemsLoaded(items));
      } else {
        setContentLoaded(true);
      }
      loadHeaderImage();
    } else {
      setContentLoaded(true);
      setHeaderReady(true);
    }
  }

  /**
   * The image path is built from the app files directory, the page id and the header URL. With no
   * header URL the header counts as ready at once.
   */
  public final void loadHeaderImage() {
    if (currentPage != null && currentPage.getHeaderImageUrl() != null) {
      String root = getContext().getFilesDir().toString();
      String imagePath = ContentPageUtils.getImageUrl(root, currentPage.getId(), currentPage.getHeaderImageUrl());
      pageView.showDialog(imagePath, resolved -> onHeaderImageResolved(resolved));
    } else {
      pageView.setRefreshing(false);
      setHeaderReady(true);
    }
  }

  @Override
  public void setRefreshing(boolean refreshing) {
    // A disposed presenter does nothing. The page is looked up again when none is held or when its
    // language differs from the user's current language, for example after the user switches
    // language. A page that is found clears the old state, so everything below is rebuilt.
    if (isDisposed())
      return;

    if (currentPage == null || !TextUtils.equals(currentPage.getLanguage(), getUserProfile().getCurrentLanguage())) {
      currentPage = ContentPageDao.findPageByGroupAndLanguage(getRealm(), groupId, getUserProfile().getCurrentLanguage());
      if (currentPage == null) {
        new StringBuilder().append("Error: cannot find content page for groupId ").append(groupId)
          .append(" and language ").append(getUserProfile().getCurrentLanguage())
          .append(", navigating HOME instead.");
        // No page exists for this group and language, so the user is told, sent to the home
        // screen, and nothing below runs.
        Toast.makeText(getContext(), StringResourceIds.page_not_found, Toast.LENGTH_SHORT).show();
        navigateHome();
        return;
      }
      resetPageState();
    }

    // Page state is built from the saved state only when none exists, that is on the first refresh
    // or after resetPageState.
    if (pageModel == null) {
      SavedState savedState = SavedStateQueries.findByPageId(getRealm(), currentPage.getId());
      pageModel = pageModelFactory.create(currentPage, savedState, useCompactLayout, getTitleTextSize());
    }
    bindPageState(pageModel);
    loadContent();
    // audioController and downloader are called without a null check, so they must be supplied;
    // optionalPanel may be null.
    audioController.setRefreshing(refreshing);
    if (optionalPanel != null) {
      optionalPanel.setRefreshing(refreshing);
    }
    downloader.setRefreshing(refreshing);
    pageModel.setTitleTextSize(getTitleTextSize());
  }

  public final void navigateHome() {
    MainNavigator.postNavRequest(new NavigationRequest(Screen.HOME, true));
  }

  /**
   * When the config flag is on, a back arrow animation is recorded and a FlagHolder event is
   * posted. In linked mode the view's loading state is returned; otherwise the optional panel is
   * stopped and false is returned.
   */
  public boolean handleBack() {
    if (getContext().getResources().getBoolean(ConfigResources.config_go_to_activity_on_app_start)) {
      AppPrefs.StartupPrefs.setBackArrowAnimation(getContext(), true);
      EventBus.getDefault().post(new FlagHolder(true));
    }
    if (linkedPageMode) {
      return pageView.isLoading();
    } else {
      if (optionalPanel != null) {
        optionalPanel.onStop();
      }
      return false;
    }
  }

  public void updateHeaderImage() {
    if (currentPage == null) {
      return;
    }
    if (currentPage.getHeaderImageUrl() != null) {
      String root = getContext().getFilesDir().toString();
      String imagePath = ContentPageUtils.getImageUrl(root, currentPage.getId(), currentPage.getHeaderImageUrl());
      int textColor = pageView.getAccentColor();
      pageView.showImage(imagePath, textColor);
      // Page start is logged only for pages with a positive day number.
      if (currentPage.getDayNumber() > 0) {
        ContentEventLog.logPageStart(currentPage, getContext());
      }
    }
  }

  //EventBus methods
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFontSizeChangedEvent(IndexHolder e) {
    applyFontSize();
  }

  @Override
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSyncFinishedEvent(ValueHolder valueHolder) {
    // A finished sync refreshes the page with the refreshing flag set to false.
    setRefreshing(false);
  }

  /**
   * Fetches the header image into the page's image directory through the downloader and reports
   * the result to onHeaderDownloadFinished.
   */
  public final void downloadHeaderImage() {
    if (currentPage == null) return;

    String imageUrl = currentPage.getHeaderImageUrl();
    String root = getContext().getFilesDir().toString();
    String dirname = ContentPageUtils.getImageDir(root, currentPage.getId());
    downloader.downloadAudioFile(dirname, imageUrl, null, false,
      success -> onHeaderDownloadFinished(success));
  }

  /**
   * Parsing runs on the io scheduler and the result arrives on the Android main thread. The
   * subscription is added to the inherited disposables.
   */
  public void fetchItems(String content, ItemsCallback callback) {
    Disposable disposable = Observable
      .fromCallable(new DisplayableGenerator().generateDisplayablesAsync(content))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe(list -> onItemsParsed(callback, list));
    disposables.add(disposable);
  }

  /**
   * The child link is shown only in linked mode, and only when the page has a child and that child
   * exists in the store. A child id with no stored page is logged and the link is hidden.
   */
  public final void updateChildPageLink() {
    if (currentPage == null || !linkedPageMode) {
      pageView.setChildPageLinked(false);
      return;
    }

    if (currentPage.hasChildPage()) {
      int childPageId = currentPage.getFirstChildId();
      if (ContentPageDao.findPageById(getRealm(), childPageId) != null) {
        pageView.setChildPageLinked(true);
        pageView.updateItem(currentPage.getFirstChildId(), currentPage.getGroupId());
      } else {
        ErrorLogger.logMessage("childPage is null, while we do have a linked id. Parent: " + currentPage.getId() + ", child " + childPageId);
        pageView.setChildPageLinked(false);
      }
    } else {
      pageView.setChildPageLinked(false);
    }
  }

  /**
   * Clearing the items and both flags makes the next loadContent parse the text and resolve the
   * header again.
   */
  public final void resetPageState() {
    pageModel = null;
    items = null;
    contentLoaded = false;
    headerReady = false;
  }

  @Override
  public void stop() {
    // The base presenter stops first, then each collaborator; optionalPanel is skipped when null.
    super.stop();
    audioController.stop();
    if (optionalPanel != null) {
      optionalPanel.stop();
    }
    downloader.stop();
  }

  public void sharePage() {
    if (currentPage == null) {
      return;
    }
    ShareHelper.shareText(getContext(), currentPage.getTitle(), buildShareText());
    PageLog.logPageViewed(currentPage, getContext());
  }

  public final void setContentLoaded(boolean contentLoaded) {
    this.contentLoaded = contentLoaded;
    updateReadyState();
  }

  public final void setHeaderReady(boolean headerReady) {
    this.headerReady = headerReady;
    updateReadyState();
  }

  /**
   * pageModel is used without a null check, so setRefreshing must have set it first.
   */
  public final void applyFontSize() {
    int textSize = AppPrefs.FontPrefs.getFontSize(getContext());
    pageView.scrollToPosition(textSize);
    pageModel.setTitleTextSize(getTitleTextSize());
  }

  /**
   * Receives the formatted items from onItemsParsed.
   */
  public interface ItemsCallback {
    void onItemsReady(List<ContentItem2> items);
  }
}
