/*
 * Adapts a list of ThemeItem search results to data-bound cards in a RecyclerView. Each bind sets
 * the model on the card and points its row click at the holder. A click resolves the holder's
 * current position and hands that item to the listener passed in at construction.
 */
package org.meldafen.ecdc.ui.main.search.overview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.CardItemBinding2;

import app.theme2.ThemeItem;

public class SearchOverviewAdapter extends RecyclerView.Adapter<SearchOverviewAdapter.SearchViewHolder> {
    public LayoutInflater inflater;
    public SearchOverviewAdapter.OnItemClickListener listener;
    public List<ThemeItem> items = new ArrayList<ThemeItem>();

    public SearchOverviewAdapter(LayoutInflater inflater, OnItemClickListener listener) {
        this.inflater = inflater;
        this.listener
                = listener;
    }

    @Override
    public void onBindViewHolder(SearchViewHolder viewHolder, int position) {
        ThemeItem each = items.get(position);
        viewHolder.bind(each);
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding2 binding = DataBindingUtil.inflate(inflater,
                LayoutIds.search_overview_list_item, parent, false);
        return new SearchViewHolder((ViewGroup) binding.getRoot(), binding);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<ThemeItem> items) {
        // Does not notify the RecyclerView; the caller must call notifyDataSetChanged afterwards,
        // as SearchOverviewFragment.setItems does.
        this.items = items;
    }

    public class SearchViewHolder extends RecyclerView.ViewHolder {
        public CardItemBinding2 binding;

        public SearchViewHolder(ViewGroup layout, CardItemBinding2 binding) {
            super(layout);
            this.binding = binding;
        }

        private void onRowClicked(View view) {
            int position = getAdapterPosition();
            // A holder with no position, such as one being removed, ignores the click.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.onItemClick(items.get(position));
        }

        public void bind(ThemeItem model) {
            binding.setModel(model);
            binding.executePendingBindings();
            // The listener is set again on every bind, so a recycled row always reports its
            // current position.
            binding.itemLayout.setOnClickListener(this::onRowClicked);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(ThemeItem item);
    }
}
