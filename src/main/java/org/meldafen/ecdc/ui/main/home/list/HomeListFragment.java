/*
 * Shows the home list in a RecyclerView and serves a HomePresenter through the HomeView callbacks
 * for loading, the empty-list hint, scroll position and the first-load flag. onCreateView inflates
 * the layout, binds the views and creates the adapter. restoreState then builds the presenter
 * around that adapter, so the adapter must exist first. Menu taps and ValueHolder events go to the
 * presenter, while auth callbacks start or finish a showcase tour kept in helpTips.
 */
package org.meldafen.ecdc.ui.main.home.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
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
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import app.callbacks.AuthListener;

import injection.SettingsThemeColors;

import data.PageOptions;
import data.ValueHolder;

import app.home.HomeListAdapter;
import app.home.HomePresenter;
import app.home.HomeView;

import app.navigation.Screen;

import app.showcase2.HomeShowcaseFactory;

import app.tour.TourController;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import base.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeListFragment extends BaseContentFragment implements HomeView, AuthListener, SettingsThemeColors {

    public HomePresenter presenter;
    @BindView(org.meldafen.ecdc.R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(org.meldafen.ecdc.R.id.empty_list_tv)
    public TextView emptyListTv;
    @BindView(org.meldafen.ecdc.R.id.progress_bar)
    public ProgressBar progressBar;

    /**
     * Starts true. Once a restored instance state clears it in onCreateView it stays false, unless
     * the presenter sets it again through setFirstLoad.
     */
    public boolean firstRun = true;

    public HomeListAdapter adapter;

    /**
     * Null until onScopesGranted builds a tour, which is why onAuthCompleted checks it before
     * finishing.
     */
    public TourController helpTips;

    /**
     * Posts the warning as a PageOptions event on the default EventBus instead of showing a dialog
     * here. The body is formatted with the user's first or display name and the app name, so the
     * presenter must already exist.
     */
    private void showSyncWarningDialog(View v){
        EventBus eventBus = EventBus.getDefault();
        String title = getString(StringResourceIds.push_message_download_content_title_default, getString(StringResourceIds.app_name));
        String body = getString(StringResourceIds.sync_dialog_warning_first_app_start_message, getPresenter().getUserProfile().getFirstNameOrDisplayName(), getString(StringResourceIds.app_name));
        eventBus.post(new PageOptions(false, false, title, body));
    }

    @Override
    public int getSettingsColor() {
        int defaultColor;
        if (presenter != null) {
            defaultColor = presenter.getNoSelection();
        } else {
            defaultColor = ColorIds.colorAppThemeHomeList;
        }
        // The toolbar is transparent only when getActivity() is non-null and the config flag is set.
        // Otherwise it uses the presenter's colour, or the fixed home-list colour while there is
        // no presenter yet.
        return  getActivity() == null ? defaultColor : getResources().getBoolean(ConfigResources.config_home_screen_transparent_toolbar) ?
                ColorIds.transparent : defaultColor;
    }

    @Override
    public void setLoading(boolean loading) {
        progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDialogVisible(boolean visible){
        emptyListTv.setVisibility(visible ? View.VISIBLE : View.GONE);
        // The listener is set only while the hint is shown and removed otherwise, so a hidden hint
        // holds no lambda that captures this fragment.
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
        // Passes the fragment in two argument positions and takes the adapter field as it is now.
        // setupRecyclerView must already have run in onCreateView, otherwise the presenter is
        // built with a null adapter.
        presenter = new HomePresenter((AppContext)getActivity(), adapter, this, this);
    }

    @Override
    public String getSubtitle(){
        if(getResources().getBoolean(ConfigResources.config_show_app_title_on_home_screen_toolbar)) {
            return getString(StringResourceIds.app_name);
        } else {
            return getString(StringResourceIds.custom_home_list_toolbar_title);
        }
    }

    @Override
    public void onAuthCompleted() {
        if(helpTips != null) {
            helpTips.finish();
        }
    }

    @Override
    public void onScopesGranted(String... scopes) {
        // Reads scopes[0], so at least one scope is required, and the three anchor views are
        // looked up in the activity, which must be attached. Each call replaces helpTips with a
        // new tour and starts it at once.
        helpTips = HomeShowcaseFactory.buildHomeShowcase(this,
                getActivity().findViewById(ViewIds.action_help_tips), getActivity().findViewById(ViewIds.bottom_navigation),
                getActivity().findViewById(ViewIds.action_translate), scopes[0]);
        helpTips.start();
    }

    public final void setupRecyclerView(){
        FragmentActivity activity = getActivity();
        // Fixed size tells RecyclerView that adapter changes never resize the list view itself, so
        // it can skip a full relayout. Each call creates a new adapter and replaces the field.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new HomeListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public int getAccentColor() {
        return ColorIds.colorAppThemeHomeListAccent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // ANDing keeps a false value false and also clears the flag when the fragment is recreated
        // from saved state; for example, a fresh instance restored after rotation ends with
        // firstRun false.
        firstRun = firstRun && savedInstanceState == null;
        setHasOptionsMenu(true);
        rootView = (ViewGroup)inflater.inflate(LayoutIds.main_home_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    /**
     * Treats y as an adapter position and scrolls so that item's top sits at the RecyclerView's
     * top edge, since the offset is minus the top padding (padding 24 gives offset -24). The cast
     * relies on the LinearLayoutManager installed by setupRecyclerView.
     */
    @Override
    public void setScrollPosition(int y){
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(y, 0 - recyclerView.getPaddingTop());
    }

    @Override
    public void setFirstLoad(boolean firstLoad) {
        this.firstRun = firstLoad;
    }

    @Override
    public boolean isFirstLoad() {
        return firstRun;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The help-tips item calls updateGreeting and jump-to-today asks the presenter to scroll;
        // both return true to consume the tap, and any other item goes to the base class.
        if(item.getItemId() == ViewIds.action_help_tips){
            presenter.updateGreeting();
            return true;
        } else if(item.getItemId() == ViewIds.action_jump_to_today){
            presenter.scrollToToday();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, which refreshList needs because it updates views.
     * The event's contents are ignored, so any ValueHolder posted triggers a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(ValueHolder event){
        presenter.refreshList();
    }

    @Override
    public Screen getScreen() {
        return Screen.HOME;
    }
}
