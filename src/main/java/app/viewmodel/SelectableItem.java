/*
 * Binding model for a selectable row that carries a title, its text size and a selected flag on
 * top of TocViewHolder; each setter notifies bound views through an IndexTable id.
 */
package app.viewmodel;

import app.expandable.TocViewHolder;
import app.resources2.IndexTable;
import toc.TocItem;

public class SelectableItem extends TocViewHolder {


	public String title;
	public int titleTextSize;
	public boolean selected;

	public SelectableItem() {
		super();
	}

	@Override
	public void bind(TocItem tocItem, int position, boolean fromAsset) {

	}

	public int getTitleTextSize() {
		return titleTextSize;
	}

	public String getTitle() {
		return title;
	}

	public boolean isSelected() {
		return selected;
	}

	// Flips the checked state and reports it to the listener, if one is set.
	public void toggleSelection() {
		if (selectionListener != null) {
			// The branch follows checkState, not the selected field, and the listener is called
			// before setSelected, so it still sees the old state.
			if (checkState.isChecked()) {
				selectionListener.onDeselect(this);
				setSelected(false);
			} else {
				selectionListener.onSelect(this);
				setSelected(true);
			}
		}
	}

	public void setTitleTextSize(int titleTextSize) {
		this.titleTextSize = titleTextSize;
		notifyPropertyChanged(IndexTable.headerTextSize);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		notifyPropertyChanged(IndexTable.selected);
	}

	public void setTitle(String title) {
		this.title = title;
		notifyPropertyChanged(IndexTable.title);
	}
}
