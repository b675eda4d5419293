/*
 * Shows one content theme's progress as a data-bound header, a tinted horizontal progress bar and
 * a list of page groups whose activity chips open pages. onCreateView reads the theme argument,
 * inflates the binding, binds the views and builds the adapter. restoreState creates the presenter
 * with that theme. The presenter then pushes header data, items and color back through the
 * ProgressDetailsView methods. The presenter registers itself on the adapter, so the adapter must
 * exist first, and showLoading and hideLoading need the presenter to exist.
 */
package org.meldafen.ecdc.ui.main.progress.details;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.AppContext;
import app.content3.ContentPageGroup;
import app.navigation.Screen;
import app.progress.ProgressPresenter;
import progressitem.ProgressItem;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;
import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;
import app.ui.binding.CardListBaseBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import injection.SettingsThemeColors;
import injection.ToolbarTitles;

import java.util.List;

public class ProgressDetailsFragment extends BaseContentFragment implements ProgressDetailsView, SettingsThemeColors, ToolbarTitles {

    /**
     * Filled by ProgressDetailsFragment_ViewBinding when ButterKnife.bind runs in onCreateView and
     * set to null again by its unbind, which is why setLoading and setProgressColor check the bars
     * for null.
     */
    @BindView(org.meldafen.ecdc.R.id.loading_progress_bar) public ProgressBar progressBarLoadingItems;
    @BindView(org.meldafen.ecdc.R.id.progressbar) public ProgressBar progressBarHorizontal;
    @BindView(org.meldafen.ecdc.R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(org.meldafen.ecdc.R.id.empty_list_tv) public TextView emptyListTv;

    public ProgressPresenter presenter;
    /**
     * Passed to the presenter as its content page id, and to showPage and showPageInfo. It stays 0
     * when there are no arguments and is -1 when the arguments lack PARAM_CONTENT_PAGE_THEME.
     */
    public int contentPageTheme;

    public ProgressDetailsListAdapter adapter;
    public CardListBaseBinding binding;

    public ProgressDetailsFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle extras = getArguments();
        if (extras != null) {
            contentPageTheme = extras.getInt("PARAM_CONTENT_PAGE_THEME", -1);
        }

        // Inflating through data binding keeps the binding so setHeaderData can set the header
        // item on it later; the same root is then handed to ButterKnife.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.progress_details, container, false);
        rootView = (ViewGroup) binding.getRoot();

        // The returned Unbinder is the generated ViewBinding, whose unbind nulls the bound view
        // fields.
        unbinder = ButterKnife.bind(this, rootView);

        // Must come after the bind call, because setupRecyclerView uses the recyclerView field.
        setupRecyclerView();

        return rootView;
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The presenter's constructor registers it as the adapter's click listener, so this needs
        // the adapter that onCreateView built.
        presenter = new ProgressDetailsPresenter((AppContext)getActivity(), this, contentPageTheme);
    }

    @Override public Screen getScreen() { return Screen.PROGRESS_DETAILS; }
    @Override public int getAccentColor() { return ColorIds.colorAppThemeProgressAccent; }
    @Override public int getSettingsColor() { return ColorIds.colorAppThemeProgress; }

    @Override
    public String getSubtitle() {
        return getString(StringResourceIds.progress_overview_title);
    }

    @Override
    public String getTitle2() {
        // Empty until the presenter exists; afterwards the module label and name, for example
        // "Module: Basics".
        return presenter != null ? presenter.getSubtitle() : "";
    }

    @Override
    public int getItemCount() {
        // The presenter reads this to choose between the loading bar and the empty-list text.
        return this.adapter.getItemCount();
    }


    @Override
    public void setLoading(boolean isLoading) {
        if (progressBarLoadingItems != null) {
            progressBarLoadingItems.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setDialogVisible(boolean isVisible) {
        emptyListTv.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Sends the theme notification for this fragment's theme, so the presenter must already
        // exist.
        presenter.showPage(contentPageTheme);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Sends the theme alert for this fragment's theme once loading ends.
        presenter.showPageInfo(contentPageTheme);
    }

    @Override
    public void setItems(List<ContentPageGroup> items) {
        // The adapter keeps the given list itself, and notifyDataSetChanged rebinds every row,
        // rebuilding each row's activity chips.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public final void setupRecyclerView() {
        FragmentActivity activity = getActivity();

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ProgressDetailsListAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setProgressColor(int color) {
        // Stores the active color and its lightened variant in the adapter; chips read them when a
        // row is bound, bullets and lines when a holder is created.
        adapter.setActiveColor(color);

        if (progressBarHorizontal != null) {
            // Only the progress layer of the bar's LayerDrawable is tinted, so the other layers
            // keep their colors; SRC_IN keeps the layer's shape and replaces its color.
            Drawable drawable = ((LayerDrawable) progressBarHorizontal.getProgressDrawable())
                    .findDrawableByLayerId(android.R.id.progress);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public void setOnActivityClickListener(ProgressDetailsListAdapter.ActivityClickListener listener) {
        adapter.setListener(listener);
    }

    @Override
    public void setHeaderData(ProgressItem item) {
        binding.setItems(item);
        // Applies the new header item now rather than on the next frame.
        binding.executePendingBindings();
    }
}
