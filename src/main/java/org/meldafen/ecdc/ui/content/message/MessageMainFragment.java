/*
 * Runs the tabbed message screen. onCreateView inflates a layout under the message theme, binds
 * the tab bar and view pager, then calls setupViewPager. setupViewPager builds the tab adapter
 * from the default user profile, attaches it to the pager and tab bar, and replaces the tabs'
 * views with the adapter's custom views. On each tab selection, the selected position goes to the
 * adapter and every tab view is rebuilt. restoreState creates the presenter that the base class
 * reads through getPresenter.
 */
package org.meldafen.ecdc.ui.content.message;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.StyleRes;

import app.analytics.EmptyLog;

import base.AppContext;

import injection.SettingsThemeColors;

import org.meldafen.ecdc.data.model.user.UserProfile;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import app.navigation.Screen;

import app.messages.MessagePresenter;
import app.messages.MessageScreen;
import app.messages.MessageTabsAdapter;

import app.data.realm.UserProfileQueries;

public class MessageMainFragment extends BaseContentFragment implements MessageScreen, SettingsThemeColors {

  @BindView(org.meldafen.ecdc.R.id.tab_bar)
  public TabLayout tabBar;
  @BindView(org.meldafen.ecdc.R.id.viewpager)
  public ViewPager viewpager;

  public MessagePresenter presenter;
  public MessageTabsAdapter pagerAdapter;

  @Override
  public int getSettingsColor() {
    return ColorIds.colorAppThemeMessage;
  }

  @Override
  public Presenter getPresenter() {
    return presenter;
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {
    presenter = new MessagePresenter((AppContext) getContext(), this);
  }

  @Override
  public String getSubtitle() {
    return getString(StringResourceIds.messages_header);
  }

  @Override
  public void setLoading(boolean isLoading) {
  }

  /**
   * Hands each tab's current custom view to the adapter, which may reuse it, and sets the result
   * back on the tab. pagerAdapter must already exist, so this only works after setupViewPager has
   * built it.
   */
  public final void updateTabTitles(){
    for (int i = 0; i < tabBar.getTabCount(); i++) {
      TabLayout.Tab tab = tabBar.getTabAt(i);
      if(tab!=null) {
        tab.setCustomView(pagerAdapter.getTabView(getActivity(), tab.getCustomView(), i));
      }
    }
  }

  public final void setupViewPager() {
    // The default profile is dereferenced below without a null check.
    UserProfile profile = UserProfileQueries.findDefaultProfile(getRealm());

    // The last argument is true unless the default profile is a no-velveto user.
    pagerAdapter = new MessageTabsAdapter(getActivity(), getChildFragmentManager(), !profile.isNoVelvetoUser());
    viewpager.setAdapter(pagerAdapter);
    // The extra padding is added on top of the pager's existing bottom padding. For example, 8
    // plus 56 gives 64. Nothing changes when getBottomPadding returns 0.
    if(getBottomPadding() != 0) {
      viewpager.setPadding(viewpager.getPaddingLeft(), viewpager.getPaddingTop(), viewpager.getPaddingRight(),
          viewpager.getPaddingBottom() + getBottomPadding());
    }
    // setupWithViewPager creates the tabs from the adapter's pages, so the custom views can only
    // be applied after this call.
    tabBar.setupWithViewPager(viewpager);

    updateTabTitles();

    // Refresh the custom tab views whenever the selected tab changes
    tabBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab tab) {
        // The adapter learns the new position before the views are rebuilt, so getTabView can
        // style the selected tab.
        pagerAdapter.setSelectedTab(tab.getPosition());
        updateTabTitles();
      }

      @Override
      public void onTabUnselected(TabLayout.Tab tab) {
      }

      @Override
      public void onTabReselected(TabLayout.Tab tab) {
      }
    });
  }

  @Override
  public int getAccentColor() {
    return ColorIds.colorAppThemeMessageAccent;
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    setHasOptionsMenu(true);
    // Cloning the inflater with a theme wrapper resolves the layout's attributes against
    // ThemeMessages without changing the activity's theme.
    rootView = (ViewGroup) inflater.cloneInContext(new ContextThemeWrapper(getActivity(),
        StyleRes.ThemeMessages)).inflate(LayoutIds.message_main, container, false);
    // This fills tabBar and viewpager, and setupViewPager needs both.
    unbinder = ButterKnife.bind(this, rootView);
    setupViewPager();
    return rootView;
  }

  @Override
  public void onStart() {
    super.onStart();
    EmptyLog.noopOpen();
  }

  @Override
  public void onStop() {
    super.onStop();
    EmptyLog.noopClose();
  }

  @Override
  public Screen getScreen() {
    return Screen.MESSAGES;
  }
}
