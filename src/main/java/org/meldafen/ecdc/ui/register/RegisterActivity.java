/*
 * Runs a multi-page registration flow in a ViewPager, with a StateProgressBar above it that
 * follows the current page. onCreate reads three config values (more than one supported language,
 * children enabled, ask for a phone number), binds the views and builds the pager. buildPagerPages
 * chooses the page classes from those flags and userType, then updateProgressBar replaces the bar
 * to match. onReset moves forward a page and onBackPressed moves back; when onReset runs on the
 * last page, it opens MainActivity and finishes this activity. A PagerCallback onPageSelected call
 * sets a new userType and rebuilds the pages.
 */
package org.meldafen.ecdc.ui.register;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kofigyan.stateprogressbar.StateProgressBar;

import app.resources2.ArrayRes;
import app.resources2.ConfigResources;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.user.User;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.ui.common.view.BlockingViewPager;
import org.meldafen.ecdc.ui.main.MainActivity;
import org.meldafen.ecdc.ui.register.child.RegisterChildFragment;
import org.meldafen.ecdc.ui.register.velveto.RegisterVelvetoFragment;
import org.meldafen.ecdc.ui.register.language.RegisterLanguageFragment;
import org.meldafen.ecdc.ui.register.user.RegisterUserFragment;

import app.content2.AnalyticsTracker;

import app.data.realm.UserProfileQueries;
import app.data.realm.UserQueries;

import app.ui.base.AuthenticatedActivity;
import register.PagerCallback;
import register.RegisterPagerAdapter;

public class RegisterActivity extends AuthenticatedActivity implements PagerCallback {

  static {
    // Runs once when the class loads, before any instance inflates a layout, so compat views can
    // use vector drawable resources.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  @BindView(org.meldafen.ecdc.R.id.viewpager) public BlockingViewPager viewpager;
  @BindView(org.meldafen.ecdc.R.id.root_view) public LinearLayout rootView;

  /**
   * Created in setupViewPager; buildPagerPages and updateProgressBar dereference it, so they only
   * work after that.
   */
  public RegisterPagerAdapter pagerAdapter;
  /**
   * A new instance is inflated on every updateProgressBar call, so references to an older bar go
   * stale.
   */
  public StateProgressBar stateProgressBar;

  public boolean languageSelectionEnabled;
  public boolean childrenEnabled;
  public boolean askPhoneNumber;
  /**
   * Together with childrenEnabled, decides whether the child page is added; onCreate reads it from
   * the default profile and onPageSelected replaces it.
   */
  public int userType;

  @Override public void onReset() {
    //if last page

    if (viewpager.getCurrentItem() == viewpager.getAdapter().getCount() - 1) {
      openMainAndFinish();
    }

    // Moves one page right, the mirror of the FOCUS_LEFT step in onBackPressed.
    viewpager.arrowScroll(View.FOCUS_RIGHT);
  }

  public final void setupViewPager() {
    // askPhoneNumber must already hold its config value here, which onCreate ensures by reading it
    // before calling setupViewPager.
    pagerAdapter = new RegisterPagerAdapter(getSupportFragmentManager(), askPhoneNumber);
    buildPagerPages();
    viewpager.setAdapter(pagerAdapter);
    viewpager.setBlockingEnabled(false);
    // Keeps up to five pages on each side alive, more than the at most four pages buildPagerPages
    // creates, so page fragments are not destroyed while the user moves between them.
    viewpager.setOffscreenPageLimit(5);

    viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int position) {
      }

      @Override public void onPageSelected(int position) {
        // The page index selects a state by enum position: page 2 maps to values()[2], the third
        // state.
        if (position < pagerAdapter.getCount()) stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.values()[position]);
      }

      @Override public void onPageScrolled(int i, float v, int i1) {
      }
    });
  }

  public final void setCrashlyticsUser() {
    // A current user must exist in Realm, because its server id is formatted into the identifier
    // string.
    final User currentUser = UserQueries.findCurrentUser(getRealm());
    final String crashlyticsIdentifier =
        getString(StringResourceIds.crashlytics_user_identifier, currentUser.getServerUserId());
    FirebaseCrashlytics.getInstance().setUserId(crashlyticsIdentifier);
  }

  public final void openMainAndFinish() {
    startActivity(new Intent(this, MainActivity.class));
    finish();
  }

  public final void updateProgressBar() {
    //don't add the progress bar more than once
    stateProgressBar =
        (StateProgressBar) getLayoutInflater().inflate(LayoutIds.register_activity_stateprogressbar, rootView, false);
    // The max state equals the page count: with 3 pages it is values()[2], the third state. The
    // page count must not exceed the number of StateNumber constants.
    stateProgressBar.setMaxStateNumber(StateProgressBar.StateNumber.values()[pagerAdapter.getCount() - 1]);
    stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.values()[viewpager.getCurrentItem()]);

    // Only index 0 is checked, because the bar is only ever inserted at index 0.
    if (rootView.getChildAt(0) instanceof StateProgressBar) {
      rootView.removeViewAt(0);
    }

    // With a single page no bar is shown, but an older bar has still been removed above.
    if (pagerAdapter.getCount() > 1) {
      rootView.addView(stateProgressBar, 0);
    }
  }

  /**
   * Page order is language (only if more than one language is supported), then user, then velveto,
   * then child. Rebuilding resets the adapter and the progress bar together.
   */
  public final void buildPagerPages() {
    List<Class> fragmentClasses = new ArrayList<>();

    if (languageSelectionEnabled) fragmentClasses.add(RegisterLanguageFragment.class);

    fragmentClasses.add(RegisterUserFragment.class);
    fragmentClasses.add(RegisterVelvetoFragment.class);
    // only user type 1 registers children
    if (userType == 1 && childrenEnabled) {
      fragmentClasses.add(RegisterChildFragment.class);
    }
    pagerAdapter.setPageClasses(fragmentClasses);
    // Tells the pager that the page list changed, so it rebuilds its pages from the new classes.
    pagerAdapter.notifyDataSetChanged();
    updateProgressBar();
  }

  /**
   * PagerCallback hook that receives a user type, not a page position. It stores the type and
   * rebuilds the pages, so a type of 1 with children enabled adds the child page.
   */
  @Override public void onPageSelected(int userType) {
    this.userType = userType;
    buildPagerPages();
  }

  @Override public void onBackPressed() {
    // Back returns to the previous page; only on the first page does the default back handling run
    // and leave the activity.
    if (viewpager.getCurrentItem() > 0) {
      viewpager.arrowScroll(View.FOCUS_LEFT);
    } else {
      super.onBackPressed();
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    languageSelectionEnabled = getResources().getStringArray(ArrayRes.config_supported_languages).length > 1;
    childrenEnabled = getResources().getBoolean(ConfigResources.config_register_children_enabled);
    askPhoneNumber = getResources().getBoolean(ConfigResources.config_register_ask_phone_number_on_new_users);

    // The layout must be set before ButterKnife.bind so that viewpager and rootView can be found,
    // and binding must come before setupViewPager, which uses both.
    setContentView(LayoutIds.register_activity);

    ButterKnife.bind(this);
    setupViewPager();
    // Expects a default profile to exist in Realm; its type becomes userType.
    final UserProfile currentProfile = UserProfileQueries.findDefaultProfile(getRealm());
    currentProfile.isNoVelvetoUser();
    userType = currentProfile.getType();

    AnalyticsTracker.track(this);
    setCrashlyticsUser();
  }


  @Override public void onStart() {
    super.onStart();
  }

  @Override public void onStop() {
    super.onStop();
  }

}
