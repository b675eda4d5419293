/*
 * Home screen fragment. It inflates the home layout, binds its buttons with ButterKnife and turns
 * taps into navigation requests posted through MainNavigator. It also tells the toolbar theming
 * which colors and subtitle to use, chosen from boolean config resources.
 */
package org.meldafen.ecdc.ui.main.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.resources2.ColorIds;
import app.resources2.ConfigResources;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import injection.SettingsThemeColors;

import app.ui.base.BaseFragment;

import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;

public class HomeDefaultFragment extends BaseFragment implements SettingsThemeColors {

    /**
     * Filled in by ButterKnife.bind in onCreateView; the binding's unbind sets them back to null.
     */
    @BindView(org.meldafen.ecdc.R.id.button_instructions) public RelativeLayout buttonInstructions;
    @BindView(org.meldafen.ecdc.R.id.button_activities) public RelativeLayout buttonActivities;
    @BindView(org.meldafen.ecdc.R.id.button_resource_link) public RelativeLayout buttonResources;

    @BindView(org.meldafen.ecdc.R.id.test_animation_caterpillar) public ImageView testViewCaterpillar;
    @BindView(org.meldafen.ecdc.R.id.test_animation_flower) public ImageView testViewFlower;

    /**
     * Stays null when the inflated layout has no messages button.
     */
    public RelativeLayout messagesButton;

    @Override
    public Screen getScreen() {
        return Screen.HOME;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        setHasOptionsMenu(true);
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // machinery adds the returned view itself.
        rootView = (ViewGroup) inflater.inflate(LayoutIds.main_home_default, container, false);
        // The returned Unbinder is kept so these bindings can be cleared when the view goes away.
        unbinder = ButterKnife.bind(this, rootView);

        // Not every layout has a messages button, so it is looked up without binding
        RelativeLayout messages = (RelativeLayout) rootView.findViewById(ViewIds.button_messages);
        messagesButton = messages;

        if (messages != null) {
            // Clicks go through a method reference to the private handler, because this button is
            // not bound by annotation.
            messages.setOnClickListener(this::onMessagesButtonClicked);
        }

        return rootView;
    }

    @OnClick(org.meldafen.ecdc.R.id.button_activities)
    public void onActivitiesButtonClicked() {
        // The activities button opens the multi-item content page.
        MainNavigator.postNavRequest(new NavigationRequest(Screen.CONTENT_PAGE_MULTI));
    }


    private void onMessagesButtonClicked(View v) {

        navigateToMessages();

    }

    public void navigateToMessages() {
        MainNavigator.postNavRequest(new NavigationRequest(Screen.MESSAGES));
    }

    @Override
    public int getSettingsColor() {
        // Returns a color resource id, not a color value: transparent when the config flag is
        // true, otherwise colorPrimary.
        boolean useTransparentToolbar = getResources().getBoolean(ConfigResources.config_home_screen_transparent_toolbar);

        int primaryColorRes =  useTransparentToolbar ? ColorIds.transparent
                : ColorIds.colorPrimary;

        return primaryColorRes;
    }

    @Override
    public String getSubtitle() {

        // Gives the app name as subtitle only when the config flag is set, and null otherwise.
        boolean showTitleOnToolbar = getResources().getBoolean(ConfigResources.config_show_app_title_on_home_screen_toolbar);

        if (showTitleOnToolbar) {
            return getString(StringResourceIds.app_name);
        } else {
            return null;
        }
    }

    @Override
    public int getAccentColor() {
        // Unlike the settings color, the accent does not depend on any config flag.
        return ColorIds.colorPrimaryDark;
    }

    @OnClick(org.meldafen.ecdc.R.id.button_resource_link)
    public void onResourcesButtonClicked() {
        MainNavigator.postNavRequest(new NavigationRequest(Screen.RESOURCES));
    }
}
