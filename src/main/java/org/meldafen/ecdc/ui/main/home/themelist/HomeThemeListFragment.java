/*
 * Shows the theme list through HomeThemeListAdapter and a ThemeListPresenter that restoreState
 * builds around the adapter made in onCreateView. A page tap travels from the adapter to
 * onPageClick and then to presenter.onPageSelected. The presenter opens a page through
 * openContentOverview, which posts a NavigationRequest. Between onStart and onStop the fragment is
 * registered on the default EventBus and reacts to CountHolder events by swapping the container
 * background, with the container's tag remembering the last count applied.
 */
package org.meldafen.ecdc.ui.main.home.themelist;

import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.resources2.ColorIds;
import app.resources2.ConfigResources;
import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;

import injection.SettingsThemeColors;

import data.PageOptions;

import app.holder.CountHolder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.themelist.ThemeListPresenter;
import app.themelist.ThemeListView;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import app.navigation.MainNavigator;
import app.navigation.Screen;
import app.navigation.NavigationRequest;

public class HomeThemeListFragment extends BaseContentFragment implements ThemeListView, HomeThemeListAdapter.OnPageClickListener, SettingsThemeColors {

    @BindView(org.meldafen.ecdc.R.id.main_home_theme_list_container)
    public View container;
    @BindView(org.meldafen.ecdc.R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(org.meldafen.ecdc.R.id.empty_list_tv)
    public TextView emptyListTv;
    @BindView(org.meldafen.ecdc.R.id.progress_bar)
    public ProgressBar progressBar;

    public ThemeListPresenter presenter;
    public HomeThemeListAdapter adapter;

    /**
     * Posts the warning as a PageOptions event instead of showing it here. The body includes the
     * user's name, so the presenter must already exist.
     */
    private void showSyncWarningDialog(View v){
        EventBus eventBus = EventBus.getDefault();
        String title = getString(StringResourceIds.push_message_download_content_title_default, getString(StringResourceIds.app_name));
        String body = getString(StringResourceIds.sync_dialog_warning_first_app_start_message, getPresenter().getUserProfile().getFirstNameOrDisplayName(), getString(StringResourceIds.app_name));
        eventBus.post(new PageOptions(false, false, title, body));
    }

    @Override
    public void openContentOverview(int index, int typeId, Pair<Integer, Integer> positions) {
        // positions.first becomes the depth and positions.second the page index. The request is
        // handed to MainNavigator rather than carried out here.
        NavigationRequest navRequest = new NavigationRequest(Screen.CONTENT_OVERVIEW, true);
        navRequest.setIndex(index);
        navRequest.setSectionId(typeId);
        navRequest.setDepth(positions.first);
        navRequest.setPageIndex(positions.second);
        MainNavigator.postNavRequest(navRequest);
    }

    @Override
    public int getSettingsColor() {
        // getResources needs an attached fragment. The flag picks a transparent toolbar, otherwise
        // the blue theme colour.
        return getResources().getBoolean(ConfigResources.config_home_screen_transparent_toolbar) ?
                ColorIds.transparent : ColorIds.colorAppThemeBlue;
    }

    @Override
    public void setLoading(boolean loading) {
        // INVISIBLE keeps the bar's space in the layout, so the list does not shift when loading
        // toggles.
        progressBar.setVisibility(loading ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setDialogVisible(boolean visible){
        emptyListTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        if(visible) {
            emptyListTv.setOnClickListener(v -> showSyncWarningDialog(v));
        } else {
            emptyListTv.setOnClickListener(null);
        }
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // Takes the adapter field as it is now, so setupRecyclerView must already have run in
        // onCreateView.
        presenter = new ThemeListPresenter(getContext(), this, adapter);
    }

    public final void setupRecyclerView(){
        FragmentActivity activity = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        // The fragment itself is the click listener, so page taps come back to onPageClick.
        adapter = new HomeThemeListAdapter(getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getAccentColor() {
        return ColorIds.colorAppThemeBlueDark;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = (ViewGroup)inflater.inflate(LayoutIds.main_home_theme_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProfileChangedEvent(CountHolder countHolder){
        // Only reacts when the app_schema string equals this literal; with any other schema the
        // event is ignored entirely.
        if(getString(StringResourceIds.app_schema).equals("birdseed")) {
            // The tag holds the last count applied. It is seeded in onStart and must be non-null here
            // because equals is called on it.
            boolean modChange = !container.getTag().equals(countHolder.count);
            if(modChange) {
                container.setTag(countHolder.count);
                int v = Build.VERSION.SDK_INT;
                // Only counts 5 and 10 change the background; any other new count still updates
                // the tag but keeps the current drawable.
                switch (countHolder.count) {
                    case 5:
                        // setBackground exists only from API 16, so older devices get the same
                        // drawable through the deprecated setBackgroundDrawable.
                        if (v < 16) {
                            container.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), Drawable2.bg_home));
                        } else {
                            container.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), Drawable2.bg_home));
                        }
                        break;
                    case 10:
                        if (v < 16) {
                            container.setBackgroundDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), Drawable2.bg_profile_change_home));
                        } else {
                            container.setBackground(androidx.core.content.ContextCompat.getDrawable(getContext(), Drawable2.bg_profile_change_home));
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The tag is set before registering, so the event handler never runs before it is seeded.
        // Its first value comes from the profile's current module, so the presenter must already
        // exist.
        container.setTag(getPresenter().getUserProfile().getCurrentModule());
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering here pairs with the registration in onStart, so a stopped fragment
        // receives no events.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public Screen getScreen() {
        return Screen.HOME;
    }

    @Override
    public void onPageClick(int position, int pageId) {
        presenter.onPageSelected(position, pageId);
    }
}
