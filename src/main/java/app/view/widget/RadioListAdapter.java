/*
 * Shows a list of RadioItems as radio rows in a RecyclerView, optionally with one trailing
 * progress row. getItemCount adds that row while showProgress is set, and getItemViewType makes
 * the last position the progress type. Both holder types share the ProgressViewHolder base, so
 * creation and binding can return either one. A row is checked when its item id equals selectedId.
 * Clicking a row reports the item id to the listener. addItems, setItems and clearItems do not
 * notify the adapter, so callers must refresh it themselves.
 */
package app.view.widget;

import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.format.TextUtils2;
import app.logging.ErrorLogger;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.ProgressViewHolder> {

	public int progressViewType = 0;
	public int itemViewType = 1;

	public RadioListAdapter.OnItemSelectedListener listener;
	public boolean showProgress;
	public Context context;
	/**
	 * Read only while binding, so a changed selection shows only after the rows are rebound.
	 */
	public int selectedId;
	public boolean animateItems;
	public List<RadioItem> items = new ArrayList<>();
	/**
	 * The highest position faded in so far. -1 means none, so position 0 fades in first.
	 */
	public int lastAnimatedPosition = -1;

	public RadioListAdapter(int selectedId, Context context, RadioListAdapter.OnItemSelectedListener listener, boolean animateItems) {
		this.context = context;
		this.listener = listener;
		this.selectedId = selectedId;
		this.animateItems = animateItems;
	}

	public void addItems(List<RadioItem> items) {
		this.items.addAll(items);
	}

	public final void animateItem(View itemView, int position) {
		// Only positions past the highest one faded so far animate. Scrolling back up therefore
		// does not replay the fade until reset sets the mark back to -1.
		if (position > lastAnimatedPosition) {
			Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
			itemView.startAnimation(animation);
			lastAnimatedPosition = position;
		}
	}

	public void reset() {
		clearItems();
		lastAnimatedPosition = -1;
	}

	public void clearItems() {
		// Leaves lastAnimatedPosition untouched, so refilled rows up to the old mark appear
		// without fading.
		items.clear();
	}

	@Override
	public void onBindViewHolder(ProgressViewHolder holder, int position) {
		// Progress rows have nothing to bind.
		if (getItemViewType(position) != progressViewType) {
			bindItem((RadioItemViewHolder) holder, position);
		}
	}

	public final void bindItem(RadioItemViewHolder holder, int position) {
		RadioItem item = items.get(position);
		String subtitle = item.getSubtitle();
		if (subtitle == null) {
			// Without a subtitle the title alone is parsed as HTML. With one, both go through the
			// title and subtitle format string first.
			holder.radioButton.setText(TextUtils2.fromHtml(item.getTitle()));
		} else {
			Spanned titleText = TextUtils2.fromHtml(context.getString(StringResourceIds.html_format_title_subtitle, item.getTitle(), item.getSubtitle()));
			holder.radioButton.setText(titleText);
		}
		holder.radioButton.setChecked(selectedId == item.getId());
		if (animateItems) {
			animateItem(holder.itemView, position);
		}
	}

	@Override
	public RadioListAdapter.ProgressViewHolder onCreateViewHolder(ViewGroup parent,
												  int viewType) {
		if (viewType == progressViewType) {
			return createProgressViewHolder(parent);
		} else {
			return createRadioViewHolder(parent);
		}
	}

	public RadioListAdapter.RadioItemViewHolder createRadioViewHolder(ViewGroup parent) {
		ViewGroup newView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(LayoutIds.simple_radio_adapter_item, parent, false);
		return new RadioItemViewHolder(newView, listener);
	}

	public RadioListAdapter.ProgressViewHolder createProgressViewHolder(ViewGroup parent) {
		ViewGroup newView = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(LayoutIds.simple_radio_adapter_progressbar_item, parent, false);
		return new ProgressViewHolder(newView);
	}

	@Override
	public void onViewDetachedFromWindow(ProgressViewHolder holder) {
		super.onViewDetachedFromWindow(holder);
		// Clears any running fade on a detached row, so a recycled view does not carry a leftover
		// animation.
		if (animateItems && holder instanceof RadioItemViewHolder) {
			RadioItemViewHolder viewHolder = (RadioItemViewHolder) holder;
			viewHolder.clearItemAnimation();
		}
	}

	@Override
	public int getItemCount() {
		int count = (items != null ? items.size() : 0);
		// For example, 3 items with showProgress give a count of 4, and position 3 becomes the
		// progress row.
		return showProgress? ++count : count;
	}

	public void setShowProgress(boolean showProgress) {
		// notifyDataSetChanged() runs only when the flag actually changes.
		if (this.showProgress != showProgress) {
			this.showProgress = showProgress;
			notifyDataSetChanged();
		}
	}

	public void setItems(List<RadioItem> items) {
		// Keeps the caller's list itself, so later changes the caller makes to that list change
		// the rows.
		this.items = items;
	}

	public List<RadioItem> getItems() {
		return items;
	}

	@Override
	public int getItemViewType(int position) {
		// An empty adapter has no positions to bind, so this branch only matters for calls made
		// with no rows.
		if (getItemCount() == 0) {
			return progressViewType;
		} else if (showProgress && position == getItemCount() - 1) {
			return progressViewType;
		}
		return itemViewType;
	}

	public class ProgressViewHolder extends RecyclerView.ViewHolder {

		public ProgressViewHolder(ViewGroup itemView) {
			super(itemView);
		}

	}

	public class RadioItemViewHolder extends ProgressViewHolder implements View.OnClickListener {

		public ViewGroup group;
		public RadioListAdapter.OnItemSelectedListener listener;
		public RadioButton radioButton;

		public RadioItemViewHolder(ViewGroup itemView, RadioListAdapter.OnItemSelectedListener listener) {
			super(itemView);
			group = itemView;
			radioButton = group.findViewById(ViewIds.radio_title);
			this.listener = listener;
			group.setOnClickListener(this);
		}

		public void clearItemAnimation() {
			group.clearAnimation();
		}

		@Override
		public void onClick(View view) {
			if (listener != null) {
				int position = getAdapterPosition();
				// The position is NO_POSITION while the adapter is between a data change and the
				// next layout, so the click is dropped.
				if (position == RecyclerView.NO_POSITION) {
					return;
				}
				RadioItem item = items.get(position);
				if (item != null) {
					listener.onItemSelected(item.getId());
				} else {
					ErrorLogger.logMessage("onItemSelected: cannot find item. Position: " + getAdapterPosition() + ", count " + RadioListAdapter.this.getItemCount());
				}
			} else {
				ErrorLogger.logMessage("Error: itemClickedListener of " + RadioListAdapter.RadioItemViewHolder.class.getSimpleName() + " must be set!");
			}
		}
	}

	public interface OnItemSelectedListener {
		void onItemSelected(int id);
	}
}
