/*
 * Adapts a list of ProgressItem objects to cards in a RecyclerView. Each holder inflates a
 * data-bound card, binds the item into it and tints the filled part of the card's progress bar
 * with the item's background colour. A click on a card resolves the holder's current adapter
 * position and passes that item to the registered ProgressItemClickListener.
 */
package org.meldafen.ecdc.ui.main.progress.overview;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ProgressCardBaseBinding;

import progressitem.ProgressItem;

public class ProgressOverviewListAdapter extends RecyclerView.Adapter<ProgressOverviewListAdapter.ViewHolder> {
    public LayoutInflater inflater;
    /**
     * Replaced wholesale by setItems; the adapter keeps the caller's list rather than copying it.
     */
    public List<ProgressItem> items = new ArrayList<>();
    public ProgressItemClickListener itemClickListener;

    public ProgressOverviewListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ProgressCardBaseBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.progress_overview_item_card, parent, false);
        // The binding's root becomes the holder's item view, so the holder and the binding refer
        // to the same card.
        return new ViewHolder((ViewGroup) binding.getRoot(), binding);
    }

    public void setOnItemClickListener(ProgressItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<ProgressItem> items) {
        this.items = items;
        // A full refresh with no per-item diff, so every visible card is rebound.
        notifyDataSetChanged();
    }

    public interface ProgressItemClickListener {
        void onItemClick(int position, ProgressItem item);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(org.meldafen.ecdc.R.id.progressbar)
        public ProgressBar progressBar;
        public ProgressCardBaseBinding binding;
        public Drawable progressDrawable;

        public ViewHolder(ViewGroup layout, ProgressCardBaseBinding binding) {
            super(layout);
            ButterKnife.bind(this, layout);
            this.binding = binding;
            // The bar's progress drawable must be a layer list with a layer under
            // android.R.id.progress. Otherwise the cast throws here, or progressDrawable is null
            // and bind fails.
            LayerDrawable layerDrawable = (LayerDrawable) progressBar.getProgressDrawable();
            this.progressDrawable = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            // The whole card, not only the bar, handles the click.
            layout.setOnClickListener(this);
        }

        public void bind(ProgressItem item) {
            binding.setItem(item);
            // Applies the bound values at once rather than on the next frame, so a recycled card
            // never shows the previous item's data.
            binding.executePendingBindings();
            // SRC_IN keeps the layer's shape and alpha but replaces its colour, so only the filled
            // part takes the item's colour.
            progressDrawable.setColorFilter(item.getBackground(), PorterDuff.Mode.SRC_IN);
        }

        @Override
        public void onClick(View v) {
            // itemClickListener must already be set. The same getAdapterPosition() value serves as the position and
            // as the index into items.
            int position = getAdapterPosition();
            // NO_POSITION means the holder is being removed or the data changed since layout, so
            // the click is dropped.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            itemClickListener.onItemClick(position, items.get(position));
        }
    }
}
