/*
 * Shows one content page and the audio controls that go with it. onCreateView reads the item
 * arguments into fields, inflates either the bottom-sheet or the scrolling layout with a theme
 * picked by itemType, binds the views and hides the main content. restoreState then builds the two
 * audio presenters and a BasicContentPagePresenter from those same fields, so the arguments must
 * already be read by then, or the presenters get the -1 and 0 defaults. The presenter then drives
 * the page through the view callbacks below, which fill contentContainer, move the audio container
 * by rewriting ConstraintLayout constraints, and set the header image. Page analytics go through
 * PageLog and are skipped for pages with a day number of 1 or more when the
 * consume-on-audio-or-text flag is on.
 */
package org.meldafen.ecdc.ui.content.contentpage.item.basic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.resources2.ConfigResources;
import app.resources2.ColorIds;
import app.resources2.DimenResources;
import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;
import app.resources.ContentPageMappings;

import app.home2.HomeListView;
import injection.ToolbarTitles;
import injection.SettingsThemeColors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.today.TodayContentPresenter;

import audio.PageView;
import audio.AudioPagePresenter;
import app.audio.AudioPageView;

import app.ui.binding.ScrollPageBaseBinding;
import app.ui.binding.SheetBaseBinding;

import app.contentpage.ContentPageState;
import contentpage.CurrentPageSource;
import contentpage.HeaderImageLoader;
import app.analytics.PageLog;
import contentviews.ContentItem2;
import app.html.ViewAdder;
import app.navigation.Screen;
import app.cancellation.ConfirmCallback;
import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;
import base.AppContext;
import androidx.core.content.ContextCompat;
import progress.ProgressableView;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.common.view.ProgressableFloatingActionButton;

/**
 * Implements several view interfaces, so one instance is the view for the page presenter, the
 * audio presenters and the toolbar and theme lookups.
 */
public abstract class ContentPageItemFragment extends BaseContentFragment implements
        HomeListView, ToolbarTitles, SettingsThemeColors, PageView, AudioPageView, CurrentPageSource {

    @BindView(org.meldafen.ecdc.R.id.content_image)
    public ImageView headerImage;

    @BindView(org.meldafen.ecdc.R.id.text_title)
    public TextView titleTv;

    /**
     * Holds a SheetBaseBinding when supportsBottomSheet is true and a ScrollPageBaseBinding
     * otherwise; showTutorial casts it on that rule.
     */
    public ViewDataBinding binding;
    /**
     * Stays null unless the inflated layout has both the sheet and the peek bar; see
     * setupBottomSheet.
     */
    public BottomSheetBehavior bottomSheetBehavior;
    public BasicContentPagePresenter presenter;


    /**
     * This AudioPagePresenter and the one on the next line are different classes from different
     * packages; restoreState builds audioBinder first because both audioPlayer and presenter take
     * it.
     */
    public AudioPagePresenter audioPlayer;
    public app.audio.AudioPagePresenter audioBinder;

    /**
     * The annotation carries the peek bar id, but the binding class looks up bottomSheet and
     * bottomSheetPeekBar under separate ids, both optional, so each is null in a layout that lacks
     * it.
     */
    @Nullable
    @BindView(org.meldafen.ecdc.R.id.bottom_sheet_peek_bar)
    public ViewGroup bottomSheet, bottomSheetPeekBar;

    @Nullable
    @BindView(org.meldafen.ecdc.R.id.image_peek)
    public ImageView imagePeek;

    @Nullable
    @BindView(org.meldafen.ecdc.R.id.text_peek)
    public TextView textPeek;

    @BindView(org.meldafen.ecdc.R.id.container_audio)
    public ViewGroup containerAudio;

    @BindView(org.meldafen.ecdc.R.id.button_audio_1)
    public ProgressableFloatingActionButton buttonPlayAudio1;

    @BindView(org.meldafen.ecdc.R.id.button_audio_2)
    public ProgressableFloatingActionButton buttonPlayAudio2;

    @BindView(org.meldafen.ecdc.R.id.button_audio_3)
    public ProgressableFloatingActionButton buttonPlayAudio3;

    @BindView(org.meldafen.ecdc.R.id.content_page_main)
    public ConstraintLayout contentPageMain;

    @BindView(org.meldafen.ecdc.R.id.scrollView)
    public ScrollView scrollView;

    @BindView(org.meldafen.ecdc.R.id.content_container)
    public ViewGroup contentContainer;

    @BindView(org.meldafen.ecdc.R.id.button_container)
    public ConstraintLayout buttonContainer;

    @BindView(org.meldafen.ecdc.R.id.content_page_container)
    public RelativeLayout contentPageContainer;

    /**
     * Filled by setupAudioButtons in the order button 1, 2, 3, which matches the index each click
     * handler passes to playAt; null until then.
     */
    public List<ProgressableView> audioButtons;
    /**
     * Null-checked in onOptionsItemSelected but handed to the presenter as it is.
     */
    public TodayContentPresenter actionListener;

    /**
     * The peek arrow fades out and back in over half of this each (200 ms and 200 ms), while the
     * peek text fades over the whole 400 ms.
     */
    public int animationDuration = 400; // ms

    /**
     * -1 is the value when the argument is absent; itemType also picks the theme, toolbar color
     * and accent color.
     */
    public int itemId = -1;
    public int itemGroupId = -1;
    public int itemType = -1;
    /**
     * A Gravity constant read from the arguments, defaulting to Gravity.TOP.
     */
    public int audioButtonsPosition;
    /**
     * Read from saved state in onCreateView and passed to the presenter in restoreState, so a
     * later saveScrollPosition only takes effect on the next restoreState.
     */
    public int savedScrollPosition = 0;
    /**
     * Used as the day number for analytics when the page itself reports day 0.
     */
    public int dayNumber;

    public ViewGroup rootView2;
    public boolean supportsBottomSheet;
    public String transitionName;
    /**
     * getSubtitle returns staticTitle, while getTitle2 returns staticSubTitle; both win over
     * anything the page supplies.
     */
    public String staticTitle;
    public String staticSubTitle;

    /**
     * A null bundle, as on first creation, gives a null state and the presenter starts without a
     * saved page model; otherwise the model written by onSaveInstanceState is handed back.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        ContentPageState restoredState = savedInstanceState == null ?
                null : savedInstanceState.getParcelable("PARAM_VIEW_MODEL");

        // The cast throws ClassCastException if the host activity does not implement AppContext.
        AppContext appContext = (AppContext) getActivity();
        audioBinder = new app.audio.AudioPagePresenter(appContext, this, itemId, itemGroupId);
        audioPlayer = new AudioPagePresenter(appContext, this, audioBinder, itemId, itemGroupId, dayNumber, audioButtonsPosition);
        presenter = new BasicContentPagePresenter(appContext, this, restoredState, itemId, itemGroupId, supportsBottomSheet,
                audioPlayer, actionListener, audioBinder, savedScrollPosition, audioButtonsPosition);
    }

    /**
     * Checks go in order and the first match wins. For example, itemType 16 with the music flag on
     * gives transparent; itemType 5 with the many-screens flag on gives transparent and with it
     * off gives the theme color. With the many-screens flag on, types 16 and 3 that missed their
     * own flag keep the theme color.
     */
    @Override
    public int getSettingsColor() {
        if (itemType == 16 && getResources().getBoolean(ConfigResources.config_page_type_music_transparent_toolbar)) {
            return ColorIds.transparent;
        }
        if (itemType == 3 && getResources().getBoolean(ConfigResources.config_page_type_stories_transparent_toolbar)) {
            return ColorIds.transparent;
        }
        if (getResources().getBoolean(ConfigResources.config_many_screens_transparent_toolbar)) {
            if (itemType == 16 || itemType == 3) {
                return ContentPageMappings.themeColor(itemType);
            } else {
                return ColorIds.transparent;
            }
        } else {
            return ContentPageMappings.themeColor(itemType);
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        // Back is taken only when a presenter exists and its handleBack returns true.
        return presenter != null && presenter.handleBack();
    }

    /**
     * Gravity.BOTTOM moves the title under the header and the audio container under the first
     * bottom button container. Any other position pins the audio container to the top, except
     * while loading, when the layout is left as it is.
     */
    @Override
    public void setHeaderImageAt(int position, boolean loading) {
        if (position == Gravity.BOTTOM) {
            layoutTextBelowAudio();
            showAudioButtons();
        } else if (!loading) {
            hideAudioButtons();
        }
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public boolean isToolbarHidden() {
        // The toolbar is hidden only for timed pages.
        return presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isTimedPage();
    }

    @Override
    public void hideProgress() {
        // Shows the grey error placeholder in the header whenever the progress is hidden.
        headerImage.setImageResource(Drawable2.ic_placeholder_error_grey_48dp);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Logs a page share only for a valid page with a day number above 0, when the
        // consume-on-audio-or-text flag is on.
        if (presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isValid()
                && presenter.getContentPage().getDayNumber() > 0 && getContext() != null
                && getContext().getResources().getBoolean(ConfigResources.anal_activity_page_only_consume_on_audio_consumed_or_text_read)) {
            PageLog.logPageShared(presenter.getContentPage(), getContext());
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        showPageDetails();
    }

    /**
     * Sends the page announcement for a valid page. With the flag on, pages with day 1 or more are
     * skipped here.
     */
    public void showPageDetails() {
        if (presenter == null || presenter.getContentPage() == null || !presenter.getContentPage().isValid()) {
            return;
        }
        if (getResources().getBoolean(ConfigResources.anal_activity_page_only_consume_on_audio_consumed_or_text_read) &&
                presenter.getContentPage().getDayNumber() >= 1) {
            return; // don't report it here!
        }
        // For example, a page reporting day 0 while this.dayNumber is 7 is announced as day 7.
        int dayNumber = presenter.getContentPage().getDayNumber() == 0 ? this.dayNumber : presenter.getContentPage().getDayNumber();
        PageLog.sendPageAnnouncement(getContext(), presenter.getContentPage(), dayNumber);
    }

    @Override
    public void refreshList() {
        // onCreateView hides contentPageMain, so the first call fades it in from alpha 0; later
        // calls find it VISIBLE and do nothing.
        if (contentPageMain.getVisibility() == View.INVISIBLE) {
            contentPageMain.setAlpha(0f);
            contentPageMain.animate().alpha(1f).start();
            contentPageMain.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Adds a button-style child page into the child container with Gravity.TOP audio buttons and
     * day 0, unless a ContentPageItemFragment is already there, so repeated calls add at most one
     * child.
     */
    @Override
    public void updateItem(final int itemId, final int groupId) {
        FragmentManager f = getChildFragmentManager();
        if (f.findFragmentById(ViewIds.child_content_page_container) instanceof ContentPageItemFragment) {
            return;
        }
        FragmentTransaction txn = f.beginTransaction();
        txn.add(ViewIds.child_content_page_container,
                ContentPageItemButtonsFragment.newInstance()
                        .withItemArguments(itemId, groupId, supportsBottomSheet, Gravity.TOP, 0));
        txn.commit();
    }

    @Override
    public int getAccentColor() {
        return ContentPageMappings.accentColor(itemType);
    }

    /**
     * -1 when no page is loaded, the same value used for absent arguments.
     */
    public int getGroupId() {
        ContentPage contentPage = getCurrentPage();
        return contentPage != null ? contentPage.getGroupId() : -1;
    }

    @Override
    public ContentPage getCurrentPage() {
        return presenter != null ? presenter.getContentPage() : null;
    }

    /**
     * If the sheet is expanded, collapses it and returns true; otherwise returns false. It returns
     * false in the basic layout, where there is no sheet behavior.
     */
    @Override
    public boolean isLoading() {
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            toggleBottomSheet(null);
            return true;
        }
        return false;
    }


    @Override
    public void shareContent() {
        if (presenter == null) return;
        presenter.sharePage();
    }

    /**
     * Stores the current vertical offset in savedScrollPosition.
     */
    public void saveScrollPosition() {
        savedScrollPosition = scrollView.getScrollY();
    }

    /**
     * Applies textSize, in sp as setTextSize(float) takes it, to each direct TextView child of
     * contentContainer; nested views and other view types keep their size.
     */
    @Override
    public void scrollToPosition(int textSize) {
        for (int i = 0; i < contentContainer.getChildCount(); i++) {
            View view = contentContainer.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextSize(textSize);
            }
        }
    }

    @Override
    public boolean isPositionSelectable(int position) {
        // Posts the scroll so it runs after the pending layout, when heights are known; the method
        // always returns false.
        contentContainer.post(() -> scrollToPosition2(position));
        return false;
    }

    /**
     * Scrolls only when the content is tall enough to show a full viewport from that offset. Main
     * height 2000 with viewport 800 scrolls to 1000 (2000 >= 1800) but not to 1500 (2300 > 2000).
     * The isActive check covers a posted run after the fragment has gone.
     */
    private void scrollToPosition2(int position) {

        if (!isActive()) {
            return;
        }
        boolean scrolledFurther = contentPageMain.getHeight() >= scrollView.getHeight() + position;
        if (scrolledFurther) {
            scrollView.scrollTo(scrollView.getScrollX(), position);
        }
    }

    /**
     * Order: staticSubTitle, then the page theme's title when the custom-message flag is on, then
     * the page title. It returns null with no presenter or no page.
     */
    @Override
    public String getTitle2() {
        if (staticSubTitle != null) {
            return staticSubTitle;
        }
        if (presenter != null && presenter.getContentPage() != null) {
            if (getContext().getResources().getBoolean(ConfigResources.config_today_show_custom_message_in_content)) {
                return presenter.getContentPage().getTheme().getTitle();
            }
            return presenter.getContentPage().getTitle();
        }
        return null;
    }

    /**
     * Order: staticTitle, then null with no presenter, then for a page of type 1 with the flag on
     * a day-number string, then the header label for the page type. With no page yet it returns
     * the activities string.
     */
    @Override
    public String getSubtitle() {
        if (staticTitle != null) {
            return staticTitle;
        }
        if (presenter == null) return null;
        ContentPage contentpage = presenter.getContentPage();
        if (contentpage != null) {
            if (contentpage.getType() == 1 &&
                    getResources().getBoolean(ConfigResources.config_show_day_number_as_toolbar_title_on_general_page_type)) {
                return getString(StringResourceIds.day_number, contentpage.getDayNumber());
            }

            return getString(ContentPageMappings.headerLabel(contentpage.getType()));
        }
        return getString(StringResourceIds.activities);
    }

    @Override
    public Screen getScreen() {
        return Screen.CONTENT_PAGE_SINGLE;
    }

    @Override
    public List<ProgressableView> getDetailItems() {
        // Null until setupAudioButtons runs in onCreateView.
        return audioButtons;
    }

    @Override
    public void showItems(List<ContentItem2> items, int maxLines) {
        // Clears the old views first, so each call replaces the content instead of appending to
        // it.
        contentContainer.removeAllViews();
        new ViewAdder(getContext(), presenter).addViewsTo(contentContainer, items, maxLines);
    }

    /**
     * The view argument is ignored, so this works both as the peek-bar click listener and from
     * isLoading with null. Both callers run only once bottomSheetBehavior is set.
     */
    private void toggleBottomSheet(View view) {
        bottomSheetBehavior.setState(bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED ?
                BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }

private void onHeaderImageClicked(View v) {
    updateHeaderImage();
}

    public final void updateHeaderImage() {
        if (presenter == null) return;
        presenter.updateHeaderImage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both menu items are reported as handled even when actionListener is null.
        if (item.getItemId() == ViewIds.action_help_tips) {
            if (actionListener != null) {
                actionListener.showGreeting();
            }
            return true;
        } else if (item.getItemId() == ViewIds.action_rating) {
            if (actionListener != null) {
                actionListener.promptRating(getGroupId());
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // place the title below the header image
    public final void layoutTextBelowAudio() {
        // Cloning keeps every existing constraint of contentPageMain; only the title's top link is
        // replaced when the set is applied.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(contentPageMain);
        constraintSet.connect(titleTv.getId(), ConstraintSet.TOP, headerImage.getId(), ConstraintSet.BOTTOM,
                getResources().getDimensionPixelOffset(DimenResources.content_page_text_margin_top_with_audio_at_bottom));
        constraintSet.applyTo(contentPageMain);
    }


    /**
     * Clearing the bottom link first stops an older bottom constraint from pulling the container
     * away from its new top anchor.
     */
    public final void showAudioButtons() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(contentPageMain);
        constraintSet.clear(containerAudio.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(containerAudio.getId(), ConstraintSet.TOP, ViewIds.bottom_button_container_1, ConstraintSet.BOTTOM,
                getResources().getDimensionPixelOffset(DimenResources.button_audio_at_bottom_margin_top));
        constraintSet.applyTo(contentPageMain);
    }

    /**
     * Pins the audio container to the top of contentPageMain with the no-audio margin.
     */
    public void hideAudioButtons() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(contentPageMain);
        constraintSet.clear(containerAudio.getId(), ConstraintSet.BOTTOM);
        constraintSet.connect(containerAudio.getId(), ConstraintSet.TOP, contentPageMain.getId(), ConstraintSet.TOP,
                getResources().getDimensionPixelOffset(DimenResources.content_page_audio_margin_top_without_audio));
        constraintSet.applyTo(contentPageMain);
    }

    /**
     * Fades the arrow out, swaps in the up arrow and fades it back in, while the peek text fades
     * in.
     */
    public final void showPeekUpArrow() {
        if (!isAdded()) {
            return;
        }
        // Null in the basic layout, which has no peek bar.
        if (imagePeek == null || textPeek == null)
            return;

        // fade out the arrow and show the peek text
        imagePeek.animate()
                .alpha(0f)
                .setDuration(animationDuration / 2)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // The fade ends later, so the fragment may have been detached since the
                        // animation started.
                        if (!isAdded()) {
                            return;
                        }
                        // then change the image and fade in
                        imagePeek.setImageResource(Drawable2.ic_keyboard_arrow_up_white_24dp);
                        imagePeek.animate()
                                .alpha(1f)
                                .setDuration(animationDuration / 2);
                    }
                });
        textPeek.animate().alpha(1f).setDuration(animationDuration);
    }

    /**
     * Mirror of showPeekUpArrow: shows the down arrow and fades the peek text out.
     */
    public final void showPeekDownArrow() {
        if (!isAdded()) {
            return;
        }
        if (imagePeek == null || textPeek == null)
            return;
        imagePeek.animate()
                .alpha(0f)
                .setDuration(animationDuration / 2)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);

                        if (!isAdded()) {
                            return;
                        }
                        // then change the image and fade in
                        imagePeek.setImageResource(Drawable2.ic_keyboard_arrow_down_white_24dp);
                        imagePeek.animate().alpha(1f).setDuration(animationDuration / 2);
                    }
                });
        textPeek.animate().alpha(0f).setDuration(animationDuration);
    }


    /**
     * Replaces any existing arguments bundle, so the type, title and transition keys are dropped
     * and onCreateView falls back to -1 or null for them. It returns this for chaining, as
     * updateItem does.
     */
    public ContentPageItemFragment withItemArguments(int itemId, int groupId, boolean hasBottomSheet,
                                                     int buttonPosition, int dayNumber) {
        Bundle args = new Bundle();
        args.putInt("PARAM_ITEM_ID", itemId);
        args.putInt("PARAM_ITEM_GROUP_ID", groupId);
        args.putBoolean("PARAM_SUPPORT_BOTTOM_SHEET", hasBottomSheet);
        args.putInt("PARAM_AUDIO_BUTTONS_POSITION", buttonPosition);
        args.putInt("PARAM_DAY_NUMBER", dayNumber);
        setArguments(args);
        return this;
    }

    /**
     * Writes the two keys read back by restoreState and onCreateView. scrollView is null once the
     * views are unbound, hence its check.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null && presenter.getPageModel() != null) {
            outState.putParcelable("PARAM_VIEW_MODEL", presenter.getPageModel());
        }
        if (scrollView != null) {
            outState.putInt("SAVED_SCROLL_POSITION_Y", scrollView.getScrollY());
        }
    }

    /**
     * The cast must match the layout chosen in onCreateView. executePendingBindings applies the
     * new item at once instead of on the next frame.
     */
    @Override
    public void showTutorial(ContentPageState detailStub) {
        if (supportsBottomSheet) {
            ((SheetBaseBinding) binding).setItem(detailStub);
        } else {
            ((ScrollPageBaseBinding) binding).setItem(detailStub);
        }
        binding.executePendingBindings();
    }

    @Override
    public void showDialog(String imageUrl, ConfirmCallback callback) {
        // Loads imageUrl into the header image and passes the callback to HeaderImageLoader.
        new HeaderImageLoader(getContext(), this, callback).setHeaderImage(headerImage, imageUrl);
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Arguments are read before inflating because itemType picks the theme and
        // supportsBottomSheet picks the layout.
        Bundle bundle = getArguments();
        if (bundle != null) {
            supportsBottomSheet = bundle.getBoolean("PARAM_SUPPORT_BOTTOM_SHEET");
            audioButtonsPosition = bundle.getInt("PARAM_AUDIO_BUTTONS_POSITION", Gravity.TOP);
            staticTitle = bundle.getString("PARAM_STATIC_TITLE");
            staticSubTitle = bundle.getString("PARAM_STATIC_SUB_TITLE");
            itemId = bundle.getInt("PARAM_ITEM_ID", -1);
            itemGroupId = bundle.getInt("PARAM_ITEM_GROUP_ID", -1);
            itemType = bundle.getInt("PARAM_ITEM_TYPE", -1);
            dayNumber = bundle.getInt("PARAM_DAY_NUMBER", 0);
            transitionName = getArguments().getString("PARAM_TRANSITION_NAME");
        }

        if (savedInstanceState != null) {
            // A saved scroll offset replaces the default of 0 before restoreState passes it to the
            // presenter.
            savedScrollPosition = savedInstanceState.getInt("SAVED_SCROLL_POSITION_Y");
        }

        int layoutId = supportsBottomSheet ? LayoutIds.content_page_item_fragment_bottom_sheet :
                LayoutIds.content_page_item_fragment_basic;
        // Cloning the inflater with a theme wrapper makes the layout's theme attributes resolve
        // from the theme for itemType.
        binding = DataBindingUtil.inflate(inflater.cloneInContext(new ContextThemeWrapper(getActivity(),
                ContentPageMappings.themeForType(itemType))), layoutId, container, false);
        rootView2 = (ViewGroup) binding.getRoot();
        // Fills the @BindView fields; a missing required view throws, while the sheet and peek
        // views may stay null.
        unbinder = ButterKnife.bind(this, rootView2);

        // Kept hidden until refreshList fades it in.
        contentPageMain.setVisibility(View.INVISIBLE);

        // setBackground is only available from Jelly Bean on, so older versions use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            contentPageContainer.setBackground(ContextCompat.getDrawable(contentPageContainer.getContext(),
                    Drawable2.bg_content_page));
        } else {
            contentPageContainer.setBackgroundDrawable(ContextCompat.getDrawable(contentPageContainer.getContext(),
                    Drawable2.bg_content_page));
        }

        // Transition names exist only from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleTv.setTransitionName(transitionName);
        }

        setHasOptionsMenu(true);
        setupAudioButtons();
        if (supportsBottomSheet) {
            setupBottomSheet();
        }
        headerImage.setOnClickListener(this::onHeaderImageClicked);
        return rootView2;
    }

    /**
     * The list order sets the index for getDetailItems and for playAt.
     */
    public final void setupAudioButtons() {
        audioButtons = new ArrayList<>(Arrays.asList(buttonPlayAudio1, buttonPlayAudio2, buttonPlayAudio3));
    }


    public final void setupBottomSheet() {
        // Returns when either view is missing, which leaves bottomSheetBehavior null for every
        // caller that checks it.
        if (bottomSheet == null || bottomSheetPeekBar == null) {
            return;
        }
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetPeekBar.setOnClickListener(this::toggleBottomSheet);
        // Only the expanded and collapsed states change the peek bar; dragging and settling states
        // are ignored.
        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    showPeekDownArrow();
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    showPeekUpArrow();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // noop
            }
        });
    }

    @OnClick(org.meldafen.ecdc.R.id.button_audio_1)
    public void onPlayAudio1Pressed() {
        // Indices 0, 1 and 2 match the order of audioButtons.
        audioPlayer.playAt(0);
    }

    @OnClick(org.meldafen.ecdc.R.id.button_audio_2)
    public void onPlayAudio2Pressed() {
        audioPlayer.playAt(1);
    }

    @OnClick(org.meldafen.ecdc.R.id.button_audio_3)
    public void onPlayAudio3Pressed() {
        audioPlayer.playAt(2);
    }


    /**
     * Sends a page update under the same rules as showPageDetails, but nothing is sent while the
     * activity is finishing or the fragment is inactive.
     */
    public void clearSelectedPage() {
        if (getActivity() == null || getActivity().isFinishing() || !isActive()) return;

        if (presenter != null && presenter.getContentPage() != null && presenter.getContentPage().isValid()) {
            if (getResources().getBoolean(ConfigResources.anal_activity_page_only_consume_on_audio_consumed_or_text_read)
                    && presenter.getContentPage().getDayNumber() >= 1) {
                return; // don't report it here!
            }
            int dayNumber = presenter.getContentPage().getDayNumber() == 0 ? this.dayNumber : presenter.getContentPage().getDayNumber();
            PageLog.sendPageUpdate(getContext(), presenter.getContentPage(), dayNumber);
        }
    }

    @Override
    public void setRefreshing(boolean refresing) {
        // The header image is shown only while refreshing is true and is removed from layout
        // otherwise.
        headerImage.setVisibility(refresing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setChildPageLinked(boolean loading) {
        // Null in the basic layout, so nothing changes there.
        if (bottomSheet == null) {
            return;
        }
        bottomSheet.setVisibility(loading ? View.VISIBLE : View.GONE);
        // Reserves the closed peek height as the bottom margin of scrollView while the sheet
        // shows, so content is not covered. The cast needs scrollView's parent to be a
        // CoordinatorLayout.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) scrollView.getLayoutParams();
        params.bottomMargin = loading ?
                getResources().getDimensionPixelOffset(DimenResources.activity_peek_height_closed) : 0;
    }

    @Override
    public void setLoading(boolean refresing) {
    }
}
