/*
 * Shows the search overview screen: a list of search results with an empty-list text and a hint,
 * backed by a SearchOverviewPresenter created in restoreState. The presenter's subscription
 * follows the loading state: showLoading subscribes it and hideLoading unsubscribes it. Result
 * clicks flow from the adapter to openSearchDetails, which posts a navigation request with the
 * result's server id. While started, the fragment listens on the default EventBus and redraws the
 * list on each ValueHolder event.
 */
package org.meldafen.ecdc.ui.main.search.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import app.format.ViewUtils;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;

import app.theme2.ThemeItem;

import data.ValueHolder;

import injection.SettingsThemeColors;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import search.SearchOverviewPresenter;
import search.SearchOverviewView;

public class SearchOverviewFragment extends BaseContentFragment implements SearchOverviewView, SettingsThemeColors {

    @BindView(org.meldafen.ecdc.R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(org.meldafen.ecdc.R.id.empty_list_tv)
    public TextView emptyListTv;
    @BindView(org.meldafen.ecdc.R.id.text_search_overview_hint)
    public TextView textSearchOverviewHint;
    public ViewGroup listRoot;
    public SearchOverviewAdapter adapter;
    /**
     * The presenter returned by getPresenter; null until restoreState runs, and showLoading and
     * hideLoading both call it.
     */
    public SearchOverviewPresenter view;

    @Override
    public void restoreState(Bundle savedInstanceState) {
        view = new SearchOverviewPresenter(getContext(), this);
    }

    @Override
    public Screen getScreen() {
        return Screen.SEARCH_OVERVIEW;
    }

    @Override
    public int getAccentColor() {
        return ColorIds.colorAppThemeBlueDark;
    }

    @Override
    public int getSettingsColor() {
        return ColorIds.transparent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Unlike the progress screen, this onCreateView does not call the super method and
        // inflates the list layout directly.
        this.listRoot = (ViewGroup) inflater.inflate(LayoutIds.search_overview_list, parent, false);
        unbinder = ButterKnife.bind(this, listRoot);
        setupRecyclerView();
        return listRoot;
    }

    @Override
    public void setDialogVisible(boolean isVisible) {
        emptyListTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Subscription starts after the base class shows loading, so the presenter's subscription
        // runs only while loading is shown.
        view.subscribe();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        view.unsubscribe();
    }

    @Override
    public void setHintVisible(boolean isVisible) {
        // INVISIBLE rather than GONE, so the hint keeps its space and the layout does not shift
        // when it is hidden.
        textSearchOverviewHint.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setItems(List<ThemeItem> list) {
        adapter.setItems(list);
        // Needed because SearchOverviewAdapter.setItems swaps the list without notifying.
        adapter.notifyDataSetChanged();
    }

    @Override
    public Presenter getPresenter() {
        return view;
    }

    private void onSearchResultClicked(ThemeItem each) {
        openSearchDetails(each);
    }

    public final void openSearchDetails(ThemeItem result) {
        NavigationRequest request = new NavigationRequest(Screen.SEARCH_DETAILS, true);
        // Details are chosen by the result's server id, not by its list position.
        request.setIndex(result.getServerId());
        MainNavigator.postNavRequest(request);
    }

    public final void setupRecyclerView() {
        adapter = new SearchOverviewAdapter(getLayoutInflater(),result -> {
            onSearchResultClicked(result);
        });
        // For example, 10 dp of padding on each side, converted to pixels for the current density,
        // with none at top or bottom.
        recyclerView.setPadding(ViewUtils.dpToPx(10), 0 , ViewUtils.dpToPx(10), 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Runs on the main thread for every ValueHolder posted to the default bus while started. It
     * redraws the current items but does not replace the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(ValueHolder event) {
        // Data arrived. Refresh UI.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The EventBus calls sit in the paired overrides onStart and onStop, each after its super call.
        // Keep them paired.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }
}
