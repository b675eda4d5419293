/*
 * Toolbar that restyles itself for whichever fragment is tagged CU_NAV_FRAGMENT. initViews must
 * run first to find the title views; then updateForFragment picks a fancy two-line title or a
 * plain title and applies background and status bar colors. Fragments can supply their own titles
 * through ToolbarTitles and their own colors through SettingsThemeColors. Other fragments get the
 * settings title, a BaseFragment title or none, plus the primary colors. lastColor and firstApply
 * carry state between applyColors calls so that a change to transparent can fade.
 */
package org.meldafen.ecdc.ui.common;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;

import app.resources2.ColorIds;
import app.resources2.ConfigResources;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import injection.SettingsThemeColors;
import injection.ToolbarTitles;

import app.format.ViewUtils;

import app.ui.base.BaseFragment;

import app.navigation.Screen;

import base.AppContext;

import androidx.core.content.ContextCompat;

import androidx.core.view.ViewCompat;

public class EcdcToolbar extends Toolbar {

  public TextView eventTitle;
  public TextView eventSubtitle;
  public TextView titleView;
  public ViewGroup fancyTitleGroup;
  public int lastColor = -1;
  /**
   * True until applyColors first runs, so the first color is always set directly and never faded.
   */
  public boolean firstApply = true;

  public EcdcToolbar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void initViews(){
    titleView = (TextView) findViewById(ViewIds.toolbar_title);
    fancyTitleGroup = (ViewGroup) findViewById(ViewIds.toolbar_title_fancy);
    eventTitle = (TextView) findViewById(ViewIds.text_toolbar_title_fancy);
    eventSubtitle = (TextView) findViewById(ViewIds.text_toolbar_subtitle_fancy);
    boolean shouldSetElevation = getResources().getBoolean(ConfigResources.config_show_toolbar_elevation);
    if(shouldSetElevation) {
      ViewCompat.setElevation(this, ViewUtils.dpToPx(4));
    }
  }

  public void updateForFragment(AppContext activity, Screen screen, int defaultColorResId) {
    Fragment currentFragment = activity.getSupportFragmentManager().findFragmentByTag(
        "CU_NAV_FRAGMENT");
    // With no tagged fragment, the title and colors stay as they were.
    if(currentFragment == null) return;

    if(currentFragment instanceof ToolbarTitles) {
      ToolbarTitles provider = (ToolbarTitles) currentFragment;
      showFancyTitle(provider);
    } else {
      showPlainTitle(currentFragment, screen);
    }

    if(currentFragment instanceof SettingsThemeColors) {
      SettingsThemeColors provider = (SettingsThemeColors) currentFragment;
      // A -1 from the fragment means defaultColorResId is used, while the accent color is still
      // taken from the fragment.
      int primaryColor = provider.getSettingsColor() != -1 ? provider.getSettingsColor()
          : defaultColorResId;
      applyColors(activity, primaryColor, provider.getAccentColor());
    } else {
      applyColors(activity, ColorIds.colorPrimary, ColorIds.colorPrimaryDark);
    }
  }

  public final void showFancyTitle(ToolbarTitles provider) {
    if(fancyTitleGroup == null) return;

    titleView.setVisibility(View.GONE);
    fancyTitleGroup.setVisibility(View.VISIBLE);
    eventTitle.setText(provider.getTitle2());
    eventSubtitle.setText(provider.getSubtitle());
  }

  public final void showPlainTitle(Fragment currentFragment, Screen screen) {
    if(titleView == null) return;

    fancyTitleGroup.setVisibility(View.GONE);
    titleView.setVisibility(View.VISIBLE);

    if(currentFragment instanceof BaseFragment) {
      BaseFragment baseFragment = (BaseFragment) currentFragment;
      // A title is shown only when the fragment belongs to the requested screen and has a title;
      // otherwise the text is cleared.
      if(baseFragment.getScreen() == screen && baseFragment.getTitle() != null) {
        titleView.setText(baseFragment.getTitle());
      } else {
        titleView.setText(null);
      }
    }
    else if(currentFragment instanceof PreferenceFragmentCompat) {
      titleView.setText(StringResourceIds.main_title_settings);
    } else {
      titleView.setText(null);
    }
  }

  public final void applyColors(Activity activity, int overrideColor,
      int overrideColorDark) {

    int actualColor = ContextCompat.getColor(activity, overrideColor);
    // Fades only when the resolved color changes, the requested resource is transparent and this
    // is not the first call, e.g. going from a blue toolbar to transparent fades from lastColor,
    // while switching between two opaque colors sets the new one at once.
    if(lastColor != actualColor && overrideColor == ColorIds.transparent && !firstApply) {
      ViewUtils.animateBackgroundFade(this, lastColor);
    } else {
      setBackgroundColor(actualColor);
    }
    lastColor = actualColor;

    firstApply = false;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = activity.getWindow();
      // This flag lets setStatusBarColor take effect.
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(ContextCompat.getColor(activity, overrideColorDark));
    }
  }

  @Override
  public boolean onTouchEvent(MotionEvent event){
    // Touches are reported as unhandled, so the toolbar does not consume them.
    return false;
  }

  @Override
  public boolean performClick() {
    return super.performClick();
  }
}
