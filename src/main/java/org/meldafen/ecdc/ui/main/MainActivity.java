/*
 * Hosts the app's main screen: it loads the current user and profile from Realm, wires a
 * MainNavigator to the drawer, bottom bar, toolbar and content frame, and then runs startup checks
 * that may show the tutorial or ask to download content. The options menu is rebuilt from the
 * navigator's current screen and fragment through the shouldShow helpers called in
 * onPrepareOptionsMenu. Sync prompts go from showSyncConfirmDialog either to
 * SyncNotifier.requestStartSync or, when declined, to syncAllLanguages. ProgressReceiver turns
 * local sync-progress broadcasts into a progress dialog and posts ValueHolder events that trigger
 * orphan-page cleanup. EventBus subscriptions exist only between onStart and onStop, and the
 * progress receiver only between onResume and onPause.
 */
package org.meldafen.ecdc.ui.main;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SubMenu;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.analytics.AlarmLog;
import app.content2.AnalyticsTracker;
import app.analytics.SettingLog;
import app.ui.base.AuthenticatedActivity;
import app.ui.base.BaseFragment;
import app.sync2.SyncDays;
import contentpage.CurrentPageSource;
import app.injection.ComponentSource;
import app.dialog.AlertDialogBuilder;
import app.dialog.AppDialog;
import events.AppOpenedEvent;
import app.holder.FlagHolder;
import app.holder.ModelHolder;
import events.OpenTutorialRequestEvent;
import app.holder.RatingEntry;
import events.RefreshNavigationMenuEvent;
import app.content2.BookmarkSyncHelper;
import helper.ContentPageHelper;
import app.content2.IdValueTable;
import app.content2.LanguageHelper;
import app.content2.MessageHelper;
import app.content2.OrphanPageCleaner;
import app.content2.SavedStates;
import helper.SnackbarHelper;
import helper.StartupHelper;
import app.content2.UserProfileHelper;
import app.navigation.FlaggedNavigationRequest;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.navigation.ScreenSelectionListener;
import register.PagerCallback;
import app.ui.dialog2.FireworksDialog;
import app.prefs.AppPrefs;
import app.data.realm.ContentPageDao;
import app.data.realm.SavedStateQueries;
import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;
import app.timing.RefreshSchedule;
import app.timing.ScheduleStore;
import share.ShareableScreens;
import data.PageOptions;
import data.SyncProgressDoneEvent;
import data.ValueHolder;
import app.replace.LocalizedStrings;
import app.sync.SyncNotifier;
import app.sync.SyncState;
import analytics.AnalyticsSyncHelper;
import analytics.EventQueue;
import app.tutorial.TutorialBuilder;
import app.tutorial.TutorialDialogFragment;
import user.UserDataUpdater;
import app.format.ConnectionChecker;
import app.format.ViewUtils;
import app.view.widget.FontSizeZoomListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.Timed;
import io.realm.Realm;
import io.realm.RealmModel;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.R;
import org.meldafen.ecdc.data.connect.receiver.UserProfileReceiver;
import org.meldafen.ecdc.data.connect.sender.BookmarkSender;
import org.meldafen.ecdc.data.connect.sender.UserProfileSender;
import org.meldafen.ecdc.data.model.Ratable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.Child;
import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.model.user.UserRating;
import org.meldafen.ecdc.data.sync.SyncJobIntentService;
import org.meldafen.ecdc.ui.common.EcdcToolbar;
import org.meldafen.ecdc.ui.common.dialog.AudioSettingsDialogFragment;
import org.meldafen.ecdc.ui.common.dialog.FontSettingsDialogFragment;
import org.meldafen.ecdc.ui.common.dialog.rating.RatingCommentsDialogFragment;
import org.meldafen.ecdc.ui.common.dialog.rating.RatingDialogFragment;
import org.meldafen.ecdc.ui.content.contentpage.ContentPageMultiFragment;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemFragment;
import org.meldafen.ecdc.ui.content.resources.ResourcesTocFragment;
import org.meldafen.ecdc.ui.main.home.list.HomeListFragment;

/**
 * 主Activity
 */
public class MainActivity extends AuthenticatedActivity
        implements PagerCallback, ScreenSelectionListener, TutorialDialogFragment.OnTutorialCancelListener {

    static {
        // Runs once when the class loads, before any instance inflates its layout, so vector
        // drawables referenced from resources can be resolved through AppCompat.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /* 界面元素 */
    @Nullable
    @BindView(R.id.drawer_layout)
    public DrawerLayout drawerLayout;
    /**
     * Read in onCreate to find the header view that holds the navigation title, so it must be
     * bound before the navigator is built.
     */
    @BindView(R.id.nav_view)
    public NavigationView navView;
    @BindView(R.id.bottom_navigation)
    @Nullable
    public BottomNavigationView bottomNavigationView;
    @BindView(R.id.toolbar)
    public EcdcToolbar toolbar;

    @BindView(R.id.main_content)
    public FrameLayout mainContent;
    /**
     * Looked up by hand from header view 0 in onCreate, because ButterKnife binds only views
     * inside the activity layout.
     */
    public TextView navTitleView;

    /* 业务组件 */
    public MainNavigator navigator;
    /**
     * Managed Realm object; onCreate registers a change listener on it, so edits made in Realm
     * transactions refresh the drawer header name.
     */
    public UserProfile userProfile;
    /**
     * Current user from Realm; its force-migrate flag drives the content-update prompt in
     * checkStartupDialogs and is cleared only after the user confirms.
     */
    public User user2;
    public IdValueTable moduleManager;
    /**
     * A new instance is created on every onResume and unregistered in onPause, so at most one is
     * registered at a time.
     */
    public ProgressReceiver progressReceiver;
    /**
     * Progress window owned by ProgressReceiver; it is reset to null once dismissed after a
     * finished sync, and a null value tells the receiver to build a new one.
     */
    public AppDialog progressDialog;
    /**
     * Kept so showSyncConfirmDialog does not stack a second prompt while one is showing, and so
     * incoming progress can close the prompt.
     */
    public AppDialog confirmDialog;
    public AppDialog downloadDialog;
    /**
     * Built in onCreate only when config_go_to_activity_on_app_start is set;
     * onNavigationRequestEvent checks the same flag before subscribing, so it is not reached while
     * null.
     */
    public Observable<Timed<Long>> startupTimer;
    public Disposable navigationSubscription;
    public Toast exitToast;
    public FontSizeZoomListener fontSizeTouchHandler;
    /**
     * SystemClock.uptimeMillis() at the moment the progress dialog was built; used to keep the
     * dialog on screen for a minimum time.
     */
    public long progressShownAt;
    /**
     * Holds the value returned by incrementAppStartCount, i.e. a start counter rather than a
     * timestamp; onPrepareOptionsMenu moves the help-tips item to the overflow once it exceeds 10.
     */
    public long launchTime;
    public Dialog startupDialog;
    /**
     * Records when scheduled tasks (tutorial, general sync, orphan cleanup) last ran; hasRun and
     * isDue decide whether each startup step repeats.
     */
    public ScheduleStore stateStore;


    /* 其它变量 */
    public long toastDismissDelay = 2000L;
    /**
     * Written by the toast callbacks on API 30 and later, or polled from the toast view on older
     * versions; onBackPressed reads it to decide between exiting and showing the hint.
     */
    public boolean exitToastVisible = false;

    /**
     * 用户资料变化时刷新用户名
     */
    private void onUserProfileChanged(RealmModel changed) {
        // Fires for every committed change of the profile object, not just name changes, so the
        // header name is simply reread each time.
        refreshUserName();
    }

    /**
     * 保存当前模块信息
     */
    private void saveCurrentModule(int module, Realm realm) {
        // Called inside getRealm().executeTransaction in switchModule; the write on the managed
        // profile is only allowed inside that transaction, which is why the realm argument is
        // passed although it is not read.
        userProfile.setCurrentModule(module);
    }

    private void openStartScreen(Timed<Long> timed) throws Exception {
        // The timer value is not used; the five-second startup timer only serves to resync the
        // drawer with the navigator's current screen.
        navigator.syncDrawerState();

    }


    /**
     * 显示评分对话框
     */
    private void showRatingDialog(int index, int ratableName, Ratable ratebale, String labels, FragmentTransaction ft, int count) {
        //界面不存在
        if (isFinishing()) {
            // Rating dialogs are posted through a Handler, so the activity may already be
            // finishing when this runs; showing a fragment then would fail.
            return;
        }
        // Traced from postRatingDialog, index carries the number of rating messages, ratableName
        // the next step (score + 1), labels the message text and count the color.
        boolean showComment = getResources().getBoolean(R.bool.config_show_last_rating_as_feedback_dialog);
        // The comments dialog replaces the last rating step: with 4 messages and a previous score
        // of 2, the next step is 3 and 4 == 3 + 1, so when the config flag is set the user gets a
        // free-text comment dialog instead of another rating.
        if ((index == ratableName + 1) && showComment) {
            String userComment = null;
            // A short-lived Realm instance is opened and closed here with try-with-resources, so
            // the comment is copied out as a String before the instance closes.
            try (Realm realm = Realm.getDefaultInstance()) {
                SavedState state = SavedStateQueries.findByPageId(realm, ratebale.getId());
                if (state != null) {
                    userComment = state.getUserComment();
                }
            }
            RatingCommentsDialogFragment
                    .newInstance(labels, userComment, ratebale)
                    .show(ft, "RatingDialogFragment");
        } else {
            // The plain rating dialog receives the step number, the message count and the color as
            // traced above; the literal 2 is passed through unchanged.
            RatingDialogFragment
                    .newInstance(getString(R.string.activity_rating_dialog_title),
                            labels,
                            ratebale,
                            ratableName,
                            index,
                            2, count)
                    .show(ft, "RatingDialogFragment");
        }
    }

    /**
     * 开始同步并通知
     *
     * @param pageOptions 页面
     * @param onConfirm   回调函数
     */
    private void startSyncAndNotify(PageOptions pageOptions, BooleanCallback onConfirm) {
        // An immediate sync request; the callback is told true right after the request is sent,
        // before any progress arrives.
        int type = getSyncType(pageOptions);
        SyncState state = new SyncState(true, true, true, type);
        SyncNotifier.requestStartSync(MainActivity.this, state);
        if (onConfirm != null) {
            onConfirm.onConfirmed(true);
        }
    }

    /**
     * 运行同步或者下载
     */
    private void runSyncOrDownload(PageOptions options, BooleanCallback callback) {
        // Declining the first prompt logs the declined download for visible pages. For other pages it
        // asks again with the download dialog.
        if (options.isVisible()) {
            // Visible pages skip the second prompt and go straight to logging the decline for
            // every language.
            syncAllLanguages(options, callback);
        } else {
            showDownloadDialog(options, callback);
        }
    }

    /**
     * 下载确认
     *
     * @param pageOptions 页面
     * @param onConfirm   回调函数
     */
    private void onDownloadConfirmed(PageOptions pageOptions, BooleanCallback onConfirm) {
        // Same request as startSyncAndNotify; reached only from the download dialog's OK button.
        int type = getSyncType(pageOptions);
        SyncState state = new SyncState(true, true, true, type);
        SyncNotifier.requestStartSync(MainActivity.this, state);
        if (onConfirm != null) {
            onConfirm.onConfirmed(true);
        }
    }

    private void onDownloadDeclined(PageOptions pageOptions, BooleanCallback onConfirm) {
        // Declining the download is logged per language, and the callback gets false.
        syncAllLanguages(pageOptions, onConfirm);
    }

    /**
     * A negative navigator index means no screen is selected yet, which is mapped to null; callers
     * such as the share check test for null.
     */
    public final Screen getCurrentNavItem() {
        if (navigator.getCurrentNavIndex() >= 0) {
            return Screen.fromId(navigator.getCurrentNavIndex());
        }
        return null;
    }

    /**
     * Only fragments implementing CurrentPageSource expose a page, so every other screen yields
     * null and bookmark and share helpers become no-ops.
     */
    public final ContentPage getCurrentContentPage() {
        ContentPage page = null;
        Fragment fragment = navigator.getCurrentFragment();
        if (fragment instanceof CurrentPageSource) {
            page = ((CurrentPageSource) fragment).getCurrentPage();
        }
        return page;
    }

    /**
     * Returns null for fragments without a current page, which onPrepareOptionsMenu passes to
     * setIcon while shouldShowRatingAction hides the item for the same case.
     */
    public final Drawable getRatingActionIcon(Fragment fragment) {
        if (fragment instanceof CurrentPageSource) {
            ContentPage page = ((CurrentPageSource) fragment).getCurrentPage();
            if (page == null) {
                return null;
            }
            // No saved state means the page was never rated, so the "not done" icon is shown
            // without checking individual ratings.
            SavedState state = SavedStates.findSavedState(getRealm(), page.getId());
            if (state == null) {
                return ContextCompat.getDrawable(this, R.drawable.ic_rating_not_done_action_item);
            }
            String[] ratingMessages = getResources().getStringArray(R.array.activity_rating_dialog_messages);
            boolean ratingAsFeedbackDialog = getResources().getBoolean(R.bool.config_show_last_rating_as_feedback_dialog);
            // The "done" icon needs a rating on every step; the last step may be empty only when
            // it is shown as a feedback dialog. With 3 messages and the flag on, ratings at 0 and
            // 1 suffice; with the flag off, a NONE at index 2 returns "not done".
            for (int i = 0; i < ratingMessages.length; i++) {
                if (!(state.getUserRating(i) != UserRating.NONE || ((ratingMessages.length == i + 1) && ratingAsFeedbackDialog))) {
                    return ContextCompat.getDrawable(this, R.drawable.ic_rating_not_done_action_item);
                }
            }
            return ContextCompat.getDrawable(this, R.drawable.ic_rating_done_action_item);
        }
        return null;
    }

    // 2 = visible, 3 = locked, 1 = otherwise
    public int getSyncType(PageOptions pageOptions) {
        // Visibility is tested before the lock, so a page that is both visible and locked gets
        // type 2.
        int type;
        if (pageOptions.isVisible()) {
            type = 2;
        } else if (pageOptions.isLocked()) {
            type = 3;
        } else {
            type = 1;
        }
        return type;
    }

    /**
     * Runs from onCreate after the navigator is set up, so the dialogs and sync requests here can
     * rely on toolbar and navigator being ready.
     */
    public void checkStartupDialogs(UserProfile userProfile) {
        if (userProfile == null) {
            return;
        }

        // The tutorial is shown on the very first start and again whenever its schedule entry
        // becomes due, but only if the config allows a first-start tutorial.
        boolean shouldShowTutorial = !stateStore.hasRun(RefreshSchedule.TUTORIAL_WALKTHROUGH) ||
                stateStore.isDue(RefreshSchedule.TUTORIAL_WALKTHROUGH);
        if (shouldShowTutorial && getResources()
                .getBoolean(R.bool.config_enable_first_start_tutorial)) {
            showTutorial();
        }
        // No general sync has ever run, so the user is asked to download content; onReset repeats
        // this prompt after the tutorial is closed.
        if (!stateStore.hasRun(RefreshSchedule.SYNC_GENERAL)) {
            String title = getString(R.string.push_message_download_content_title_default,
                    getString(R.string.app_name));
            String msg = getString(R.string.sync_dialog_warning_first_app_start_message,
                    userProfile.getFirstNameOrDisplayName(), getString(R.string.app_name));
            PageOptions pageOptions = new PageOptions(false, false, title, msg);
            showSyncConfirmDialog(pageOptions, null);
        }
        // A content-update sync is requested when a content start date exists and any of these
        // hold: super user, sync schedule due, a forced migration is pending, or no pages are
        // stored yet.
        boolean shouldDownloadContentUpdates = (userProfile.getContentStartDate() != null) && (userProfile.isSuperUser() ||
                stateStore.isDue(RefreshSchedule.SYNC_GENERAL) ||
                user2.isForceMigrateSync() || ContentPageDao.countPages(getRealm()) == 0);
        if (shouldDownloadContentUpdates && !SyncJobIntentService.isRunning()) {
            // For a forced migration the user is also asked to confirm; the flag is cleared only
            // on a confirmed answer. If the first-start prompt above is still showing, the guard
            // in showSyncConfirmDialog builds nothing here.
            if (user2.isForceMigrateSync()) {
                String title = getString(R.string.push_message_download_content_title_default, getString(R.string.app_name));
                String msg = getString(R.string.sync_dialog_warning_content_update, getString(R.string.app_name));
                showSyncConfirmDialog(new PageOptions(false, false, title, msg), resultConfirmed ->
                        clearForceMigrateIf(resultConfirmed));
            }
            // The sync request is sent whether or not the migration prompt was shown or answered;
            // only the background job's running state can skip it.
            SyncState state = new SyncState(true, true, false, 5);
            SyncNotifier.requestStartSync(MainActivity.this, state);
        }
        // Runs last, after any sync was requested, and only shows a notice when offline with no
        // remaining content.
        showNoContentLeftNotice();
    }

    private void clearForceMigrateIf(boolean enabled) {
        if (enabled) {
            // The flag lives on a managed Realm object, so the change must be wrapped in a
            // transaction on the activity's Realm.
            getRealm().executeTransaction(realm -> clearForceMigrateSync(realm));
        }
    }

    private void clearForceMigrateSync(Realm realm) {
        user2.setForceMigrateSync(false);
    }

    public final void refreshUserName() {
        updateNavHeaderName();
    }

    /**
     * Pulls the profile from the server only when local changes are saved; a dirty or missing
     * profile takes the other branch, which pushes local edits if there are any.
     */
    public final void refreshUserData(User user, UserProfile userProfile) {
        new UserDataUpdater(this).update(this, user);
        if (userProfile != null && !userProfile.isDirty()) {
            // The server result is discarded through ignoreBoolean, an empty callback.
            new UserProfileReceiver(this).getUserProfileFromServer(this, false, MainActivity::ignoreBoolean);
        } else {
            new UserProfileSender(this).saveUserProfileAtServerIfDirty(getRealm(), this);
        }
    }

    /**
     * Called from the bookmark menu item; nothing happens when the current screen has no content
     * page.
     */
    public final void toggleBookmark(MenuItem item) {
        ContentPage page = getCurrentContentPage();
        if (page != null) {
            BookmarkSyncHelper.toggleBookmark(getRealm(), page);
            updateBookmarkIcon(item);
            // Read again after toggling, so the logged value and the toast reflect the new state.
            boolean isBookmarked = BookmarkSyncHelper.isBookmarked(getRealm(), page);

            SettingLog.logToggleSetting(page.getId(), userProfile.getCurrentLanguage(), isBookmarked, getBaseContext());

            if (isBookmarked) {
                ViewUtils.showToast(this, toolbar, getString(R.string.add_favourite), 15, 1);
                // Only additions are sent to the server from here; removals are kept local at this
                // point.
                new BookmarkSender(this).sendUpdatesToServer(getRealm(), this);
            } else {
                ViewUtils.showToast(this, toolbar, getString(R.string.delete_favourite), 15, 1);
            }
        }
    }

    /**
     * Both icon and title are set, so the action's description matches its current state.
     */
    public final void updateBookmarkIcon(MenuItem bookmarkItem) {
        ContentPage page = getCurrentContentPage();
        if (page != null) {
            boolean isBookmarked = BookmarkSyncHelper.isBookmarked(getRealm(), page);
            if (isBookmarked) {
                bookmarkItem.setIcon(R.drawable.ic_favorite);
                bookmarkItem.setTitle(R.string.action_description_bookmarks_remove);
            } else {
                bookmarkItem.setIcon(R.drawable.ic_favorite_border);
                bookmarkItem.setTitle(R.string.action_description_bookmarks_add);
            }
        }
    }

    /**
     * With more than one downloaded language the app cycles to the next one and refreshes the
     * toolbar title; otherwise it offers to open settings to download more.
     */
    public final void showLanguageMenu() {
        if (userProfile.getLanguagesList().size() > 1) {
            String languageCode = LanguageHelper.switchToNextLanguage(getRealm(), userProfile);
            ViewUtils.showToast(this, toolbar, getString(LanguageHelper.getLanguageMessageRes(languageCode)), 15, 1);
            toolbar.updateForFragment(this, getCurrentNavItem(), moduleManager.getTitle(userProfile.getCurrentModule()));
        } else {
            new AlertDialogBuilder(this, R.string.settings_languages_not_downloaded_message)
                    .setTitle(R.string.settings_languages_not_downloaded_title)
                    .setOkListener(this::openSettings)
                    .setOkText(R.string.yes)
                    .setCancelText(R.string.no)
                    .show();
        }
    }

    private void openSettings() {
        // setFlagged(true) is applied on top of the constructor value before the settings screen
        // is pushed.
        FlaggedNavigationRequest request = new FlaggedNavigationRequest(Screen.SETTINGS, true);
        request.setFlagged(true);
        navigator.showFragment(request);
    }

    public final void shareCurrentPage() {
        Fragment fragment = navigator.getCurrentFragment();
        // Sharing is delegated to the fragment; non-BaseFragment screens ignore the action.
        if (fragment instanceof BaseFragment) {
            ((BaseFragment) fragment).shareContent();
        }
    }

    public final void switchModule(int moduleId) {
        getRealm().executeTransaction(realm -> saveCurrentModule(moduleId, realm));
        // Forces onPrepareOptionsMenu to run again so the module check marks and the toolbar title
        // follow the new module.
        invalidateOptionsMenu();
    }


    /**
     * The toolbar's own views are initialised before it becomes the action bar; the default title
     * is turned off, leaving title display to the toolbar's updateForFragment.
     */
    public final void setUpToolbar() {
        toolbar.initViews();
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Called from onCreate and from profile change listeners; an empty string is shown when the
     * display name is missing or the profile is null.
     */
    public final void updateNavHeaderName() {
        if (navigator != null && getResources().getBoolean(R.bool.config_nav_header_show_user_name)) {
            navigator.setHeaderUserName((userProfile != null && !TextUtils.isEmpty(userProfile.getDisplayName()))
                    ? userProfile.getDisplayName() : "");
        }
    }

    public final void showTutorial() {
        // A tutorial dialog with this tag is already attached, so a second one is not stacked.
        if (getSupportFragmentManager().findFragmentByTag("ECDPagerDialogFragment") != null) {
            return;
        }
        TutorialBuilder builder = new TutorialBuilder(this, userProfile);
        // buildPages returning false means no pages are available, and nothing is shown.
        if (builder.buildPages()) {
            builder.show(getSupportFragmentManager());
        }
    }

    /**
     * Null-safe because some menu items may be absent from the inflated menu; a hidden item is
     * also disabled so it cannot be triggered.
     */
    public void setItemVisible(MenuItem item, boolean visible) {
        if (item == null) {
            return;
        }
        item.setVisible(visible);
        item.setEnabled(visible);
    }

    /**
     * Font size may change only on single content pages, the message screens, or a resources TOC
     * fragment reporting type 201, and only when the config allows it.
     */
    public boolean canChangeFontSize() {
        return (navigator.getCurrentNavIndex() == Screen.CONTENT_PAGE_SINGLE.getId() ||
                navigator.getCurrentNavIndex() == Screen.MESSAGES.getId() ||
                navigator.getCurrentNavIndex() == Screen.MESSAGE_SINGLE.getId() ||
                (navigator.getCurrentFragment() instanceof ResourcesTocFragment &&
                        ((ResourcesTocFragment) navigator.getCurrentFragment()).getTocType() == 201)) &&
                getResources().getBoolean(R.bool.config_enable_font_size_changing);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (canChangeFontSize()) {
            // Every touch is fed to the zoom listener while font changes are allowed; the event
            // still continues to the normal dispatch below, so views also receive it.
            fontSizeTouchHandler.onTouch(null, event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Created once in onCreate and reused so repeated back presses refer to the same toast.
     */
    public final void createExitToast() {
        exitToast = Toast.makeText(this, R.string.toast_exit_app, Toast.LENGTH_SHORT);
        // Toast callbacks exist only from API 30; there they keep exitToastVisible in step with
        // what the user sees.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            exitToast.addCallback(new Toast.Callback() {
                @Override
                public void onToastHidden() {
                    exitToastVisible = false;
                }

                @Override
                public void onToastShown() {
                    exitToastVisible = true;
                }
            });
        }
    }

    public final void updateExitToastVisibility() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Before API 30 the flag is polled from the toast's own view each time back is
            // pressed.
            exitToastVisible = exitToast.getView().isShown();
        }
    }

    public final void startBackgroundTasks() {
        // Invoked only from the sticky AppOpenedEvent handler, which removes the event first so
        // this runs once per posted event.
        AnalyticsTracker.trackAppOpened(getApplicationContext(), null, null, false);
    }

    public final void showNoContentLeftNotice() {
        // The notice appears only when no content remains, there is no connection, and at least
        // one page is stored, so a fresh install without pages never sees it.
        if (ContentPageHelper.countRemaining(getRealm(), userProfile, userProfile.getCurrentLanguage()) <= 0
                && !ConnectionChecker.isConnected(this) && ContentPageDao.countPages(getRealm()) > 0L) {
            new AlertDialogBuilder(this, getString(R.string.message_no_content_left))
                    .setTitle(R.string.notice)
                    .show();
        }
    }

    /**
     * Each submenu entry uses the module id as its item id and i as its order. A module shared by
     * two children gets a label like "name (first, second)"; a module with no children gets the
     * bare name.
     */
    public final void addModuleMenuItems(Menu menu, List<Integer> uniqueModules) {
        MenuItem moduleSelector = menu.findItem(R.id.action_module_selector);
        SubMenu moduleSelectorSubmenu = moduleSelector.getSubMenu();
        for (int i = 0; i < uniqueModules.size(); i++) {
            int currentModule = uniqueModules.get(i);
            String childrenNames = "";
            for (Child child : userProfile.getChildren()) {
                if (child.getFirstModule() == currentModule) {
                    if (childrenNames.length() == 0) {
                        childrenNames = " (" + child.getFirstName();
                    } else {
                        childrenNames += ", " + child.getFirstName();
                    }
                }
            }
            if (childrenNames.length() > 0) {
                childrenNames += ")";
            }

            MenuItem moduleItem = moduleSelectorSubmenu.add(-1, currentModule, i,
                    moduleManager.getNameById(currentModule) + childrenNames);

            // The item is looked up again by id before being made checkable, which is what lets
            // updateModuleMenu show a check mark.
            moduleItem = moduleSelectorSubmenu.findItem(currentModule);
            moduleItem.setCheckable(true);
        }
    }

    /**
     * Checks exactly the entry whose id equals the profile's current module and unchecks all
     * others.
     */
    public final void updateModuleMenu(Menu menu) {
        MenuItem moduleSelector = menu.findItem(R.id.action_module_selector);
        SubMenu moduleSelectorSubmenu = moduleSelector.getSubMenu();
        for (int i = 0; i < moduleSelectorSubmenu.size(); i++) {
            MenuItem item = moduleSelectorSubmenu.getItem(i);
            item.setChecked(userProfile.getCurrentModule() == item.getItemId());
        }
    }

    /**
     * The module selector makes sense only with more than one module and only on home, progress
     * and resources TOC screens.
     */
    public final boolean hasMultipleModules(int currentNavIndex) {
        return UserProfileHelper.getUniqueModules(this, userProfile).size() > 1 &&
                (currentNavIndex == Screen.HOME.getId() ||
                        currentNavIndex == Screen.PROGRESS.getId() ||
                        currentNavIndex == Screen.RESOURCES_TOC.getId());
    }

    /**
     * Because && binds tighter than ||, the language-count test guards only the first group of
     * screens; single content pages need a page with a group id above 0, and both progress screens
     * show the action regardless of language count.
     */
    public final boolean shouldShowTranslateAction(int currentNavIndex) {
        return getResources().getStringArray(R.array.config_supported_languages).length > 1 &&
                (currentNavIndex == Screen.MESSAGES.getId() || currentNavIndex == Screen.HOME.getId() ||
                        currentNavIndex == Screen.RESOURCES_TOC.getId() || currentNavIndex == Screen.CONTENT_PAGE_MULTI.getId()) ||
                (currentNavIndex == Screen.CONTENT_PAGE_SINGLE.getId() && getCurrentContentPage() != null) &&
                        (getCurrentContentPage().getGroupId() > 0) ||
                currentNavIndex == Screen.PROGRESS.getId() || currentNavIndex == Screen.PROGRESS_DETAILS.getId();
    }

    /**
     * The icon is shown either on every page with content, or, when limited to day pages, only
     * where the page's day number is above 0.
     */
    public final boolean shouldShowRatingAction(Fragment fragment) {
        if (fragment instanceof CurrentPageSource) {
            ContentPage page = ((CurrentPageSource) fragment).getCurrentPage();
            if (page == null) {
                return false;
            }
            if (getResources().getBoolean(R.bool.config_show_rate_action_icon_on_content_pages) &&
                    !getResources().getBoolean(R.bool.config_show_rate_action_icon_only_on_page_with_day_number)) {
                return true;
            } else if (getResources().getBoolean(R.bool.config_show_rate_action_icon_on_content_pages) &&
                    getResources().getBoolean(R.bool.config_show_rate_action_icon_only_on_page_with_day_number)) {
                if (page.getDayNumber() > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unregistered users never get the home action. On content page screens a missing or timed
     * page hides it; every other screen shows it except home and messages.
     */
    public final boolean shouldShowHomeAction(Fragment fragment) {
        if (userProfile == null || userProfile.isRegistered()) {
            if (navigator.getCurrentNavIndex() == Screen.CONTENT_PAGE_SINGLE.getId()) {
                if (fragment instanceof ContentPageItemFragment) {
                    ContentPage page = ((ContentPageItemFragment) fragment).getCurrentPage();
                    return (page == null || page.isTimedPage()) ? false : true;
                }
            }
            if (navigator.getCurrentNavIndex() == Screen.CONTENT_PAGE_MULTI.getId()) {
                if (fragment instanceof ContentPageMultiFragment) {
                    ContentPage page = ((ContentPageMultiFragment) fragment).getCurrentPage();
                    return (page == null || page.isTimedPage()) ? false : true;
                }
            }
            return (navigator.getCurrentNavIndex() != Screen.HOME.getId() && navigator.getCurrentNavIndex() != Screen.MESSAGES.getId());
        }
        return false;
    }

    /**
     * Help tips require the config flag and appear on home, the resources TOC, or a single content
     * page that is a timed page.
     */
    public final boolean shouldShowHelpTips(Fragment fragment) {
        if (userProfile == null || userProfile.isRegistered()) {
            if (!getResources().getBoolean(R.bool.config_show_help_tips_action_icon)) {
                return false;
            }
            if (navigator.getCurrentNavIndex() == Screen.HOME.getId() || navigator.getCurrentNavIndex() == Screen.RESOURCES_TOC.getId()) {
                return true;
            }

            if (navigator.getCurrentNavIndex() == Screen.CONTENT_PAGE_SINGLE.getId()) {
                if (fragment instanceof ContentPageItemFragment) {
                    ContentPage page = ((ContentPageItemFragment) fragment).getCurrentPage();
                    if (page != null && page.isTimedPage()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The search icon shows only on the home screen when enabled by config.
     */
    public final boolean shouldShowSearchAction() {
        return getResources().getBoolean(R.bool.config_show_activity_search_action_icon) && navigator.getCurrentNavIndex() == Screen.HOME.getId();
    }

    @Override
    public void onPageSelected(int pageNumber) {
        //NO-OP
    }

    @Override
    public void onScreenSelected(Screen screen) {
    }

    @Override
    public void onCancelled() {
        // Cancelling the tutorial is treated exactly like finishing it.
        onReset();
    }

    @Override
    public void onReset() {
        // The tutorial time is recorded first, so isDue starts counting from now even if the
        // activity is finishing.
        stateStore.recordRun(RefreshSchedule.TUTORIAL_WALKTHROUGH, System.currentTimeMillis());
        if (!isFinishing()) {
            // The first-start download prompt waits until the tutorial closes, so the two dialogs
            // are not shown together.
            if (!stateStore.hasRun(RefreshSchedule.SYNC_GENERAL)) {
                String title = getString(R.string.push_message_download_content_title_default, getString(R.string.app_name));
                String msg = getString(R.string.sync_dialog_warning_first_app_start_message,
                        userProfile.getFirstNameOrDisplayName(), getString(R.string.app_name));
                showSyncConfirmDialog(new PageOptions(false, false, title, msg), null);
            }
        }
    }

    /**
     * The guard prevents a second prompt while one is showing. OK requests a sync right away;
     * Cancel goes to runSyncOrDownload, which logs the decline or asks again.
     */
    public final void showSyncConfirmDialog(PageOptions pageOptions, BooleanCallback onConfirm) {
        if (confirmDialog == null || !confirmDialog.isShowing()) {
            // The dialog body comes from getUrl and the title from getLabel of the given
            // PageOptions.
            confirmDialog = new AlertDialogBuilder(this, pageOptions.getUrl())
                    .setTitle(pageOptions.getLabel())
                    .setOkText(R.string.yes)
                    .setCancelText(R.string.no)
                    .setCancelButtonColor(R.color.md_red_800)
                    .setOkButtonColor(R.color.md_green_600)
                    .setOkListener(() -> startSyncAndNotify(pageOptions, onConfirm))
                    .setCancelListener(() -> runSyncOrDownload(pageOptions, onConfirm))
                    .show();
        }
    }

    /**
     * Unlike the confirm prompt, this one has no showing guard and replaces the stored reference
     * on each call; onStop dismisses whichever instance was stored last.
     */
    public void showDownloadDialog(PageOptions pageOptions, BooleanCallback onConfirm) {
        downloadDialog = new AlertDialogBuilder(this, R.string.sync_download_warning_message)
                .setTitle(pageOptions.getLabel())
                .setOkText(R.string.download)
                .setCancelText(R.string.cancel)
                .setCancelable(true)
                .setCancelButtonColor(R.color.md_red_800)
                .setOkButtonColor(R.color.md_green_600)
                .setOkListener(() -> onDownloadConfirmed(pageOptions, onConfirm))
                .setCancelListener(() -> onDownloadDeclined(pageOptions, onConfirm))
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((ComponentSource) getApplicationContext()).getComponent().inject(this);

        user2 = UserQueries.findCurrentUser(getRealm());
        userProfile = UserProfileQueries.findDefaultProfile(getRealm());

        // The stored count is incremented and returned on each onCreate, including recreations
        // such as rotation.
        launchTime = AppPrefs.StartupPrefs.incrementAppStartCount(this);

        // Crash reports are tagged with the server user id formatted into a resource string.
        FirebaseCrashlytics.getInstance().setUserId(getString(R.string.crashlytics_user_identifier,
                user2.getServerUserId()));

        new AnalyticsSyncHelper().syncUserData(this, user2);

        // The false argument writes preference defaults only if they have not been applied before.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);

        setContentView(R.layout.main_activity);

        // Must come after setContentView so the annotated views exist; the navigator below needs
        // them.
        ButterKnife.bind(this);

        navTitleView = navView.getHeaderView(0).findViewById(R.id.navTitle);
        // The navigator receives every bound view; drawerLayout and bottomNavigationView may be
        // null depending on the layout variant.
        navigator = new MainNavigator
                (this, drawerLayout, navView, toolbar, navTitleView, null, bottomNavigationView, mainContent);

        navigator.setScreenSelectionListener(this);

        setUpToolbar();

        navigator.setUserProfile(userProfile);

        // The navigator follows back-stack changes, so pressing back keeps its current index in
        // step with the shown fragment.
        getSupportFragmentManager().addOnBackStackChangedListener(navigator);

        // First handling of the launch intent, with the saved bundle so a recreated activity
        // restores its screen.
        navigator.handleIntent(savedInstanceState, getIntent(), false, userProfile);

        updateNavHeaderName();

        // Must run after the navigator and toolbar exist, since it may open dialogs and the
        // tutorial.
        checkStartupDialogs(userProfile);

        fontSizeTouchHandler = new FontSizeZoomListener(this, null);
        // Registered after the first header update, so later profile edits keep the drawer name
        // current.
        userProfile.addChangeListener(changed -> onUserProfileChanged(changed));

        if (getBaseContext().getResources()
                .getBoolean(R.bool.config_go_to_activity_on_app_start)) {
            // A single five-second timer that emits on the computation scheduler and delivers on
            // the main thread; it starts only when onNavigationRequestEvent subscribes.
            startupTimer =
                    Observable.timer(5000L, TimeUnit.MILLISECONDS)
                            .timeInterval()
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread());
        }

        AppPrefs.StartupPrefs.setBackArrowAnimation(getBaseContext(), false);
        StartupHelper.run(MainActivity.this);

        // Created last; onBackPressed relies on it being set.
        createExitToast();
    }

    public final void showAudioSettings() {
        // Removing a previous instance in the same transaction keeps only one audio dialog, and
        // the back-stack entry lets back close it.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("AudioSettingsDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        AudioSettingsDialogFragment.newInstance().show(ft, "AudioSettingsDialogFragment");
    }

    public final void showFontSettings() {
        // Same pattern as showAudioSettings, for the font dialog.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        Fragment prev = getSupportFragmentManager().findFragmentByTag("FontSettingsDialogFragment");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        // Create and show the dialog.
        FontSettingsDialogFragment.newInstance().show(ft, "FontSettingsDialogFragment");
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onAppOpenedStickyEvent(AppOpenedEvent event) {
        // Sticky events are redelivered on every register; removing it here means background tasks
        // start once per posted event rather than on every onStart.
        EventBus.getDefault().removeStickyEvent(event);
        startBackgroundTasks();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The navigator's current index is stored so the restore path can return to the same
        // screen.
        outState.putInt("SAVED_CURRENT_NAV_INDEX", this.navigator.getCurrentNavIndex());
    }

    @Override
    public void onStart() {
        super.onStart();
        // User data is refreshed on every start, not only on creation.
        refreshUserData(user2, userProfile);
        // The startup message is built once per activity instance; the field is not reset after
        // onStop dismisses it, so later starts do not show it again.
        if (startupDialog == null)
            startupDialog = MessageHelper.showStartupMessage(getRealm(), this, user2, userProfile, userProfile.getCurrentLanguage());
        // Registered here and unregistered in onStop, so every @Subscribe handler is active only
        // while the activity is started.
        EventBus.getDefault().register(this);
        if (navigator != null) {
            navigator.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver lives from onResume to onPause, so progress dialogs appear only while the
        // activity is in the foreground.
        progressReceiver = new ProgressReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(progressReceiver,
                new IntentFilter("org.meldafen.ecdc.data.sync.progress.LOCAL_BROADCAST_PUBLISH_PROGRESS"));
        navigator.onResume();
        // Rebuilds the menu for the screen the navigator resumed to.
        invalidateOptionsMenu();
    }

    @Override
    public void onPause() {
        // Unregistered before super.onPause, matching the registration in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(progressReceiver);
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pending analytics events are flushed whenever the activity leaves the screen.
        EventQueue.getInstance(AppPrefs.NotificationPrefs.isDeveloperSettings(getBaseContext().getApplicationContext()))
                .flushPendingEvents();
        EventBus.getDefault().unregister(this);
        // All dialogs are dismissed so none stays attached to a stopped activity; the references
        // themselves are kept.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        if (startupDialog != null) {
            startupDialog.dismiss();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
        if (navigator != null) {
            navigator.onStop();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent replaces the stored one, so later getIntent calls see it.
        setIntent(intent);
        // A null bundle and true tell the navigator this is a later intent rather than the initial
        // launch.
        navigator.handleIntent(null, intent, true, userProfile);
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // Back first closes an open drawer.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (navigator.getCurrentNavIndex() == Screen.HOME.getId()) {

            // On home, back needs two presses: the first shows the exit toast, a second while it
            // is visible finishes the activity.
            updateExitToastVisibility();

            if (exitToastVisible) {
                exitToast.cancel();
                finish();
            } else {
                exitToast.show();
            }

        } else {
            boolean doSuper = true;
            Fragment currentFragment = navigator.getCurrentFragment();
            // A BaseFragment may consume back itself, for example to step inside its own content,
            // in which case the default back handling is skipped.
            if (currentFragment instanceof BaseFragment) {
                doSuper = !((BaseFragment) currentFragment).shouldInterceptBack();
            }
            if (doSuper) {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);

        // Realm objects cannot be read once the instance is closed or the profile has been
        // deleted, so module items are only added while both are valid.
        if (userProfile != null && userProfile.isValid() && !getRealm().isClosed()) {

            List<Integer> uniqueModules = UserProfileHelper.getUniqueModules(this, userProfile);

            if (hasMultipleModules(navigator.getCurrentNavIndex())) {
                addModuleMenuItems(menu, uniqueModules);
            }
        }
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            NavigationRequest navRequest = new NavigationRequest(Screen.SEARCH_OVERVIEW, true);
            navigator.showFragment(navRequest);
        } else if (id == R.id.action_audio_settings) {
            showAudioSettings();
        } else if (id == R.id.action_translate) {
            showLanguageMenu();
        } else if (id == R.id.action_bookmark) {
            toggleBookmark(item);
        } else if (id == R.id.action_share) {
            shareCurrentPage();
        } else if (id == R.id.action_font_settings) {
            showFontSettings();
        } else if (id == R.id.action_home) {
            navView.getMenu().findItem(R.id.nav_home).setChecked(true);
            navigator.showFragment(new NavigationRequest(Screen.HOME, true));
        } else if (id == R.id.action_info) {
            // Opens help with the extra arguments -1 and 2 as given.
            navigator.showFragment(new NavigationRequest(Screen.HELP, true, -1, 2));
        } else if (moduleManager.getIds().contains(id)) {
            switchModule(id);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returns false below, which hides the menu, when Realm is closed or the profile is no
        // longer valid.
        if (!getRealm().isClosed() && userProfile != null && userProfile.isValid()) {
            int currentNavIndex = navigator.getCurrentNavIndex();
            Fragment fragment = navigator.getCurrentFragment();

            Screen currentNavItem = getCurrentNavItem();
            toolbar.updateForFragment(this, currentNavItem,
                    moduleManager.getTitle(userProfile.getCurrentModule()));

            // The audio settings action is always hidden here.
            setItemVisible(menu.findItem(R.id.action_audio_settings), false);
            boolean canChangeFontSize = canChangeFontSize();
            setItemVisible(menu.findItem(R.id.action_font_settings), canChangeFontSize);

            MenuItem bookmarkItem = menu.findItem(R.id.action_bookmark);
            boolean isBookmarkActionVisible = false;
            // The bookmark action follows the fragment's isToolbarHidden result, and its icon is
            // updated only when it will be shown.
            if (fragment instanceof BaseFragment) {
                isBookmarkActionVisible = ((BaseFragment) fragment).isToolbarHidden();

                if (isBookmarkActionVisible) {
                    updateBookmarkIcon(bookmarkItem);
                }
            }
            setItemVisible(bookmarkItem, isBookmarkActionVisible);

            // Sharing requires a known screen listed as shareable and the config flag.
            setItemVisible(menu.findItem(R.id.action_share), currentNavItem != null &&
                    ShareableScreens.isShareable(currentNavItem) && getResources().getBoolean(R.bool.config_show_sharing_action_icon));

            setItemVisible(menu.findItem(R.id.action_translate), shouldShowTranslateAction(currentNavIndex));
            setItemVisible(menu.findItem(R.id.action_rating), shouldShowRatingAction(fragment));
            // The icon is set even when the item is hidden; a null icon is passed for screens
            // without a page.
            menu.findItem(R.id.action_rating).setIcon(getRatingActionIcon(fragment));

            setItemVisible(menu.findItem(R.id.action_home), shouldShowHomeAction(fragment));

            // Only the bookmarks screen shows the sort-order action.
            boolean isSortActionVisible = true;
            if (currentNavIndex != Screen.BOOKMARKS.getId()) {
                isSortActionVisible = false;
            }

            setItemVisible(menu.findItem(R.id.action_bookmarks_sort_order), isSortActionVisible);

            MenuItem moduleSelectorItem = menu.findItem(R.id.action_module_selector);
            if (getResources().getBoolean(R.bool.config_show_module_selector_as_action)) {
                moduleSelectorItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            }
            setItemVisible(moduleSelectorItem, hasMultipleModules(currentNavIndex));

            boolean shouldShowHelpTips = shouldShowHelpTips(fragment);
            MenuItem helpTipsItem = menu.findItem(R.id.action_help_tips);
            if (shouldShowHelpTips) {
                // After more than 10 app starts the help-tips action moves to the overflow menu.
                if (launchTime > 10)
                    helpTipsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER);
            }
            setItemVisible(helpTipsItem, shouldShowHelpTips);

            MenuItem jumpItem = menu.findItem(R.id.action_jump_to_today);
            // Shown only on the home list fragment and only when enabled by config.
            boolean shouldShowJump = (!(fragment instanceof HomeListFragment) ||
                    !getResources().getBoolean(R.bool.config_show_jump_to_today_action_icon)) ? false : true;
            setItemVisible(jumpItem, shouldShowJump);

            // The info action is always hidden from this menu.
            setItemVisible(menu.findItem(R.id.action_info), false);
            setItemVisible(menu.findItem(R.id.action_search), shouldShowSearchAction());
            updateModuleMenu(menu);

            return super.onPrepareOptionsMenu(menu);
        }
        return false;
    }

    /**
     * Empty callback used where a boolean result is not needed.
     */
    public static void ignoreBoolean(boolean ignored) {
    }

    /**
     * Static accessors used by ProgressReceiver to read and write the activity's progress state.
     */
    private static AppDialog getProgressDialog(MainActivity activity) {
        return activity.progressDialog;
    }

    private static long getToastDelay(MainActivity activity) {
        return activity.toastDismissDelay;
    }

    private static void setProgressDialog(MainActivity activity, AppDialog progressDialog) {
        activity.progressDialog = progressDialog;
    }

    private static UserProfile getUserProfile(MainActivity activity) {
        return activity.userProfile;
    }

    private static long getProgressShownAt(MainActivity activity) {
        return activity.progressShownAt;
    }

    private static void setProgressShownAt(MainActivity activity, long setMilis) {
        activity.progressShownAt = setMilis;
    }

    private static AppDialog getConfirmDialog(MainActivity activity) {
        return activity.confirmDialog;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationRequestEvent(FlagHolder flagHolder) {
        if (navigator != null &&
                getResources().getBoolean(R.bool.config_go_to_activity_on_app_start)) {
            // A true flag with an active subscription cancels the pending start-screen timer;
            // otherwise the five-second timer is subscribed and resyncs the drawer when it fires.
            if (navigationSubscription != null && flagHolder.getFlag()) {
                navigationSubscription.dispose();
            } else {
                navigationSubscription = startupTimer.subscribe(
                        timed -> {
                            openStartScreen(timed);
                        }
                );
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshNavigationMenuEvent(RefreshNavigationMenuEvent event) {
        if (navigator != null) {
            // Rebuilds the super-user part of the drawer from the current profile.
            navigator.updateSuperUserMenu(userProfile);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigationRequestEvent(ModelHolder holder) {
        if (navigator != null) {
            // Lets any component request a screen change by posting a ModelHolder.
            navigator.showFragment(holder.getModel());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserRatingSelectedEvent(RatingEntry entry) {
        int score = entry.getScore();

        String[] ratingMessages = getResources().getStringArray(R.array.activity_rating_dialog_messages);
        // Another rating step follows when a message exists at score + 1: with 4 messages, score 1
        // opens step 2, while score 3 ends the sequence.
        boolean shouldOpenDialogDueToCompletion = ratingMessages.length > score + 1;

        int[] colors = getResources().getIntArray(R.array.activity_rating_dialog_colors);

        // A final non-empty rating shows the thank-you fireworks; removing a rating shows a
        // snackbar instead.
        if (entry.getUserRating() != UserRating.NONE) {

            if (!shouldOpenDialogDueToCompletion) {
                new FireworksDialog(this)
                        .setIconRes(R.drawable.ic_insert_emoticon_white_24dp)
                        .setTitleRes(R.string.activity_message_rating_thank_you)
                        .build();
            }
        } else if (entry.getUserRating() == UserRating.NONE) {
            SnackbarHelper
                    .show(mainContent, R.string.activity_message_rating_removed);
        }

        if (shouldOpenDialogDueToCompletion) {
            // The color index wraps around the color array: with 3 colors and score 3 the next
            // step uses colors[4 % 3], i.e. colors[1].
            postRatingDialog(entry.getRatable(), ratingMessages[score + 1],
                    colors.length > 0 ? colors[(score + 1) % colors.length] : -1, score + 1,
                    ratingMessages.length); // -1 for empty color
        }
    }

    /**
     * The parameters are passed on in a different order: showRatingDialog receives ft as index,
     * labels as ratableName, index as labels and ratableName as count.
     */
    public void postRatingDialog(Ratable rateable, String index, int ratableName, int labels, int ft) {
        FragmentTransaction ftransaction = getSupportFragmentManager().beginTransaction();
        // The transaction and back-stack entry are created now, while the dialog itself is shown
        // later.
        ftransaction.addToBackStack(null);

        // The Handler is bound to the main thread's looper since subscribers run on MAIN; posting
        // lets the current event dispatch finish before the dialog opens.
        new Handler().post(() -> {
            showRatingDialog(ft, labels, rateable, index, ftransaction, ratableName);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenTutorialRequestEvent(OpenTutorialRequestEvent event) {
        showTutorial();
    }

    @OnClick(org.meldafen.ecdc.R.id.toolbar_title)
    public void onToolbarTitleClicked() {
        navigator.showFragment(new NavigationRequest(Screen.HOME, false));
    }

    /**
     * Logs a declined download for every language of the user profile; no sync starts here.
     */
    public void syncAllLanguages(PageOptions pageOptions, BooleanCallback onConfirm) {
        int type = getSyncType(pageOptions);
        // A separate Realm instance is used for the day-number queries and closed after the loop.
        try (Realm realm = Realm.getDefaultInstance()) {
            for (String language : userProfile.getLanguagesList()) {
                // Each language is logged with the current sync-day setting, its minimum timed day
                // number, the fixed value 0 and its current day number.
                AlarmLog.logReminderUpdated(language, new SyncState(true, true, true, type),
                        SyncDays.getSyncType(getApplicationContext()), ContentPageDao.getMinTimedDayNumber(realm, language), 0,
                        ContentPageDao.getDayNumberOfLanguage(realm, language), this.getBaseContext());
            }
        }

        // This activity also receives ValueHolder in onSyncFinishedEvent, so declining here also
        // runs the orphan-cleanup check. The event and the false callback are sent even when the
        // language list is empty and nothing was logged.
        EventBus.getDefault().post(new ValueHolder(type));
        if (onConfirm != null) {
            onConfirm.onConfirmed(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncRequestEvent(PageOptions pageOptions) {
        // Any component can ask for the sync prompt by posting PageOptions; no callback is
        // attached.
        showSyncConfirmDialog(pageOptions, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(ValueHolder value) {
        // Orphan cleanup is scheduled after any ValueHolder event, but only the first time or when
        // its schedule is due, and the run time is recorded right away.
        if (!stateStore.hasRun(RefreshSchedule.KILL_ORPHAN_CONTENT_PAGES)
                || stateStore.isDue(RefreshSchedule.KILL_ORPHAN_CONTENT_PAGES)) {
            new OrphanPageCleaner().scheduleOrphanCleanup(MainActivity.this);
            stateStore.recordRun(
                    RefreshSchedule.KILL_ORPHAN_CONTENT_PAGES, System.currentTimeMillis());
        }
    }


    /**
     * The callback gets true when a sync was requested at once, and false when it was declined.
     */
    public interface BooleanCallback {
        void onConfirmed(boolean resultOk);
    }

    public class ProgressReceiver extends BroadcastReceiver {

        /**
         * Delayed dismissal target; the null check covers the case that the dialog was already
         * cleared before the delay ran out.
         */
        private void dismissProgressLater() {
            if (getProgressDialog(MainActivity.this) != null) {
                getProgressDialog(MainActivity.this).dismiss();
                setProgressDialog(MainActivity.this, null);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.isEmpty(intent.getAction()) &&
                    intent.getAction().equals("org.meldafen.ecdc.data.sync.progress.LOCAL_BROADCAST_PUBLISH_PROGRESS")) {
                // A finished sync posts ValueHolder(5), which reaches onSyncFinishedEvent and may
                // schedule orphan cleanup.
                if (intent.getBooleanExtra("LOCAL_BROADCAST_PROGRESS_FINISHED", false)) {
                    EventBus.getDefault().post(new ValueHolder(5));
                } else {
                    // Default progress used when the broadcast carries no progress extra.
                    int lookup = 0;

                    // Only progress of a user initiated sync of the current language is shown
                    if (intent.hasExtra("USER_CONTENT_SYNC_STATE_BUNDLE_PARCELABLE")) {
                        SyncState state = SyncState.fromIntent(intent);
                        if (!state.getLanguageCode().equals(getUserProfile(MainActivity.this).getCurrentLanguage())) {
                            return;
                        }
                        if (!state.isUserInitiated()) {
                            return;
                        }
                    }

                    // Once progress arrives, the sync prompt is no longer needed and is closed.
                    if (getConfirmDialog(MainActivity.this) != null && getConfirmDialog(MainActivity.this).isShowing()) {
                        getConfirmDialog(MainActivity.this).dismiss();
                    }

                    if (intent.getBooleanExtra("LOCAL_BROADCAST_PROGRESS_DONE", false)) {
                        // A "done" broadcast with no dialog open is ignored, and no
                        // SyncProgressDoneEvent is posted.
                        if (getProgressDialog(MainActivity.this) == null) {
                            return;
                        }

                        getProgressDialog(MainActivity.this).setProgress(100);
                        // The dialog stays open at least toastDismissDelay milliseconds: shown 500
                        // ms ago with the default 2000 ms, it closes after another 1500 ms; shown
                        // 3000 ms ago, it closes at once.
                        long delta = SystemClock.uptimeMillis() - getProgressShownAt(MainActivity.this);
                        if (delta > getToastDelay(MainActivity.this)) {
                            getProgressDialog(MainActivity.this).dismiss();
                            setProgressDialog(MainActivity.this, null);
                        } else {
                            new Handler().postDelayed(ProgressReceiver.this::dismissProgressLater, getToastDelay(MainActivity.this) - delta);
                        }
                        EventBus.getDefault().post(new SyncProgressDoneEvent());
                    } else {

                        // A new dialog is built only when none is showing. setPrevious hands
                        // over the old instance, so repeated progress updates reuse one window.
                        if (getProgressDialog(MainActivity.this) == null || !getProgressDialog(MainActivity.this).isShowing()) {

                            String[] quotes = new String[0];
                            setProgressShownAt(MainActivity.this, SystemClock.uptimeMillis());

                            String dialogText;
                            // Once a general sync has run, progress means a language reload; the
                            // very first sync shows a language-dependent text and the children
                            // quotes.
                            if (stateStore.hasRun(RefreshSchedule.SYNC_GENERAL)) {
                                // Language reloading.
                                dialogText = getString(R.string.sync_dialog_text_language_change);
                            } else {
                                dialogText = getString(LocalizedStrings.syncDialogText(getUserProfile(MainActivity.this).getLanguagesList()), getString(R.string.app_name));
                                quotes = getResources().getStringArray(R.array.children_quotes);
                            }

                            setProgressDialog(MainActivity.this, new AlertDialogBuilder(MainActivity.this, dialogText)
                                    .setTitle(R.string.sync_dialog_title)
                                    .setPrevious(getProgressDialog(MainActivity.this))
                                    .setShowProgress(true)
                                    .setShowPercentage(true)
                                    .setShowButtons(false)
                                    .setCanceledOnTouchOutside(false)
                                    .setBackgroundColor(R.color.mainBackgroundBlue)
                                    .show());
                            // Quotes are set only for the first sync, since quotes stays empty
                            // otherwise.
                            if (quotes.length > 0) {
                                getProgressDialog(MainActivity.this).setQuotes(quotes);
                                Handler handler = new Handler();
                                // Rotates the quotes every 7 seconds while the dialog is showing
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (getProgressDialog(MainActivity.this) != null && getProgressDialog(MainActivity.this).isShowing()) {
                                            getProgressDialog(MainActivity.this).showNextQuote();
                                            // Reschedules itself only while the dialog is still
                                            // showing, so the loop ends once the dialog closes or
                                            // is cleared.
                                            handler.postDelayed(this, 7000);
                                        }
                                    }
                                }, 7000);
                            }
                        }
                        int progress = intent.getIntExtra("org.meldafen.ecdc.data.sync.progress.PUBLISH_PROGRESS", lookup);
                        // Raw progress is scaled so that 70 maps to 100: a value of 35 becomes 35
                        // * 100 / 70 = 50; zero stays zero.
                        if (progress > 0) {
                            progress = (progress * 100) / 70;
                        }
                        // Reached after a dialog has been ensured above, so the reference is set
                        // when progress is applied.
                        getProgressDialog(MainActivity.this).setProgress(progress);
                    }
                }
            }
        }
    }
}
