/*
 * Shows the entry screen of the resources section, with one card for stories and one for word
 * works. onCreateView inflates the layout under the ThemeResources style and binds the views
 * through ButterKnife. Tapping either card posts a navigation request for the RESOURCES_TOC screen
 * with a section id: 3 for stories, 4 for word works.
 */
package org.meldafen.ecdc.ui.content.resources;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.resources2.LayoutIds;
import app.resources2.StyleRes;
import app.resources2.ViewIds;
import app.ui.base.BaseFragment;

public class ResourcesMainFragment extends BaseFragment {

    @BindView(org.meldafen.ecdc.R.id.card_stories_tv)
    public TextView cardNalibaliTv;

    @Override
    public Screen getScreen() {
        return Screen.RESOURCES;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        setHasOptionsMenu(true);

        // Inflating through a cloned inflater with this wrapper applies ThemeResources attributes
        // to the layout, whatever theme the activity has.
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), StyleRes.ThemeResources);
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        rootView = (ViewGroup) localInflater.inflate(LayoutIds.resources_main_fragment, container, false);
        // The returned binder keeps cardNalibaliTv and the two click handlers in place until it is
        // unbound.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @OnClick(org.meldafen.ecdc.R.id.card_stories)
    public void onStoriesClicked() {
        // Stories open the table of contents with section id 3; word works use section id 4.
        NavigationRequest navRequest = new NavigationRequest(Screen.RESOURCES_TOC);
        navRequest.setSectionId(3);
        MainNavigator.postNavRequest(navRequest);
    }

    @OnClick(org.meldafen.ecdc.R.id.card_wordworks)
    public void onWordWorksClicked() {
        NavigationRequest navRequest = new NavigationRequest(Screen.RESOURCES_TOC);
        navRequest.setSectionId(4);
        MainNavigator.postNavRequest(navRequest);
    }
}
