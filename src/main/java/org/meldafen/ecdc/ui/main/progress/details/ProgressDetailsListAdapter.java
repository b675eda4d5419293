/*
 * Renders a vertical timeline of page groups. Each row has data-bound group text, checked and
 * numbered bullets, connector lines above and below, and a flexbox with one chip per finishable
 * activity. setActiveColor stores the active color and a lightened variant; bullets and lines take
 * them when a holder is created, chips when a row is bound. Tapping a chip passes that activity's
 * id to the registered ActivityClickListener.
 */
package org.meldafen.ecdc.ui.main.progress.details;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;
import app.content3.ContentPageGroup;
import app.format.ViewUtils;
import app.resources2.DimenResources;
import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;
import app.ui.binding.FlexTagBaseBinding;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.Finishable;

public class ProgressDetailsListAdapter extends RecyclerView.Adapter<ProgressDetailsListAdapter.ViewHolder> {

    /**
     * Gets the id of the tapped activity; the presenter implements it to open that page.
     */
    public interface ActivityClickListener {
        void onActivityClick(int pageId);
    }

    public Context context;
    public LayoutInflater inflater;

    /**
     * Starts empty, so nothing is listed until setItems; after that it holds the caller's list
     * object itself.
     */
    public List<ContentPageGroup> items = new ArrayList<>();
    public Drawable checkIcon;
    /**
     * Both stay black until setActiveColor runs.
     */
    public int activeColor = Color.BLACK;
    public int lightColor = Color.BLACK;

    public ActivityClickListener listener;

    public ProgressDetailsListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        loadCheckIcon();
    }

    public final void loadCheckIcon() {
        // One drawable instance is shared by every done chip.
        checkIcon = ContextCompat.getDrawable(context, Drawable2.ic_check_white_24dp);
        int size = (int) context.getResources().getDimension(DimenResources.progress_details_activity_check_icon_size);
        // setCompoundDrawables draws the icon within these bounds, so it needs them set; size is
        // the dimension resource in pixels, truncated to int.
        checkIcon.setBounds(0, 0, size, size);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Create a new view.
        FlexTagBaseBinding binding = DataBindingUtil.inflate(
                inflater, LayoutIds.progress_details_item, parent, false);
        View rootView = binding.getRoot();

        return new ViewHolder((ViewGroup) rootView, binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContentPageGroup item = items.get(position);

        holder.bind(item, position);
        // Hides the connector at the ends: with three items, row 0 hides its top line, row 2 its
        // bottom line and row 1 shows both; a single item hides both. INVISIBLE keeps the line's
        // space.
        holder.verticalLineTop.setVisibility((position == 0) ? View.INVISIBLE : View.VISIBLE);
        holder.verticalLineBottom.setVisibility((position == items.size() - 1) ? View.INVISIBLE : View.VISIBLE);

        // Holders are recycled, so the previous item's chips are removed before adding new ones,
        // or they would pile up.
        holder.flexActivities.removeAllViews();
        bindActivities(item, holder);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<ContentPageGroup> items) {
        // Does not notify; the fragment calls notifyDataSetChanged after this.
        this.items = items;
    }

    public void setListener(ActivityClickListener listener) { this.listener = listener; }

    public void setActiveColor(int color) {
        this.activeColor = color;
        // The light color is derived through ViewUtils.lightenColor with factor 0.8; holders
        // already created keep the colors applyColors gave them.
        this.lightColor = ViewUtils.lightenColor(activeColor, 0.8f);
    }

    public final void bindActivities(ContentPageGroup item, ViewHolder holder) {
        for (int i = 0; i < item.getFinishables().size(); i++) {
            // The chip is inflated with the flexbox as parent for its layout params but attached
            // only after it is set up.
            TextView activityView = (TextView) inflater.inflate(LayoutIds.progress_details_item_activity, holder.flexActivities, false);
            // Chips are numbered from 1: the first finishable gets i + 1 = 1 in the
            // activity_position string.
            activityView.setText(context.getString(StringResourceIds.activity_position, i + 1));

            Finishable activity = item.getFinishables().get(i);
            // Done chips get the check icon, a solid active background and white text; open chips
            // get the light background and active-colored text.
            if (activity.isDone()) {
                activityView.setCompoundDrawables(checkIcon, null, null, null);
                activityView.getBackground().setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
                activityView.setTextColor(Color.WHITE);
            } else {
                activityView.getBackground().setColorFilter(lightColor, PorterDuff.Mode.SRC_IN);
                activityView.setTextColor(activeColor);
            }
            // The lambda captures the id of this chip's activity.
            int pageId = activity.getId();
            activityView.setOnClickListener(v -> notifyActivityClicked(pageId, v));

            holder.flexActivities.addView(activityView);
        }
    }

    private void notifyActivityClicked(int pageId, View view) {
        // Requires a listener; the presenter sets itself through the fragment in its constructor.
        listener.onActivityClick(pageId);
    }

    /**
     * Non-static, so applyColors can read the adapter's current colors.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(org.meldafen.ecdc.R.id.bullet_checked) public View bulletCheckedView;
        @BindView(org.meldafen.ecdc.R.id.bullet_number) public View bulletNumberView;
        @BindView(org.meldafen.ecdc.R.id.flex_activities) public FlexboxLayout flexActivities;
        @BindView(org.meldafen.ecdc.R.id.vertical_line_top) public View verticalLineTop;
        @BindView(org.meldafen.ecdc.R.id.vertical_line_bottom) public View verticalLineBottom;

        public Drawable checkedBackground;
        public Drawable numberBackground;
        public FlexTagBaseBinding binding;

        public ViewHolder(ViewGroup parent, FlexTagBaseBinding binding) {
            super(parent);
            // The views are bound first because the two backgrounds below come from them.
            ButterKnife.bind(this, parent);
            this.binding = binding;
            this.checkedBackground = bulletCheckedView.getBackground();
            this.numberBackground = bulletNumberView.getBackground();
            // Colors are applied once, when the holder is created, from the adapter's colors at
            // that moment.
            applyColors();
        }

        public void bind(ContentPageGroup item, int count) {
            binding.setTagItem(item);
            binding.setCount(count);
            binding.executePendingBindings();
        }

        public void applyColors() {
            // The checked bullet takes the active color, while the number bullet and both lines
            // take the light color.
            checkedBackground.setColorFilter(activeColor, PorterDuff.Mode.SRC_IN);
            numberBackground.setColorFilter(lightColor, PorterDuff.Mode.SRC_IN);
            verticalLineTop.setBackgroundColor(lightColor);
            verticalLineBottom.setBackgroundColor(lightColor);
        }
    }
}
