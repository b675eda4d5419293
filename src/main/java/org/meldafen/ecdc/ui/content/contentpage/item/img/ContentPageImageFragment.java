/*
 * Shows a content page as a swipeable image pager above a container of content items, with three
 * audio buttons and several action buttons. onCreateView reads the page arguments, inflates a
 * layout themed by item type, binds the views, and sets up the buttons and pager. restoreState
 * builds the download presenter, the audio presenter and the image page presenter from those same
 * fields and any saved view model. User actions go to the presenter or the audio presenter, and
 * the presenter drives the view back through the implemented interfaces. Page open and exit are
 * logged as loading hides and shows, and the presenter's UI state is saved when the fragment is
 * recreated.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.img;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import base.AppContext;

import app.analytics.PageLog;

import audio.AudioPagePresenter;
import audio.PageView;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import app.ui.binding.RegisterPagerBinding;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.cancellation.ConfirmCallback;

import contentpage.CurrentPageSource;

import contentviews.ContentItem2;

import app.audio.AudioPageView;

import app.html.ViewAdder;

import injection.SettingsThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

import imagepage.ContentPagePresenter;
import imagepage.ContentPageView;

import app.resources2.ColorIds;
import app.resources2.ConfigResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import app.resources.ContentPageMappings;


import progress.ProgressableView;

public class ContentPageImageFragment extends BaseContentFragment implements
  ContentPageView,
  SettingsThemeColors,
  PageView,
  AudioPageView,
  CurrentPageSource,
  ImagePagerAdapter.ImageClickListener,
  ImagePagerAdapter.ImageRetryListener {

  /**
   * Created in restoreState. Many handlers call it without a null check, so they assume
   * restoreState has already run.
   */
  public ContentPagePresenter presenter;
  @BindView(org.meldafen.ecdc.R.id.pager_content_images)
  public ViewPager imagesViewPager;
  @BindView(org.meldafen.ecdc.R.id.text_title)
  public TextView titleTv;
  @BindView(org.meldafen.ecdc.R.id.button_audio_1)
  public ProgressableFloatingActionButton buttonPlayAudio1;
  @BindView(org.meldafen.ecdc.R.id.button_audio_2)
  public ProgressableFloatingActionButton buttonPlayAudio2;
  @BindView(org.meldafen.ecdc.R.id.button_audio_3)
  public ProgressableFloatingActionButton buttonPlayAudio3;
  @BindView(org.meldafen.ecdc.R.id.content_container)
  public ViewGroup contentContainer;
  public app.audio.AudioPagePresenter downloader;
  /**
   * These defaults of -1 stay until onCreateView finds the matching arguments.
   */
  public int itemId = -1;
  public int itemGroupId = -1;
  public int itemType = -1;
  public int dayNumber;
  public ViewDataBinding binding;
  public AudioPagePresenter audioController;
  /**
   * The order matches the indices passed to playAt: element 0 is button 1, through element 2 for
   * button 3.
   */
  public List<ProgressableView> playAudioButtons;
  public ImagePagerAdapter pagerAdapter;
  public ViewGroup rootView;
  public String transitionName;

  public ContentPageImageFragment() {
  }

  /**
   * A config flag makes the color transparent; otherwise it comes from the theme mapping for the
   * item type.
   */
  @Override
  public int getSettingsColor() {
    return getResources()
      .getBoolean(ConfigResources.config_many_screens_transparent_toolbar)
      ? ColorIds.transparent : ContentPageMappings.themeColor(itemType);
  }

  /**
   * The page's own day number wins unless it is 0, in which case the argument value is used. For
   * example, page day 0 with argument 5 logs 5, and page day 3 logs 3.
   */
  public void logPageOpen() {
    if (presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isValid()) {
      int dayNumber = presenter.getContentPage().getDayNumber() == 0 ? this.dayNumber : presenter.getContentPage().getDayNumber();
      PageLog.sendPageAnnouncement(getContext(), presenter.getContentPage(), dayNumber);
    }
  }

  @Override
  public ContentPage getCurrentPage() {
    return presenter != null ? presenter.getContentPage() : null;
  }

  @Override
  public int getCurrentImageIndex() {
    return imagesViewPager.getCurrentItem();
  }

  /**
   * The inflated binding must be a RegisterPagerBinding or the cast fails. Pending bindings run at
   * once, so the view shows the model right away.
   */
  @Override
  public void bindViewModel(app.content.ContentItem2 viewModel) {
    ((RegisterPagerBinding) binding).setViewModel(viewModel);
    binding.executePendingBindings();
  }

  @Override
  public void showNextImage() {
    // Moves forward only while a next page exists. With 3 images and current item 2, 3 > 3 is
    // false, so the pager stays put.
    if (pagerAdapter.getCount() > imagesViewPager.getCurrentItem() + 1) {
      imagesViewPager.setCurrentItem(imagesViewPager.getCurrentItem() + 1, true);
    }
  }

  @Override
  public void setHeaderImageAt(int index, boolean success) {
    //NOP
  }

  @Override
  public void hideLoading() {
    // Loading finishing counts as the page opening.
    super.hideLoading();
    logPageOpen();
  }

  @Override
  public boolean shouldInterceptBack() {
    return false;
  }

  @Override
  public void retryLoad(int position, ConfirmCallback callback) {
    presenter.downloadImage(position, callback);
  }

  @Override
  public void showLoading() {
    // Loading starting again counts as leaving the page.
    super.showLoading();
    logPageExit();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The rating action is consumed even when no presenter exists yet.
    if (item.getItemId() == ViewIds.action_rating) {
      if (presenter != null) {
        presenter.promptRating(getItemGroupId());
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setLoading(boolean loading) {

  }

  @Override
  public boolean isToolbarHidden() {
    return presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isTimedPage();
  }

  @Override
  public int getImageCount() {
    return pagerAdapter.getCount();
  }

  @Override
  public void showPreviousImage() {
    // Stops at the first image instead of moving to a negative index.
    if (imagesViewPager.getCurrentItem() > 0) {
      imagesViewPager.setCurrentItem(imagesViewPager.getCurrentItem() - 1, true);
    }
  }

  @Override
  public Presenter getPresenter() {
    return presenter;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    // The view model is read from the same key that onSaveInstanceState writes. A null bundle gives a null view
    // model.
    app.content.ContentItem2 viewModel = savedInstanceState == null ? null : (app.content.ContentItem2) savedInstanceState.getParcelable("PARAM_VIEW_MODEL");
    // The activity must be an AppContext. itemId, itemGroupId and dayNumber come from the fields
    // that onCreateView fills. The same downloader instance is shared by the audio presenter and
    // the page presenter.
    AppContext context = (AppContext) getActivity();
    app.audio.AudioPagePresenter downloadPresenter = downloader = new app.audio.AudioPagePresenter(context, this, itemId, itemGroupId);
    AudioPagePresenter audioPresenter = audioController = new AudioPagePresenter(context, this, downloadPresenter, itemId, itemGroupId, dayNumber, 48);
    presenter = new ImagePagePresenter(context, this, viewModel, itemGroupId, audioPresenter, downloader);
  }

  @Override
  public String getSubtitle() {
    return presenter.getTitle();
  }

  public int getItemGroupId() {
    return itemGroupId;
  }

  @Override
  public int getAccentColor() {
    return ColorIds.colorAppThemeBlueDark;
  }

  @Override
  public void showPage(ContentPage page, String label) {
    // The request carries the page's group id as count, its type as section id, its display type,
    // and the label as title, and is marked not visible.
    NavigationRequest request = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true);
    request.setCount(page.getGroupId());
    request.setSectionId(page.getType());
    request.setDisplayType(page.getDisplayType());
    request.setVisible(false);
    request.setTitle(label);
    MainNavigator.postNavRequest(request);
  }

  public final void initPlayAudioButtons() {
    playAudioButtons = new ArrayList<>(Arrays.asList(buttonPlayAudio1, buttonPlayAudio2, buttonPlayAudio3));
  }

  @Override
  public List<ProgressableView> getDetailItems() {
    return playAudioButtons;
  }

  /**
   * The fragment acts as all three listeners of the adapter. Page changes reach the presenter only
   * while the fragment is added and has a presenter.
   */
  public final void setupPager() {
    pagerAdapter = new ImagePagerAdapter(getContext(), this, this, this);
    imagesViewPager.setAdapter(pagerAdapter);
    imagesViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrollStateChanged(int state) {
      }

      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //NOP
      }

      @Override
      public void onPageSelected(int position) {
        if (isAdded() && ContentPageImageFragment.this.presenter != null) {
          ContentPageImageFragment.this.presenter.onImagePageChanged(position);
        }
      }
    });
  }

  @Override
  public void setImagesVisible(boolean isVisible) {
    imagesViewPager.setVisibility(isVisible ? View.VISIBLE : View.GONE);
  }

  @Override
  public void showItems(List<ContentItem2> items, int textSize) {
    // Old views are removed first, so each call replaces the content instead of adding to it.
    contentContainer.removeAllViews();
    new ViewAdder(getContext(), presenter).addViewsTo(contentContainer, items, textSize);
  }

  @Override
  public void onImageClick(int position) {
    presenter.onImageSelected(position);
  }

  @Override
  public Screen getScreen() {
    return Screen.CONTENT_PAGE_SINGLE;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    Bundle args = getArguments();
    // Missing arguments leave the -1 and 0 defaults in place.
    if (args != null) {
      titleText = args.getString("PARAM_STATIC_TITLE");
      subtitleText = args.getString("PARAM_STATIC_SUB_TITLE");
      itemId = args.getInt("PARAM_ITEM_ID", -1);
      itemGroupId = args.getInt("PARAM_ITEM_GROUP_ID", -1);
      itemType = args.getInt("PARAM_ITEM_TYPE", -1);
      dayNumber = args.getInt("PARAM_DAY_NUMBER", 0);
      transitionName = getArguments().getString("PARAM_TRANSITION_NAME");
    }
    // The inflater is cloned with a theme chosen by item type, so the layout takes that type's
    // colors.
    rootView = (ViewGroup) (binding = DataBindingUtil.inflate(inflater.cloneInContext(new ContextThemeWrapper(getActivity(),
      ContentPageMappings.themeForType(itemType))), LayoutIds.content_page_item_fragment_item_img, container, false)).getRoot();
    unbinder = ButterKnife.bind(this, rootView);

    // setTransitionName exists only from Lollipop on, so older devices skip this step.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      titleTv.setTransitionName(transitionName);
    }

    super.setHasOptionsMenu(true);
    // The buttons and the pager need the bound views, so these calls come after ButterKnife.bind.
    initPlayAudioButtons();
    setupPager();

    return rootView;
  }

  @OnClick(org.meldafen.ecdc.R.id.image_back_button)
  public void onImageBackButtonClicked() {
    Activity activity = getActivity();
    if (null != activity) {
      activity.onBackPressed();
    }
  }

  @Override
  public void setImagePaths(List<String> imagePaths) {
    pagerAdapter.setImagePaths(imagePaths);
    pagerAdapter.notifyDataSetChanged();
  }

  @Override
  public void setTextSize(int textSize) {
    // Only direct TextView children are resized; views nested inside child groups keep their size.
    for (int x = 0; x < contentContainer.getChildCount(); x++) {
      View view = contentContainer.getChildAt(x);
      if (view instanceof TextView) {
        ((TextView) view).setTextSize(textSize);
      }
    }
  }

  @Override
  public void bindImageAt(int position) {
    // Finds the pager child whose tag equals the boxed position and passes it to the adapter with
    // that position.
    View imageView = imagesViewPager.findViewWithTag(position);
    pagerAdapter.bindImage(imageView, position);
  }

  @Override
  public void shareContent() {
    //NOP
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  @OnClick(org.meldafen.ecdc.R.id.image_last)
  public void onLastImageClicked() {
    showPreviousImage();
  }

  @OnClick(org.meldafen.ecdc.R.id.image_next)
  public void onNextImageClicked() {
    showNextImage();
  }

  @OnClick(org.meldafen.ecdc.R.id.image_linked_theory)
  public void onTheoryImageClicked() {
    presenter.onReferenceClick();
  }

  @OnClick(org.meldafen.ecdc.R.id.button_youtube)
  public void onYoutubeClicked() {
    presenter.onShareYoutube();
  }

  @OnClick(org.meldafen.ecdc.R.id.button_music)
  public void onMusicClicked() {
    presenter.openPage();
  }

  @OnClick(org.meldafen.ecdc.R.id.button_audio_1)
  public void onPlayAudio1Pressed() {
    // Indices 0 to 2 match the order in playAudioButtons.
    audioController.playAt(0);
  }

  @OnClick(org.meldafen.ecdc.R.id.button_audio_2)
  public void onPlayAudio2Pressed() {
    audioController.playAt(1);
  }

  @OnClick(org.meldafen.ecdc.R.id.button_audio_3)
  public void onPlayAudio3Pressed() {
    audioController.playAt(2);
  }

  public void logPageExit() {
    if (presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isValid()) {
      // Uses the same day number fallback as logPageOpen.
      int dayNumber = presenter.getContentPage().getDayNumber() == 0 ? this.dayNumber : presenter.getContentPage().getDayNumber();
      PageLog.sendPageUpdate(getContext(), presenter.getContentPage(), dayNumber);
    }
  }

  @Override
  public void onSaveInstanceState(Bundle bundle) {
    super.onSaveInstanceState(bundle);
    // Stored under the key that restoreState reads. Nothing is stored when there is no presenter
    // or no UI state.
    if (presenter != null && presenter.getUiState() != null) {
      bundle.putParcelable("PARAM_VIEW_MODEL", presenter.getUiState());
    }
  }
}
