/*
 * Shows an overview list of content pages under a data-bound header, filtered by item type, page
 * theme and day range taken from the fragment arguments. onCreateView reads those arguments,
 * inflates the view and builds the adapter. restoreState then builds the presenter with that
 * adapter and this fragment as its view. The presenter drives loading, the empty text, the header
 * model and a one-time scroll to the current day through the OverviewView methods.
 */
package org.meldafen.ecdc.ui.content.overview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.AppContext;
import app.model.chart.HeaderViewModel;
import app.navigation.Screen;
import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;
import app.ui.binding.ContentBinding;
import app.view.OverviewView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import injection.SettingsThemeColors;

import org.meldafen.ecdc.R;

public class ContentOverviewFragment extends BaseContentFragment implements OverviewView, SettingsThemeColors {

    public ContentBinding binding;
    public ContentOverviewAdapter adapter;
    public ContentOverviewPresenter presenter;
    /**
     * Defaults to 1 through Integer.MAX_VALUE when the day keys are absent, but stays null when
     * there are no arguments at all.
     */
    public Pair<Integer, Integer> dayRange;
    /**
     * Starts true so the list scrolls to the current day once. The presenter clears it after
     * scrolling, and a restored fragment clears it in onCreateView.
     */
    public boolean scrollPending = true;
    public int itemType;
    public int contentPageTheme;

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.progress_bar) public ProgressBar progressBar;
    @BindView(R.id.empty_list_tv) public TextView emptyListTv;

    @Override
    public void setLoading(boolean isLoading) {
        // The spinner and the empty text are driven separately, so the presenter decides which of
        // the two is visible.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDialogVisible(boolean visible) {
        emptyListTv.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setScrollPending(boolean scrollPending) {
        this.scrollPending = scrollPending;
    }

    @Override
    public boolean isScrollPending() {
        return scrollPending;
    }

    @Override
    public String getSubtitle() {
        // Returns null until restoreState has created the presenter.
        return presenter == null ? null : presenter.buildSubtitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            titleText = args.getString("PARAM_STATIC_TITLE");
            subtitleText = args.getString("PARAM_STATIC_SUB_TITLE");
            itemType = args.getInt("PARAM_ITEM_TYPE", -1);
            // Both int arguments fall back to -1 when absent.
            contentPageTheme = args.getInt("PARAM_CONTENT_PAGE_THEME", -1);
            // For example, only PARAM_DAY_NUMBER=5 gives the range (5, Integer.MAX_VALUE).
            dayRange = new Pair<>(args.getInt("PARAM_DAY_NUMBER", 1), args.getInt("PARAM_DAY_NUMBER_TO", Integer.MAX_VALUE));
        }
        // A fragment recreated from saved state never auto-scrolls, so it does not jump away from
        // the position it had.
        scrollPending = scrollPending && savedInstanceState == null;
        binding = DataBindingUtil.inflate(inflater, R.layout.content_overview_fragment, container, false);
        rootView = (ViewGroup) binding.getRoot();
        // The same root is bound by ButterKnife as well, to fill the list, spinner and empty text
        // fields and to wire the story click handler.
        unbinder = ButterKnife.bind(this, rootView);

        // restoreState passes this adapter to the presenter, whose constructor calls setListener
        // on it, so the adapter must exist by then.
        setupRecyclerView();

        return rootView;
    }

    @Override
    public void setItem(HeaderViewModel item) {
        // executePendingBindings pushes the header model into the views now rather than on the
        // next frame.
        binding.setModel(item);
        binding.executePendingBindings();
    }

    @OnClick({R.id.image_story, R.id.text_story_title})
    public void onMainStoryClicked() {
        presenter.openMainStory();
    }

    public final void setupRecyclerView() {
        final FragmentActivity context = getActivity();
        // Fixed size lets RecyclerView skip relayouts of itself when only its items change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        mLayoutManager.setReverseLayout(false);
        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new ContentOverviewAdapter(getActivity());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void scrollToPosition(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The negative offset moves the row up by the top padding, so it sits at the view's top
        // edge. With 24 px of padding, for example, the offset is -24.
        int offset = 0 - recyclerView.getPaddingTop();
        layoutManager.scrollToPositionWithOffset(position, offset);
    }

    @Override
    public void restoreState(Bundle savedState) {
        // Casts the activity to AppContext, so the host activity must be one.
        presenter = new ContentOverviewPresenter((AppContext) getActivity(), adapter, this, contentPageTheme, itemType, dayRange);
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public Screen getScreen() {
        return Screen.CONTENT_OVERVIEW;
    }

    @Override
    public int getAccentColor() {
        return R.color.colorAppThemeBlueDark;
    }

    @Override
    public int getSettingsColor() {
        // Returns a transparent toolbar color when the config flag is set, and the dark blue
        // resource otherwise.
        return getContext().getResources().getBoolean(R.bool.config_many_screens_transparent_toolbar)
                ? R.color.transparent : R.color.colorAppThemeBlueDark;
    }
}
