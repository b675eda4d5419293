/*
 * Shows one tile per content page in a RecyclerView, each with the page title and a header image.
 * The owner hands over the row data through setItems, wrapping each ContentPage in a PageItem.
 * onCreateViewHolder sizes and scales the image once for each holder. onBindViewHolder sets the
 * title, paints the title's background from one color resource and loads the image through Glide.
 * A tap on a row goes back through OnItemClickListener with that page's ids, the title view, the
 * resolved color and the display type.
 */
package org.meldafen.ecdc.ui.content.resources;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import app.content2.ContentPageUtils;
import app.resources2.DimenResources;
import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.items.ItemList;
import androidx.core.content.ContextCompat;
import app.view.widget.ImageRequests;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageDisplayType;

public class ResourcesAdapter extends RecyclerView.Adapter<ResourcesAdapter.ViewHolder> implements ItemList {

    public List<PageItem> items = new ArrayList<>();
    public OnItemClickListener listener;
    /**
     * Read only in onCreateViewHolder, so changing it after rows exist affects only holders
     * created afterwards.
     */
    public boolean useCardLayout;
    public boolean centerCropImages;

    /**
     * A color resource id, resolved with ContextCompat.getColor and applied to every row's title
     * background.
     */
    public int backgroundRes;

    public ResourcesAdapter(OnItemClickListener listener, int backgroundRes, boolean useCardLayout, boolean centerCropImages) {
        this.listener = listener;
        this.useCardLayout = useCardLayout;
        this.centerCropImages = centerCropImages;
        this.backgroundRes = backgroundRes;
    }

    @Override
    public void setItems(List items) {
        // The list is stored as given, not copied. notifyDataSetChanged rebinds every visible row
        // because no per-item diff is computed.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void refresh() {

    }

    @Override
    public ResourcesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The card variant of the item layout is used only when the owner asks for it; otherwise
        // the plain row layout is inflated.
        int layoutId = useCardLayout ? LayoutIds.resources_toc_item_default_card : LayoutIds.resources_toc_item_default;
        ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext())
                .inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(v);

        // getDimension returns pixels as a float and the cast truncates them, so 120.7 becomes
        // 120.
        int headerImageHeight = (int) v.getContext().getResources().getDimension(DimenResources.story_overview_image_height);
        int headerImageWidth = (int) v.getContext().getResources().getDimension(DimenResources.story_overview_image_width);

        // Only a positive dimension overrides the inflated layout. A value of 0 leaves the size
        // set in the XML.
        if (headerImageHeight > 0) {
            holder.headerImage.getLayoutParams().height = headerImageHeight;
        }

        if (headerImageWidth > 0) {
            holder.headerImage.getLayoutParams().width = headerImageWidth;
        }

        // Without the flag, the scale type declared in the layout stays in effect.
        if (centerCropImages) {
            holder.headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ResourcesAdapter.ViewHolder holder, int position) {
        PageItem item = items.get(position);
        Context context = holder.titleView.getContext();
        holder.titleView.setText(item.page.getTitle());
        // The color is resolved on every bind, so a change to backgroundRes shows on the next
        // rebind.
        int bgColor = resolveBackgroundColor(context, position);
        holder.titleView.setBackgroundColor(bgColor);

        loadHeaderImage(context, item, holder);
    }

    /**
     * Every position gets the same color, the one backgroundRes resolves to in the given context.
     */
    public final int resolveBackgroundColor(Context context, int position) {
        return ContextCompat.getColor(context, backgroundRes);
    }

    /**
     * With a header URL, the full image location is built from the app's files directory, the page
     * id and that URL. The image loads with the placeholder shown until it arrives. Without a URL,
     * the placeholder is loaded directly into the view, so a recycled holder does not keep the
     * image of a previous row.
     */
    public final void loadHeaderImage(Context context, PageItem item, ViewHolder holder) {
        if (item.page.getHeaderImageUrl() != null) {
            String fullUrl = ContentPageUtils.getImageUrl(context.getFilesDir().toString(), item.page.getId(), item.page.getHeaderImageUrl());
            RequestOptions options = new RequestOptions()
                    .placeholder(Drawable2.activity_placeholder_img);

            RequestBuilder<Drawable> request = ImageRequests.buildRequest(context, fullUrl)
                    .apply(options);
            request.into(holder.headerImage);
        } else {
            loadPlaceholderImage(context, holder);
        }
    }

    public final void loadPlaceholderImage(Context context, ViewHolder holder) {
        Glide
                .with(context)
                .load(Drawable2.activity_placeholder_img)
                .into(holder.headerImage);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView titleView;
        public ImageView headerImage;

        public ViewHolder(ViewGroup v) {
            super(v);
            headerImage = v.findViewById(ViewIds.header_image);
            titleView = v.findViewById(ViewIds.titel_tv);
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // While the adapter is updating, or for a row that was removed, getAdapterPosition
            // returns NO_POSITION (-1), and items.get(-1) would throw.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            PageItem item = items.get(position);

            // The page's group id is passed in the listener's count slot. The color passed is the
            // resolved color value, not a resource id.
            if (item != null && item.page != null) {
                listener.onItemClick(item.page.getId(), item.page.getGroupId(), titleView, resolveBackgroundColor(v.getContext(), getAdapterPosition()), item.page.getDisplayType());
            }
        }
    }

    public interface OnItemClickListener {
        /**
         * Implemented by ResourcesTocFragment, which turns these values into a navigation request
         * for a single content page.
         */
        void onItemClick(int id, int count, View view, int bgColorId, ContentPageDisplayType displayType);
    }

    /**
     * Row model wrapping exactly one ContentPage; the adapter reads the title, header image URL,
     * ids and display type from it.
     */
    public static class PageItem {

        public ContentPage page;

        public PageItem(ContentPage page) {
            this.page = page;
        }
    }
}
