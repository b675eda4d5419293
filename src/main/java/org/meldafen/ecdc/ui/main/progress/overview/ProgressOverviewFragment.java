/*
 * Shows the progress overview screen as a list of progress items, with a spinner and an empty-list
 * hint, all driven by a ProgressOverviewPresenter that the fragment creates and returns from
 * getPresenter. onCreateView inflates the layout, binds the three views and builds the adapter.
 * The presenter then calls back through setItems, setLoading, setDialogVisible and getItemCount.
 * Item clicks travel from the adapter to the presenter once the presenter registers itself through
 * setItemClickListener. Screen, colours and subtitle are fixed resources, while getTitle2 asks the
 * presenter.
 */
package org.meldafen.ecdc.ui.main.progress.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import base.AppContext;

import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;

import app.navigation.Screen;

import injection.SettingsThemeColors;
import injection.ToolbarTitles;

import java.util.List;

import progress.ProgressOverviewContract;

import progressitem.ProgressItem;

public class ProgressOverviewFragment extends BaseContentFragment implements ProgressOverviewView, SettingsThemeColors, ToolbarTitles {
    @BindView(org.meldafen.ecdc.R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(org.meldafen.ecdc.R.id.empty_list_tv)
    public TextView emptyListTv;
    @BindView(org.meldafen.ecdc.R.id.progress_bar)
    public ProgressBar progressBar;
    /**
     * The presenter built in restoreState; it is null until then.
     */
    public ProgressOverviewContract view;
    public ProgressOverviewListAdapter adapter;

    @Override
    public void restoreState(android.os.Bundle savedInstanceState) {
        // The presenter's constructor calls setItemClickListener, which uses adapter, so
        // setupRecyclerView must already have run. The activity must also be an AppContext, or the
        // cast throws.
        view = new ProgressOverviewPresenter((AppContext) getActivity(), this);
    }

    @Override
    public Screen getScreen() {
        return Screen.PROGRESS;
    }

    @Override
    public int getAccentColor() {
        return ColorIds.colorAppThemeProgressAccent;
    }

    @Override
    public int getSettingsColor() {
        return ColorIds.colorAppThemeProgress;
    }

    @Override
    public String getSubtitle() {
        return getString(StringResourceIds.progress_overview_title);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        super.onCreateView(inflater, parent, savedInstanceState);
        rootView = (ViewGroup) inflater.inflate(LayoutIds.progress_overview, parent, false);
        // Binding has to come before setupRecyclerView, which reads recyclerView; the result goes
        // into the inherited unbinder field.
        unbinder = ButterKnife.bind(this, rootView);
        setupRecyclerView();
        return rootView;
    }

    @Override
    public void setItemClickListener(ProgressOverviewListAdapter.ProgressItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount();
    }

    @Override
    public void setItems(List<ProgressItem> items) {
        adapter.setItems(items);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // GONE rather than INVISIBLE, so a hidden spinner takes no layout space.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDialogVisible(boolean isVisible) {
        emptyListTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public Presenter getPresenter() {
        return view;
    }

    @Override
    public String getTitle2() {
        // Falls back to an empty title while no presenter exists yet.
        return view != null ? view.getTitle() : "";
    }

    public final void setupRecyclerView(){
        androidx.fragment.app.FragmentActivity activity = getActivity();
        // Tells RecyclerView that adapter changes never resize the RecyclerView itself, so it can
        // skip relayout of its own bounds.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        // A fresh adapter starts with an empty list, so getItemCount returns 0 until the
        // presenter's first setItems.
        adapter = new ProgressOverviewListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }
}
