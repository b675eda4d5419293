/*
 * Turns a list of card view models into data-bound rows, one per item, and reports taps back
 * through OnItemClickListener with the tapped model. setItems swaps the list whole, and the caller
 * must then notify the adapter, as SearchDetailsFragment does.
 */
package app.feature.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CardItemBinding;
import app.resources2.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import viewmodel.CardViewModel;

/**
 * Adapter to show search results for content based on a search string.
 *
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.SearchViewHolder> {
    
    public LayoutInflater inflater;
    /**
     * Starts empty, so the count is zero before setItems is called. setItems keeps the caller's
     * list by reference.
     */
    public List<CardViewModel> items = new ArrayList<>();
    public OnItemClickListener listener;
    
    public SearchResultsAdapter(LayoutInflater inflater, OnItemClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }
    
    public interface OnItemClickListener {
        void onItemClick(CardViewModel model);
    }
    
    @Override
    public void onBindViewHolder(SearchViewHolder holder, int position) {
        CardViewModel item = items.get(position);
        holder.bind(item);
    }
    
    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Inflate the view
        CardItemBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.search_details_list_item, parent, false);
        return new SearchViewHolder((ViewGroup) binding.getRoot(), binding);
    }
    
    @Override
    public int getItemCount() {
        // Guards against setItems(null), which then reports zero rows.
        return items != null ? items.size() : 0;
    }
    
    public void setItems(List<CardViewModel> items) {
        this.items = items;
    }
    
    public class SearchViewHolder extends RecyclerView.ViewHolder {
        
        public CardItemBinding binding;
        
        public SearchViewHolder(ViewGroup parent, CardItemBinding binding) {
            super(parent);
            this.binding = binding;
        }
        
        public void bind(final CardViewModel item) {
            binding.setViewModel(item);
            binding.executePendingBindings();
            // The listener is reattached on each bind, so a recycled row reports its current item.
            binding.contentLayout.setOnClickListener(this::onItemClicked);
        }
        
        private void onItemClicked(View view) {
            // The position is read at click time, not captured at bind, so a row that has moved
            // since binding still maps to the right item. NO_POSITION means the row is being
            // removed or awaits layout, and the tap is dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            // As an inner class it reads the adapter's current items list and listener.
            listener.onItemClick(items.get(position));
        }
    }
    
}
