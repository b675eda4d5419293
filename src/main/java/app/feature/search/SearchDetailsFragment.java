/*
 * Hosts a theme's search screen: a text field whose every change goes to
 * SearchPresenter.filterResults, and a RecyclerView that SearchResultsAdapter fills with the
 * matching cards. The theme id goes in through newInstance's arguments and is read back in
 * onCreate. restoreState then builds the presenter with it, so it relies on onCreate having run.
 * The presenter calls back through SearchView to publish results, set the theme header, toggle the
 * shared result-count label and re-run the query once content loads. Item taps, clicks on the
 * field and loading changes are forwarded to it for navigation and logging.
 */
package app.feature.search;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;
import app.ui.binding.SearchBindingBase;
import app.format.ViewUtils;
import injection.SettingsThemeColors;
import app.navigation.Screen;
import app.resources2.ColorIds;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.theme2.ThemeItem;

import java.util.List;

import viewmodel.CardViewModel;

/**
 * Fragment to show search results for content based on a search string.
 *
 */
public class SearchDetailsFragment extends BaseContentFragment implements SearchView, SettingsThemeColors {
    
    public SearchPresenter presenter;
    public SearchResultsAdapter adapter;
    public SearchBindingBase binding;
    /**
     * Zero until onCreate reads it from the arguments; the presenter is built with whatever value
     * it holds at that point.
     */
    public int themeId;
    
    /**
     * The theme id travels in the arguments bundle. Its key must match the one read in onCreate.
     */
    public static SearchDetailsFragment newInstance(int themeId) {
        
        SearchDetailsFragment fragment = new SearchDetailsFragment();
        
        Bundle args = new Bundle();
        args.putInt("PARAM_THEME_MODEL_ID", themeId);
        fragment.setArguments(args);
        
        return fragment;
    }
    
    @Override
    public Screen getScreen() {
        
        return Screen.SEARCH_DETAILS;
    }
    
    @Override
    public void restoreState(Bundle savedInstanceState) {
        
        presenter = new SearchPresenter(getContext(), this, themeId);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment built without newInstance, which would throw here.
        themeId = getArguments().getInt("PARAM_THEME_MODEL_ID");
    }
    
    public final void addSearchWatcher(final EditText editText) {
        
        editText.addTextChangedListener(new TextWatcher() {
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                
                // Not in use.
            }
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                
                String currentText = s.toString();
                // Runs on every keystroke, so each character re-filters the whole loaded item
                // list.
                presenter.filterResults(currentText);
            }
            
            @Override
            public void afterTextChanged(Editable s) {
                
                // Not in use.
            }
        });
    }
    
    public final void setupResults() {
        
        adapter = new SearchResultsAdapter(getLayoutInflater(), this::onItemSelected);
        binding.resultList.setPadding(ViewUtils.dpToPx(10), 0, ViewUtils.dpToPx(10), 0);
        binding.resultList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.resultList.setAdapter(adapter);
    }
    
    @Override
    public int getSettingsColor() {
        
        return ColorIds.transparent;
    }
    
    @Override
    public int getAccentColor() {
        
        return ColorIds.colorAppThemeBlueDark;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The last two arguments ensure LayoutParams are inflated properly.
        binding = DataBindingUtil.inflate(inflater, LayoutIds.search_details_list, container, false);
        addSearchWatcher(binding.searchField);
        // mutate() gives this field its own copy of the background drawable, so the white tint
        // does not spread to other views sharing the same drawable state.
        binding.searchField.getBackground().mutate().setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
        binding.searchField.requestFocus();
        // Tapping the field logs a share of the current query through the presenter; it does not
        // submit a search.
        binding.searchField.setOnClickListener(this::onSearchClicked);
        
        setupResults();
        
        return binding.getRoot();
    }
    
    @Override
    public Presenter getPresenter() {
        return presenter;
    }
    
    @Override
    public void submitQuery() {
        
        // The presenter calls this after content pages load, so text the user has already typed is
        // re-applied to the new item list.
        presenter.filterResults(binding.searchField.getText().toString());
    }
    
    @Override
    public void showTheme(ThemeItem theme) {
        
        binding.setSearchModel(theme);
    }
    
    @Override
    public void showResults(List<CardViewModel> items) {
        
        // Replaces the adapter's list reference and redraws every row; no diffing is done.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }
    
    @Override
    public void setDialogVisible(boolean visible) {
        
        // Shares resultCount with showEmptyState. Whenever items exist, SearchPresenter calls this
        // with false before calling showEmptyState, so the later call decides the label. It is
        // shown with true only when the theme has no items at all.
        if (visible) {
            binding.resultCount.setText(getResources().getString(StringResourceIds.search_details_result_empty));
            binding.resultCount.setVisibility(View.VISIBLE);
        } else {
            binding.resultCount.setVisibility(View.GONE);
        }
    }
    
    @Override
    public void showEmptyState(boolean visible) {
        
        if (visible) {
            // The string resource is formatted with the field's current text as its argument.
            binding.resultCount.setText(
                    getResources().getString(StringResourceIds.search_details_search_result_empty, binding.searchField.getText().toString())
            );
            binding.resultCount.setVisibility(View.VISIBLE);
        } else {
            binding.resultCount.setVisibility(View.GONE);
        }
    }
    
    private void onSearchClicked(View view) {
        
        presenter.shareResults();
    }
    
    @Override
    public void showLoading() {
        
        super.showLoading();
        // Each show and hide of loading is logged for the theme through the presenter, after the
        // base implementation runs.
        presenter.trackShown();
    }
    
    @Override
    public void hideLoading() {
        
        super.hideLoading();
        presenter.trackHidden();
    }
    
    private void onItemSelected(CardViewModel item) {
        
        // Only the card's id is passed on; the presenter reloads the page from Realm and does
        // nothing if it is not found.
        presenter.openContentPage(item.getId());
    }
    
    @Override
    public String getQuery() {
        
        // Read live from the field, so shares and open logs carry whatever text is there at that
        // moment.
        return binding.searchField.getText().toString();
    }
    
}
