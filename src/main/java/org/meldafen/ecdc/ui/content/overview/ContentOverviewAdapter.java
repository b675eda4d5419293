/*
 * Adapts a list of PageItems to RecyclerView rows. Each row is inflated through data binding and
 * shows its item through the binding's chart data. Row clicks and three of the icon clicks are
 * forwarded to one ItemActionListener, which the presenter registers. The item list is swapped in
 * whole by setItems, and the caller then has to call notifyDataSetChanged.
 */
package org.meldafen.ecdc.ui.content.overview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.model.chart.PageItem;
import app.ui.binding.PieChartBaseBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.R;

public class ContentOverviewAdapter extends RecyclerView.Adapter<ContentOverviewAdapter.ViewHolder> implements ContentOverviewView {

    /**
     * Null until setListener runs, and every click handler dereferences it.
     */
    public ItemActionListener listener;
    /**
     * setItems replaces this reference outright without copying the list, so the caller's list
     * becomes the adapter's backing list.
     */
    public List<PageItem> items = new ArrayList<>();
    public LayoutInflater inflater;

    /**
     * An inner class rather than a static one, so the click handlers can read the adapter's
     * listener and items.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pie_duration) public View durationIcon;
        @BindView(R.id.image_location) public View locationIcon;
        @BindView(R.id.text_target_group) public View targetGroupIcon;
        @BindView(R.id.text_tools) public View toolsIcon;

        public PieChartBaseBinding binding;

        public ViewHolder(ViewGroup itemView, PieChartBaseBinding binding) {
            super(itemView);
            this.binding = binding;
            // Binding must come before the listeners below, because the icon fields are null until
            // ButterKnife fills them.
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this::onItemClick);
            durationIcon.setOnClickListener(this::onDurationClick);
            locationIcon.setOnClickListener(this::onLocationClick);
            targetGroupIcon.setOnClickListener(this::onTargetGroupClick);
        }

        public void bind(PageItem item) {
            binding.setChartData(item);
            // executePendingBindings applies the new item at once, so a recycled row never shows
            // the previous item while it is being laid out.
            binding.executePendingBindings();
        }

        private void onItemClick(View view) {
            int position = getAdapterPosition();
            // NO_POSITION appears while a row is being removed or the data is being re-laid out,
            // and the check keeps items.get from being called with -1.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(items.get(position), position);
            }
        }

        private void onDurationClick(View view) {
            // The raw adapter position is passed on, and the presenter uses it to index its own
            // page list, so that list and items must stay in the same order.
            listener.onDurationClick(getAdapterPosition());
        }

        private void onLocationClick(View view) {
            listener.onLocationClick(getAdapterPosition());
        }

        private void onTargetGroupClick(View view) {
            listener.onTargetGroupClick(getAdapterPosition());
        }
    }


    public ContentOverviewAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the holder's view to its parent itself.
        PieChartBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.content_overview_list_item, parent, false);
        return new ViewHolder((ViewGroup) binding.getRoot(), binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void setItems(List<PageItem> items) {
        // The adapter is not refreshed here, so the caller must follow this with
        // notifyDataSetChanged.
        this.items = items;
    }
}
