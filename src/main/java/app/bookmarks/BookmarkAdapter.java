/*
 * Shows bookmark items as cards in a RecyclerView and turns taps into selection changes. The
 * presenter drives it through BookmarkListView. setItems and insertItem change the backing list
 * without notifying, so the caller must follow with notifyDataSetChanged or notifyItemInserted.
 * Each holder sets its front and back images from the item's checked flag. A tap removes the item
 * from the SelectableGroup and a long press adds it. clearSelection and getSelectedCount read and
 * write the checked flags of the current list in place.
 */
package app.bookmarks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import activity.ActivityItem;
import activity.FadeHelper;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.view.widget.Selectable;
import app.view.widget.SelectableGroup;
import app.ui.binding.TwoIconBindingBase;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class BookmarkAdapter extends RecyclerView.Adapter<BookmarkAdapter.BookmarkViewHolder> implements BookmarkListView {
    public List<ActivityItem> items = new ArrayList<>();
    public SelectableGroup listener;
    /**
     * A resolved color int, not a resource id. It is looked up once in the constructor and applied
     * to each title view when its holder is created; recycled holders keep it.
     */
    public int titleColor;
    public LayoutInflater inflater;

    public BookmarkAdapter(Context context, SelectableGroup listener, int textColorId) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.titleColor = ContextCompat.getColor(context, textColorId);
    }

    @Override
    public void onBindViewHolder(BookmarkViewHolder holder, int position) {
        ActivityItem item = items.get(position);
        // The front and back images get the same checked flag with opposite final arguments.
        // Rebinding a recycled holder therefore resets both images to this item's state.
        FadeHelper.applyVisibility(holder.frontImage, item.isChecked(), true);
        FadeHelper.applyVisibility(holder.backImage, item.isChecked(), false);
        holder.bind(item);
    }

    @Override
    public BookmarkViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast assumes the bookmark card layout generates a TwoIconBindingBase binding.
        // attachToParent is false because RecyclerView adds the view itself.
        TwoIconBindingBase binding = (TwoIconBindingBase) DataBindingUtil.inflate(inflater, LayoutIds.bookmark_item_card, parent, false);
        BookmarkViewHolder holder = new BookmarkViewHolder((ViewGroup) binding.getRoot(), binding, listener);
        holder.titleView.setTextColor(titleColor);
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setItems(List<ActivityItem> items) {
        // Swaps the list reference without a notify call, so the rows stay stale until the caller
        // notifies.
        this.items = items;
    }

    @Override
    public List<ActivityItem> getItems() {
        return items;
    }

    @Override
    public void insertItem(int index, ActivityItem item) {
        items.add(index, item);
    }

    /** The row has already left items; this only tells the list view. */
    @Override
    public void removeAt(int index) {
        notifyItemRemoved(index);
    }

    @Override
    public void clearSelection() {
        // Unchecks every item and then redraws all rows, since any of them may have changed.
        for (ActivityItem item : items) {
            item.setChecked(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getSelectedCount() {
        int count = 0;
        for (ActivityItem item : items) {
            if (item.isChecked()) count++;
        }
        return count;
    }

    /**
     * Non-static inner class, so the click handlers read the adapter's current list through
     * getItems.
     */
    public class BookmarkViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public View frontImage, backImage;
        public TextView titleView;
        public TwoIconBindingBase binding;
        public SelectableGroup clickListener;

        public BookmarkViewHolder(ViewGroup parent, TwoIconBindingBase binding, SelectableGroup listener) {
            super(parent);
            this.binding = binding;
            frontImage = parent.findViewById(ViewIds.image_front);
            backImage = parent.findViewById(ViewIds.image_back);
            titleView = (TextView) parent.findViewById(ViewIds.text_title);
            clickListener = listener;
            parent.setOnClickListener(this);
            parent.setOnLongClickListener(this);
        }

        public void bind(ActivityItem item) {
            binding.setLanguageModel(item);
            binding.executePendingBindings();
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION while the holder is detached or its position
            // is pending. In that case the click is dropped rather than indexing the list with -1.
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                clickListener.removeSelectable((Selectable) getItems().get(position));
            }
        }

        @Override
        public boolean onLongClick(View view) {
            int position = getAdapterPosition();
            if (clickListener != null && position != RecyclerView.NO_POSITION) {
                // Returning true consumes the long press. False lets it pass when nothing was
                // selected.
                clickListener.addSelectable((Selectable) getItems().get(position));
                return true;
            }
            return false;
        }
    }
}
