/*
 * Turns drawer taps, bottom-bar taps and launch intents into NavigationRequest objects, and swaps
 * the main content fragment for each one under a single tag. showFragment looks up a
 * NavigationEntry by the screen's id, builds and fills the fragment's arguments, and commits a
 * replace transaction. After each switch or back-stack change it updates the checked drawer item,
 * the bottom bar, the toolbar's up or drawer button, the content top margin and the registered
 * listeners. setUserProfile must run before any navigation because it builds the entry list and
 * drawer toggle. handleIntent leaves a pending request that onResume shows, and a 20 second idle
 * timer on the home screen makes an image peek in from the left edge.
 */
package app.navigation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.analytics.AlarmLog;
import org.meldafen.ecdc.R;
import app.ui.base.AuthenticatedActivity;
import app.ui.base.BaseFragment;
import androidx.core.view.ViewCompat;
import app.content2.ContentPageUtils;
import contentpage.CurrentPageSource;
import app.format.TextUtils2;
import app.holder.FlagHolder;
import app.holder.ModelHolder;
import injection.SettingsThemeColors;
import app.feature.search.SearchDetailsFragment;
import app.settings.SettingsFragment;
import superuser.SuSettingsFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageDisplayType;
import org.meldafen.ecdc.data.model.content.ContentPageType;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.agenda.AgendaDialogFragment;
import org.meldafen.ecdc.ui.bookmark.BookmarkFragment;
import org.meldafen.ecdc.ui.content.contentpage.ContentPageMultiFragment;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemButtonsFragment;
import org.meldafen.ecdc.ui.content.contentpage.item.img.ContentPageImageFragment;
import org.meldafen.ecdc.ui.content.contentpage.item.web.ContentPageWebFragment;
import org.meldafen.ecdc.ui.content.message.MessageMainFragment;
import org.meldafen.ecdc.ui.content.message.single.MessageSingleFragment;
import org.meldafen.ecdc.ui.content.overview.ContentOverviewFragment;
import org.meldafen.ecdc.ui.content.resources.ResourcesMainFragment;
import org.meldafen.ecdc.ui.content.resources.ResourcesTocFragment;
import org.meldafen.ecdc.ui.help.HelpFragment;
import org.meldafen.ecdc.ui.main.home.HomeDefaultFragment;
import org.meldafen.ecdc.ui.main.home.list.HomeListFragment;
import org.meldafen.ecdc.ui.main.home.themelist.HomeThemeListFragment;
import org.meldafen.ecdc.ui.main.progress.details.ProgressDetailsFragment;
import org.meldafen.ecdc.ui.main.progress.overview.ProgressOverviewFragment;
import org.meldafen.ecdc.ui.main.search.overview.SearchOverviewFragment;
import org.meldafen.ecdc.ui.settings.userprofile.UserProfileFragment;

/**
 * Listens for drawer item selections, registered in setUserProfile, and for back-stack changes,
 * where it re-syncs the UI to whichever fragment is showing.
 */
public class MainNavigator implements NavigationView.OnNavigationItemSelectedListener,
  FragmentManager.OnBackStackChangedListener {
  public AuthenticatedActivity activity;
  public DrawerLayout drawerLayout;
  public NavigationView navigationView;
  public Toolbar toolbar;
  public TextView headerTitle;
  public DrawerToggleAnimator drawerToggle;
  public ArrayList<NavigationEntry> navEntries;
  public ImageView idleAnimal;
  public BottomNavigationView bottomNavigation;
  public FrameLayout contentContainer;
  /**
   * Holds the Screen id of the shown screen, which is also the index into navEntries. It is -1
   * until the first navigation or a restore from saved state.
   */
  public int currentNavIndex = -1;
  /**
   * Notified with the chosen Screen after every showFragment and every back-stack change that
   * finds a tagged fragment. Entries are only added, so the same listener added twice is called
   * twice.
   */
  public List<ScreenSelectionListener> listeners = new ArrayList<>();
  /**
   * Kept apart from handler so that cancelIdleCallbacks can clear everything on it without also
   * dropping the menu invalidations posted on handler.
   */
  public Handler idleHandler = new Handler();
  public Random random = new Random();
  public Handler handler;
  /**
   * Set by handleIntent and consumed once by flushPendingNavigation from onResume, so the first
   * screen is shown only once the activity can commit fragments.
   */
  public NavigationRequest pendingRequest;
  public boolean bottomNavEnabled;
  public boolean navigatesToHomeFromActivities;

  /**
   * Both handlers are bound to the constructing thread's looper. drawerToggle and navEntries stay
   * null here until setUserProfile, so nothing may navigate before that call.
   */
  public MainNavigator(AuthenticatedActivity activity,
    DrawerLayout drawerLayout, NavigationView navigationView, Toolbar toolbar,
    TextView headerTitle, ImageView idleAnimal,
    BottomNavigationView bottomNavigation,
    FrameLayout contentContainer) {
    this.activity = activity;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
    this.headerTitle = headerTitle;
    this.idleAnimal = idleAnimal;
    this.bottomNavigation = bottomNavigation;
    this.contentContainer = contentContainer;
    this.handler = new Handler();
    this.bottomNavEnabled = activity.getResources()
      .getBoolean(R.bool.config_home_screen_show_bottom_navigation);
    this.navigatesToHomeFromActivities = activity.getResources().getBoolean(
      R.bool.config_drawer_activies_item_navigates_to_home);
    // The config flag alone decides whether the bar is ever shown. With it off,
    // updateBottomNavVisibility returns at once and isBottomNavDestination is always false.
    bottomNavigation.setVisibility(bottomNavEnabled ? View.VISIBLE : View.GONE);
    navigationView.setItemIconTintList(null);
    setupBottomNavListener();
  }

  /**
   * Maps a screen to its bottom-bar menu item. The -1 for every other screen is checked by
   * updateBottomNavVisibility before it calls findItem.
   */
  public final int getMenuIdFor(Screen screen) {
    if (screen == Screen.MESSAGES) {
      return R.id.action_messages;
    }
    else if (screen == Screen.RESOURCES_TOC) {
      return R.id.action_stories;
    }
    else if (screen == Screen.HOME) {
      return R.id.action_home;
    }
    else {
      return -1;
    }
  }

  public final boolean isBottomNavDestination(Screen screen) {
    // RESOURCES_TOC, HOME and MESSAGES count as bottom-navigation destinations only while the
    // bar is enabled by config.
    return bottomNavEnabled && (screen == Screen.RESOURCES_TOC
      || screen == Screen.HOME
      || screen == Screen.MESSAGES);
  }

  /**
   * Returns true for every item, including ids not matched here, which leaves the tapped item
   * shown as selected. The stories tab sends the same RESOURCES_TOC request as the drawer's
   * stories entry.
   */
  private boolean onBottomNavItemSelected(MenuItem itemId) {
    if (itemId.getItemId() == R.id.action_home) {
      navigateTo(Screen.HOME);
    }
    else if (itemId.getItemId() == R.id.action_messages) {
      navigateTo(Screen.MESSAGES);
    }
    else if (itemId.getItemId() == R.id.action_stories) {
      showFragment(
        new NavigationRequest(Screen.RESOURCES_TOC, true, 3, -1));
    }
    return true;
  }

  /**
   * Before layout the height is 0, so the bar only becomes visible with no slide. Otherwise it
   * starts one bar-height below and slides up to 0. setListener(null) drops the listener left by
   * hideBottomNavigation, because the view's animator keeps its last listener and would otherwise
   * set GONE at the end of this slide-in.
   */
  public final void showBottomNavAnimated() {
    bottomNavigation.setVisibility(View.VISIBLE);
    if (bottomNavigation.getHeight() != 0) {
      bottomNavigation.setTranslationY(bottomNavigation.getHeight());
      bottomNavigation.animate().setListener(null).translationY(0);
    }
  }
  /**
   * A measured bar is forced visible at offset 0 and slides down by its own height, then turns
   * GONE when the animation ends. An unmeasured bar is hidden at once.
   */
  public final void hideBottomNavigation() {
    if (bottomNavigation.getHeight() != 0) {
      bottomNavigation.setVisibility(View.VISIBLE);
      bottomNavigation.setTranslationY(0);
      bottomNavigation.animate()
        .translationY(bottomNavigation.getHeight())
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            bottomNavigation.setVisibility(View.GONE);
          }
        });
    }
    else {
      bottomNavigation.setVisibility(View.GONE);
    }
  }

  public void setupBottomNavListener() {
    bottomNavigation.setOnNavigationItemSelectedListener(itemId -> {
      return onBottomNavItemSelected(itemId);
    });
  }

  /**
   * Runs through navigationView.post after a restore, so the fragment brought back with the
   * activity state gets its layout and toolbar setup. It is skipped when the activity is already
   * finishing.
   */
  private void refreshCurrentFragment() {
    if (activity == null || activity.isFinishing()) {
      return;
    }
    Fragment current = getCurrentFragment();
    attachFragmentCallbacks(current);
  }

  private void onNavHeaderClicked(View v) {
    goHomeAndCloseDrawer();
  }

  private void invalidateMenu() {
    activity.invalidateOptionsMenu();
  }

  /**
   * Called by a BaseFragment that was not yet added when attachFragmentCallbacks ran. It applies
   * the layout now, then clears the listener so the fragment no longer holds this callback.
   */
  private void resetFragmentCallback(BaseFragment fragment) {
    applyFragmentLayout(fragment);
    fragment.setListener2(null);
  }

  private void onBackClicked(View v) {
    activity.onBackPressed();
  }

  /**
   * Besides opening the drawer, when the go-to-activity-on-start config is set it posts
   * FlagHolder(true) on the default EventBus each time the toolbar's drawer button is pressed.
   */
  private void onDrawerNavClicked(View v) {
    drawerLayout.openDrawer(Gravity.START);
    if (activity.getBaseContext().getResources()
      .getBoolean(R.bool.config_go_to_activity_on_app_start)) {
      EventBus.getDefault().post(new FlagHolder(true));
    }
  }

  /**
   * Checks the index again when the timer fires, because the user may have left home in the 20
   * seconds since it was scheduled.
   */
  private void onIdleTimeout() {
    if (currentNavIndex == Screen.HOME.getId()) {
      showIdleAnimal();
    }
  }

  /**
   * A fresh start reads a request from the extras only when the activity was not reopened from
   * recents, or when this is a new intent. Reopening from history therefore does not replay an old
   * notification request.
   */
  public void handleIntent(Bundle savedInstanceState, Intent intent,
    boolean isNewIntent, UserProfile profile) {
    if (savedInstanceState == null) {
      boolean notLaunchedFromHistory = (intent.getFlags()
        & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0;
      NavigationRequest request = null;
      if (notLaunchedFromHistory || isNewIntent) {
        if (intent.hasExtra("PARAM_OPEN_APP_NAV_REQUEST")) {
          request = intent.getParcelableExtra("PARAM_OPEN_APP_NAV_REQUEST");
        }
      }
      if (request != null) {
        int loggingMessageId = intent.getIntExtra(
          "PARAM_OPEN_APP_FROM_NOTIFICATION_MESSAGE_ID", -1);
        int actionTypeForLogging = intent.getIntExtra(
          "PARAM_OPEN_APP_FROM_NOTIFICATION_ACTION_TYPE_FOR_LOGGING", 0);
        // Logs only when a message id or content id is present. With neither extra both are -1,
        // and the request is not logged.
        if (loggingMessageId > 0 || request.getContentId() > 0) {
          AlarmLog.logAlarmScheduled(
            actionTypeForLogging,
            loggingMessageId,
            request, 
            profile.getCurrentLanguage(),
            activity.getBaseContext());
        }
        NotificationManager notificationManager = (NotificationManager) 
          activity.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
          // Cancels the notification that opened the app, using the same message id. When the
          // extra is absent this cancels id -1.
          notificationManager.cancel(loggingMessageId);
        }
        // May turn the request into HOME or fill in its section, group and display type before it
        // is stored. The request is shown later, from onResume.
        resolveContentPageRequest(request, profile);
        storePendingRequest(request);
      }
      else {
        // With no usable request, the first screen is home, not added to the back stack.
        setPendingNavigation(Screen.HOME, false);
      }
    } else {
      // On restore only the index is read back. The shown fragment returns with the activity's own
      // saved state, so no transaction is made here.
      setCurrentNavIndex(savedInstanceState.getInt("SAVED_CURRENT_NAV_INDEX"));
      navigationView.post(() -> refreshCurrentFragment());
    }
  }

  public int getCurrentNavIndex() {
    return currentNavIndex;
  }

  public void setUserProfile(UserProfile userProfile) {
    // Each call creates a new toggle and adds it as another drawer listener.
    // updateToolbarNavigation and syncDrawerState use this field, so they need this call first.
    drawerToggle = new DrawerToggleAnimator(activity, drawerLayout,
      toolbar,
      R.string.navigation_drawer_open,
      R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(drawerToggle);
    drawerToggle.syncState();
    navigationView.setNavigationItemSelectedListener(this);
    View header = navigationView.getHeaderView(0);
    header.findViewById(R.id.navBarHeaderContainer).setOnClickListener(v -> {
      onNavHeaderClicked(v);
    });
    // showFragment reads navEntries.get(screen.getId()), so the position of each add must equal
    // its Screen's id. Inserting, removing or reordering an add sends screens to the wrong
    // fragment.
    navEntries = new ArrayList<>();
    navEntries.add(new NavigationEntry(Screen.HOME, getHomeFragmentClass()));
    // The null class here and for SEARCH_DETAILS is never used, because createFragment builds both
    // of those screens itself from the request.
    navEntries.add(
      new NavigationEntry(Screen.CONTENT_PAGE_SINGLE, null));
    navEntries.add(
      new NavigationEntry(Screen.RESOURCES, ResourcesMainFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.MESSAGES, MessageMainFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.SETTINGS, SettingsFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.USER_PROFILE, UserProfileFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.RESOURCES_TOC, ResourcesTocFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.HELP, HelpFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.BOOKMARKS, BookmarkFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.SU_SETTINGS, SuSettingsFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.CONTENT_PAGE_MULTI, ContentPageMultiFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.CONTENT_OVERVIEW,
        ContentOverviewFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.PROGRESS, ProgressOverviewFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.MESSAGE_SINGLE, MessageSingleFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.PROGRESS_DETAILS, ProgressDetailsFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.SEARCH_OVERVIEW, SearchOverviewFragment.class));
    navEntries.add(
      new NavigationEntry(Screen.SEARCH_DETAILS, null));

    updateSuperUserMenu(userProfile);
  }

  /**
   * Shortcut that adds the new screen to the back stack, unlike navigateHome.
   */
  public void navigateTo(Screen screen) {
    NavigationRequest request = new NavigationRequest(screen, true);
    showFragment(request);
  }

  /**
   * Does nothing once the activity has saved its state, since a commit then would throw. Order
   * matters: the index is set before scheduleIdleIfHome reads it. The arguments bundle is created
   * before anything writes to it. The fragment is not yet added when attachFragmentCallbacks runs,
   * because commit is asynchronous, so a BaseFragment usually gets the deferred listener path.
   */
  public void showFragment(NavigationRequest request) {
    if(activity.isStateSaved()){
      return;
    }
    Fragment oldFragment = getCurrentFragment();
    Fragment newFragment;
    currentNavIndex = request.getScreen().getId();
    NavigationEntry entry = navEntries.get(currentNavIndex);
    // The request's section id picks the drawer item, so RESOURCES_TOC with section 15 checks
    // nav_theory.
    navigationView.setCheckedItem(
      getMenuItemIdFor(entry.getScreen(), request.getSectionId()));
    scheduleIdleIfHome();
    newFragment = createFragment(entry, request);
    String message = String.format(
      "Navigation starting... "
        + "\n With: %s "
        + "\n To: %s "
        + "\n From: %s "
        + "\n ...Finished",
      entry.getScreen().toString(),
      newFragment != null
        ? newFragment.getClass().getSimpleName() : "none",
      oldFragment != null
        ? oldFragment.getClass().getSimpleName() : "none");

    // applyNavArguments and the bottom-padding put below both write through newFragment.getArguments() and
    // need it non-null.
    if (newFragment.getArguments() == null) {
      newFragment.setArguments(new Bundle());
    }
   
    applyNavArguments(newFragment, request);
    // Bottom-bar screens get padding equal to the bar's height, for example 56 px when measured.
    // Before the first layout the height is 0, and the fallback dimen is used instead.
    if (isBottomNavDestination(entry.getScreen())) {
      int navigationSize = bottomNavigation.getHeight();
      if (navigationSize == 0) {
        navigationSize = (int) activity.getResources().getDimension(
          R.dimen.bottom_navigation_fallback_height);
      }
      newFragment.getArguments().putInt("PARAM_BOTTOM_PADDING", navigationSize);
    }
    FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
    // Requests marked not visible switch without any animation.
    if (request.isVisible()) {
      applyTransitions(oldFragment, newFragment, entry, transaction,
        request.getView());
    }else{
      transaction.setTransition(0);
    }
    if (request.isAddToBackStack()) {
      transaction.addToBackStack(null);
    }
    // The fixed tag is how getCurrentFragment and onBackStackChanged find the shown fragment
    // again. Every screen goes through replace, so only one tagged fragment sits in main_content
    // at a time.
    transaction.replace(R.id.main_content, newFragment, "CU_NAV_FRAGMENT")
      .commit();
    // Posted so the options menu is rebuilt on a later loop pass, after this transaction has been
    // queued.
    handler.post(() -> {
      invalidateMenu();
    });

    for (ScreenSelectionListener l : listeners) {
      l.onScreenSelected(entry.getScreen());
    }
    attachFragmentCallbacks(newFragment);
  }

  /**
   * Every fragment gets the top-margin update. Bottom bar and toolbar updates need a
   * NavigationHost, because that is where the screen comes from.
   */
  public final void applyFragmentLayout(Fragment oldFragment) {
    updateContentTopMargin(oldFragment);
    NavigationHost host = oldFragment instanceof NavigationHost
      ? (NavigationHost) oldFragment : null;

    if (host != null) {
      updateBottomNavVisibility(host.getScreen(), true);
      updateToolbarNavigation(host.getScreen(), oldFragment);
    }
  }

  /**
   * Unlike navigateTo(HOME), this does not add a back-stack entry. The drawer's home item and the
   * activities item use it right after the stack is cleared.
   */
  public final void navigateHome() {
    NavigationRequest request = new NavigationRequest(Screen.HOME, false);
    showFragment(request);
  }

  public void goHomeAndCloseDrawer() {
    navigateTo(Screen.HOME);
    drawerLayout.closeDrawer(Gravity.START);
  }

  public void setPendingNavigation(Screen screen, boolean addToBackStack) {
    pendingRequest = new NavigationRequest(screen, addToBackStack);
  }

  public void storePendingRequest(NavigationRequest request) {
    pendingRequest = request;
  }

  /**
   * Static and side-effect free here: it only wraps the request in a ModelHolder and posts it on
   * the default EventBus, without navigating.
   */
  public static void postNavRequest(NavigationRequest request) {
    EventBus.getDefault().post(new ModelHolder(request));
  }

  /**
   * Applies the top margin, bottom bar and toolbar navigation for this fragment. When isAdded() is
   * false and it is a BaseFragment, the work is deferred to its listener instead; other fragments
   * get nothing.
   */
  public final void attachFragmentCallbacks(Fragment fragment) {
    if (fragment == null) {
      return;
    }
    // An added fragment is laid out now. A BaseFragment that is not yet added is laid out later,
    // when it calls back into resetFragmentCallback.
    if (fragment.isAdded()) {
      applyFragmentLayout(fragment);
    }
    else if (fragment instanceof BaseFragment) {
      ((BaseFragment) fragment).setListener2(baseFragment -> {
        resetFragmentCallback(baseFragment);
      });
    }
  }

  /**
   * With animate true, the bar slides only when its visibility must change, and the matching
   * bottom item is checked, for example action_home for HOME. With animate false, visibility is
   * set at once and no item is checked.
   */
  public final void updateBottomNavVisibility(Screen screen, boolean animate) {
    if (!bottomNavEnabled) {
      return;
    }
    if (animate) {
      if (isBottomNavDestination(screen)) {
        if (bottomNavigation.getVisibility() != View.VISIBLE) {
          showBottomNavAnimated();
        }
      }
      else {
        if (bottomNavigation.getVisibility() != View.GONE) {
          hideBottomNavigation();
        }
      }
      int selectedId = getMenuIdFor(screen);
      if (selectedId != -1) {
        bottomNavigation.getMenu().findItem(selectedId).setChecked(true);
      }
    }
    else {
      bottomNavigation.setVisibility(
        isBottomNavDestination(screen) ? View.VISIBLE : View.GONE);
    }
  }

  /**
   * The comparison is against the resource id R.color.transparent, which is what a
   * SettingsThemeColors fragment returns to draw under the toolbar with margin 0. Other fragments,
   * and -1 for non-theme fragments, get a margin equal to the toolbar height, say 112 px. That
   * margin is skipped while the toolbar is unmeasured, and layout params are only reset when the
   * margin really changes.
   */
  public final void updateContentTopMargin(Fragment oldFragment) {
    RelativeLayout.LayoutParams params =
      (RelativeLayout.LayoutParams) contentContainer.getLayoutParams();
    int color = (oldFragment != null && oldFragment instanceof SettingsThemeColors)
      ? ((SettingsThemeColors) oldFragment).getSettingsColor() : -1;
    if (color == R.color.transparent) {
      if (params.topMargin != 0) {
        params.topMargin = 0;
        contentContainer.setLayoutParams(params);
      }
    }
    else {
      if (toolbar.getHeight() != 0
        && params.topMargin != toolbar.getHeight()) {
        params.topMargin = toolbar.getHeight();
        contentContainer.setLayoutParams(params);
      }
    }
  }

  /**
   * Swaps the toolbar's navigation button between back, which calls the activity's onBackPressed,
   * and the drawer toggle. syncState restores the drawer icon after up mode. Nothing changes when
   * there is no support action bar.
   */
  public final void updateToolbarNavigation(Screen screen, Fragment fragment) {
    if (shouldShowBackButton(screen, fragment)) {
      if (activity.getSupportActionBar() != null) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> {
          onBackClicked(v);
        });
      }
    }
    else {
      if (activity.getSupportActionBar() != null) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        drawerToggle.syncState();
        toolbar.setNavigationOnClickListener(v -> {
          onDrawerNavClicked(v);
        });
      }
    }
  }

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Returns false after the state is saved, so the tapped item is not selected and no
    // transaction is attempted.
    if(activity.isStateSaved()){
      return false;
    }
    int id = item.getItemId();      //clear all back stack items
    // Runs before every branch, even the about dialog and the agenda dialog, so any drawer choice
    // also drops the back stack.
    activity.getSupportFragmentManager().popBackStack(null, android.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
    if (id == R.id.nav_home) {      
      navigateHome();
    } else if (id == R.id.nav_stories) {
      NavigationRequest request = new NavigationRequest(Screen.RESOURCES_TOC, 
        true, 3, -1);
      showFragment(request);
    } else if (id == R.id.nav_theory) {      
      NavigationRequest request = new NavigationRequest(Screen.RESOURCES_TOC,
        true, 15, -1);
      showFragment(request);
    } else if (id == R.id.nav_training) {
      NavigationRequest request = new NavigationRequest(Screen.RESOURCES_TOC,
        true, 18, -1);
      showFragment(request);
    } else if (id == R.id.nav_posters) {
      NavigationRequest request = new NavigationRequest(Screen.RESOURCES_TOC,
        true, 8, -1);
      showFragment(request);
    } else if (id == R.id.nav_music) {
      NavigationRequest request = new NavigationRequest(Screen.RESOURCES_TOC,
        true, 16, -1);
      showFragment(request);
    } else if (id == R.id.nav_rhymes) {
      NavigationRequest request = new NavigationRequest(Screen.RESOURCES_TOC,
        true, 9, -1);
      showFragment(request);
    } else if (id == R.id.nav_activities) {
      // Config chooses whether the activities item shows home, with no back-stack entry, or the
      // single content page.
      if (navigatesToHomeFromActivities) {
        navigateHome();
      }
      else {
        NavigationRequest request = new NavigationRequest(
          Screen.CONTENT_PAGE_SINGLE, true);
        showFragment(request);
      }
    } else if (id == R.id.nav_messages) {
      NavigationRequest request = new NavigationRequest(Screen.MESSAGES, true);
      showFragment(request);
    } else if (id == R.id.nav_settings) {
      NavigationRequest request = new NavigationRequest(Screen.SETTINGS, true);
      showFragment(request);
    } else if (id == R.id.nav_progress) {
      NavigationRequest request = new NavigationRequest(Screen.PROGRESS, true);
      showFragment(request);
    } else if (id == R.id.nav_user_profile) {
      NavigationRequest request = new NavigationRequest(Screen.USER_PROFILE,
        true);
      showFragment(request);
    } else if (id == R.id.nav_super_use) {
      showAgendaDialog();
    } else if (id == R.id.nav_help) {
      NavigationRequest request = new NavigationRequest(Screen.HELP, true, -1, 1);
      showFragment(request);
    } else if (id == R.id.nav_bookmarks) {
      NavigationRequest request = new NavigationRequest(Screen.BOOKMARKS, true);
      showFragment(request);
    } else if (id == R.id.nav_about) {
      activity.showAboutDialog();
    }

    // Every selection closes the drawer and returns true, including ids that match no branch.
    drawerLayout.closeDrawer(Gravity.START);
    return true;
  }

  public void updateSuperUserMenu(UserProfile userProfile) {
    if (navigationView == null) {
      return;
    }
    // Shows the item only for super users. The profile must be non-null once the navigation view
    // exists.
    navigationView.getMenu().findItem(R.id.nav_super_use).setVisible(
      userProfile.isSuperUser());
  }

  @Override
  public void onBackStackChanged() {
    // The cast yields null when no tagged fragment exists, for example after popping the last
    // entry. A non-null fragment must implement NavigationHost.
    Fragment currentFragment = activity.getSupportFragmentManager().findFragmentByTag(
      "CU_NAV_FRAGMENT");
    NavigationHost host = (NavigationHost) currentFragment;
    if (host != null) {
      currentNavIndex = host.getScreen().getId();
      navigationView.setCheckedItem(
        getMenuItemIdFor(host.getScreen(), host.getScreenId()));
      for (ScreenSelectionListener l : listeners) {
        l.onScreenSelected(host.getScreen());
      }
      attachFragmentCallbacks(currentFragment);
    }
    // Runs even when no fragment was found, so the idle timer and menu always follow the current
    // index.
    scheduleIdleIfHome();
    activity.invalidateOptionsMenu();
  }

  /**
   * Expects getArguments() to be non-null; showFragment makes sure of it, and two of the puts below go
   * through fragment.getArguments() directly. Unset values are skipped: sectionId and contentId below 0,
   * count and theme of 0 or less, depth and pageIndex of 0. The keys do not follow the getter
   * names: getCount goes to PARAM_ITEM_GROUP_ID, getSubtitle to PARAM_STATIC_TITLE, getTag to
   * PARAM_STATIC_SUB_TITLE, getTitle to PARAM_REFERENCE.
   */
  public final void applyNavArguments(Fragment fragment, NavigationRequest request) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      args = new Bundle();
    }
    if (request.getSectionId() >= 0){
      args.putInt("PARAM_ITEM_TYPE", request.getSectionId());
    }
    if (request.getContentId() >= 0) {
      args.putInt("PARAM_ITEM_ID", request.getContentId());
    }
    if (request.getCount() > 0) {
      args.putInt("PARAM_ITEM_GROUP_ID", request.getCount());
    }
    if (request.getIds() != null) {
      args.putIntegerArrayList("PARAM_ITEM_GROUP_IDS", request.getIds());
    }
    if (request.isClearTop()) {
      args.putBoolean("PARAM_DISPLAY_TAB_BAR", true);
    }
    if (request.getSubtitle() != null) {
      args.putString("PARAM_STATIC_TITLE", request.getSubtitle());
    }
    if (request.getTag() != null) {
      args.putString("PARAM_STATIC_SUB_TITLE", request.getTag());
    }
    if (request.getTitle() != null) {
      args.putString("PARAM_REFERENCE", request.getTitle());
    }
    if (request.getDepth() != 0) {
      args.putInt("PARAM_DAY_NUMBER", request.getDepth());
    }
    if (request.getPageIndex() != 0) {
      fragment.getArguments().putInt("PARAM_DAY_NUMBER_TO", request.getPageIndex());
    }
    if (request.getContentPageTheme() > 0) {
      fragment.getArguments().putInt("PARAM_CONTENT_PAGE_THEME",
        request.getContentPageTheme());
    }
    // Passes the clicked view's transition name so the new fragment can match it for the
    // shared-element transition set in applyTransitions.
    if (request.getView() != null) {
      args.putString("PARAM_TRANSITION_NAME",
        ViewCompat.getTransitionName(request.getView()));
    }
    // Only the FlaggedNavigationRequest subtype can ask to show the language download dialog. A
    // plain request never sets this key.
    if (request instanceof FlaggedNavigationRequest
      && ((FlaggedNavigationRequest) request).isFlagged()) {
      args.putBoolean("PARAM_SETTINGS_SHOW_LANGUAGE_DOWNLOAD_DIALOG", true);
    }
  }

  public void setCurrentNavIndex(int currentNavIndex) {
    this.currentNavIndex = currentNavIndex;
  }

  public void setHeaderUserName(String userName) {
    // The user name goes into a string resource that is parsed as HTML before display.
    headerTitle.setText(TextUtils2.fromHtml(headerTitle.getContext().getString(
      R.string.nav_header_title, userName)));
  }

  /**
   * SETTINGS appears with no transition and every other screen fades. The transition ids need API
   * 21, which applyTransitions checks before calling this.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public int getTransitionFor(NavigationEntry entry) {
    Screen screen = entry.getScreen();
    switch (screen) {
      case SETTINGS:
        return android.R.transition.no_transition;
      default:
        return android.R.transition.fade;
    }
  }

  /**
   * A back button is shown only on the two content-page screens. All such pages get it when the
   * all-pages config is on. Otherwise one needs the more-info config plus a CurrentPageSource
   * whose current page has type 10. For example, CONTENT_PAGE_MULTI with all-pages off, more-info
   * on and a type 10 page returns true, while a null page returns false.
   */
  public final boolean shouldShowBackButton(Screen screen, Fragment currentFragment) {
    if (currentFragment == null) {
      return false;
    }
    boolean isContentPageScreen = screen == Screen.CONTENT_PAGE_SINGLE
      || screen == Screen.CONTENT_PAGE_MULTI;
    if (!isContentPageScreen) {
      return false;
    }
    boolean showBackButtonAllPages = activity.getResources()
      .getBoolean(R.bool.config_show_back_button_on_all_content_pages);
    if (showBackButtonAllPages) {
      return true;
    }
    if (currentFragment instanceof CurrentPageSource) {
      boolean showBackButtonForMoreInfo = activity.getResources().getBoolean(
        R.bool.config_show_back_button_on_content_page_type_more_info);
      if (showBackButtonForMoreInfo) {
        ContentPage currentPage =
          ((CurrentPageSource) currentFragment).getCurrentPage();
        // page type 10 is the "more info" content page
        return currentPage != null
          && currentPage.getType() == 10;
      }
    }
    return false;
  }

  public final void showAgendaDialog() {
    DialogFragment dialog = AgendaDialogFragment.newInstance();
    // Showing with a transaction adds the dialog under its tag and commits that transaction.
    dialog.show(activity.getSupportFragmentManager().beginTransaction(), "AgendaDialogFragment");
  }

  /**
   * Cancelling first keeps at most one idle timeout pending. The peek starts 20000 ms after the
   * last schedule, unless cancelled.
   */
  public final void scheduleIdleAnimation() {
    cancelIdleCallbacks();
    idleHandler.postDelayed(() -> {
      onIdleTimeout();
    }, 20000L);
  }

  /**
   * Called after every navigation, back-stack change and onStart, so leaving home cancels a
   * pending peek and arriving restarts the full 20 seconds.
   */
  public void scheduleIdleIfHome() {
    if (currentNavIndex == Screen.HOME.getId()) {
      scheduleIdleAnimation();
    }
    else {
      cancelIdleCallbacks();
    }
  }

  public void setScreenSelectionListener(ScreenSelectionListener listener) {
    listeners.add(listener);
  }

  public void syncDrawerState() {
    drawerToggle.startAnimation();
  }

  /**
   * Read once in setUserProfile for the HOME entry: config 2 gives the list layout, 3 the theme
   * list, and any other value the default home.
   */
  public final Class<? extends Fragment> getHomeFragmentClass() {
    int setting = activity.getResources().getInteger(R.integer.config_home_screen);
    if (setting == 2) {
      return HomeListFragment.class;
    }
    else if (setting == 3) {
      return HomeThemeListFragment.class;
    }
    else {

      return HomeDefaultFragment.class;
    }
  }

  /**
   * Picks a random top margin that keeps the image one image-size away from the parent's top and
   * bottom. For example, a 50 px image in a 500 px parent gives containerHeight 400, and
   * abs(nextInt % 400) + 50 lies in 50..449. The negative left margin starts the image just off
   * the left edge.
   */
  public final void showIdleAnimal() {
    if (idleAnimal == null) {
      return;
    }
    final int imgSize = idleAnimal.getResources()
      .getDimensionPixelOffset(R.dimen.idle_animal_size);
    int containerHeight =
      ((ViewGroup) idleAnimal.getParent()).getHeight() - 2 * imgSize;
    int minTopMargin = imgSize;
    final int marginTop =
      Math.abs(random.nextInt() % containerHeight) + minTopMargin;
    FrameLayout.LayoutParams params =
      (FrameLayout.LayoutParams) idleAnimal.getLayoutParams();
    final int leftMargin = 0 - imgSize;
    params.topMargin = marginTop;
    params.leftMargin = leftMargin;
    idleAnimal.setLayoutParams(params);
    idleAnimal.setVisibility(View.VISIBLE);
    Animation anim = AnimationUtils.loadAnimation(idleAnimal.getContext(),
      R.anim.animal_peek);
    anim.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        idleAnimal.setVisibility(View.GONE);
        scheduleIdleAnimation();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
    idleAnimal.startAnimation(anim);
  }

  /**
   * Content pages are chosen by request data that resolveContentPageRequest may have filled in. A
   * WEB display type wins first, then a section id listed in IMG_PAGES gives the image page.
   * Anything else gets the buttons page built from the content id, the count as its target, the
   * bottom-sheet config and the depth.
   */
  public final Fragment createFragment(NavigationEntry entry,
    NavigationRequest request) {
    if (entry.getScreen() == Screen.CONTENT_PAGE_SINGLE) {
      if (request.getDisplayType() == ContentPageDisplayType.WEB) {
        return new ContentPageWebFragment();
      }
      else if (ContentPageType.IMG_PAGES.contains(request.getSectionId())) {
        return new ContentPageImageFragment();
      }
      else {
        int target = request.getCount();
        boolean supportBottomSheet = contentContainer.getContext()
          .getResources()
          .getBoolean(R.bool.config_today_screen_support_bottom_sheet);
        return ContentPageItemButtonsFragment.newInstance()
          .withItemArguments(request.getContentId(), target, supportBottomSheet, -1,
            request.getDepth());
      }
    } else if (entry.getScreen() == Screen.SEARCH_DETAILS) {
      // Search details is built with the request's content page theme, which is why its entry has
      // no class.
      return SearchDetailsFragment.newInstance(request.getContentPageTheme());
    } else {
      // For all other screens the entry builds the fragment from its registered class.
      return entry.createFragment();
    }
  }

  public final void applyTransitions(Fragment old, Fragment newFragment,
    NavigationEntry entry, FragmentTransaction transaction, View view) {
    // On API 21 and up the new fragment enters with the screen's transition, also used for shared
    // elements. It returns with none and exits with a fade. Older devices just get no transaction
    // transition.
    if (Build.VERSION.SDK_INT >= 21) {
      TransitionInflater inflater = TransitionInflater.from(activity);
      Transition fadeTransition =
        inflater.inflateTransition(android.R.transition.fade);
      Transition explodeTransition =
        inflater.inflateTransition(android.R.transition.explode);
      Transition noTransition =
        inflater.inflateTransition(android.R.transition.no_transition);
      Transition navTransition =
        inflater.inflateTransition(getTransitionFor(entry));
      newFragment.setEnterTransition(navTransition);
      newFragment.setReturnTransition(noTransition);
      newFragment.setSharedElementEnterTransition(navTransition);
      newFragment.setExitTransition(fadeTransition);
    } else {
      transaction.setTransition(0);
    }
  }
  public void cancelIdleCallbacks() {
    idleHandler.removeCallbacksAndMessages(null);
  }
  /**
   * One-shot: the stored request is cleared after the call, so a later onResume does not show it
   * again.
   */
  public void flushPendingNavigation() {
    NavigationRequest request = pendingRequest;
    if (request != null) {
      showFragment(request);
      pendingRequest = null;
    }
  }

  /**
   * Only content-page requests are resolved. The page is looked up in the default Realm, which
   * try-with-resources closes. An unknown page turns the request into HOME. A found page supplies
   * its group id as count, its type as section id and its display type, and createFragment then
   * reads all three.
   */
  public static void resolveContentPageRequest(NavigationRequest request,
    UserProfile userProfile) {
    if (request.getScreen() != Screen.CONTENT_PAGE_SINGLE && request.getScreen() != Screen.CONTENT_PAGE_MULTI) {
      return;
    }
    try (Realm realm = Realm.getDefaultInstance()) {
      ContentPage foundPage =
        ContentPageUtils.findPageForTarget(realm, request, userProfile);
      if (foundPage == null) {
        String.format(
          "Falling back on HOME. Open activity intent from message with unknown pageId "
            + request.getContentId());
        request.setScreen(Screen.HOME);
      }
      else {
        request.setCount(foundPage.getGroupId());
        request.setSectionId(foundPage.getType());
        request.setDisplayType(foundPage.getDisplayType());
      }
    }
  }

  /**
   * Unmatched RESOURCES or RESOURCES_TOC section ids fall to nav_stories. Screens without a case,
   * such as HOME, CONTENT_PAGE_MULTI or SEARCH_DETAILS, check nav_home.
   */
  public int getMenuItemIdFor(Screen screen, int sectionId) {
    switch (screen) {
      case CONTENT_PAGE_SINGLE:
        return R.id.nav_activities;
      case BOOKMARKS:
        return R.id.nav_bookmarks;
      case HELP:
        return R.id.nav_help;
      case USER_PROFILE:
        return R.id.nav_user_profile;
      case MESSAGES:
        return R.id.nav_messages;
      case RESOURCES:
      case RESOURCES_TOC:
        switch (sectionId) {
          case 8:
            return R.id.nav_posters;
          case 16:
            return R.id.nav_music;
          case 9:
            return R.id.nav_rhymes;
          case 15:
            return R.id.nav_theory;
          case 18:
            return R.id.nav_training;
        }
        return R.id.nav_stories;
      case SETTINGS:
        return R.id.nav_settings;
      case SU_SETTINGS:
        return R.id.nav_super_use;
      case PROGRESS:
        return R.id.nav_progress;
    }
    return R.id.nav_home;
  }

  /** The activity's onStart: restarts the idle timer on home. */
  public void onStart() {
    scheduleIdleIfHome();
  }

  /** The activity's onResume: shows the request that handleIntent left pending. */
  public void onResume() {
    flushPendingNavigation();
  }

  /** The activity's onStop: no idle peek while stopped. */
  public void onStop() {
    cancelIdleCallbacks();
  }

  /**
   * Returns null before the first transaction has run, and callers such as showFragment and
   * attachFragmentCallbacks handle that.
   */
  public Fragment getCurrentFragment() {
    return activity.getSupportFragmentManager().findFragmentByTag("CU_NAV_FRAGMENT");
  }

}
