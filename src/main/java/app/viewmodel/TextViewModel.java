/*
 * Observable holder for a styled text, a count, a label and an index shown through data binding.
 */
package app.viewmodel;

import android.text.Spanned;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

public class TextViewModel extends BaseObservable {
	public Spanned text;
	public int count;
	public int index;
	public String label;

	public TextViewModel() {
	}

	public void setText(Spanned text) {
		this.text = text;
		notifyPropertyChanged(IndexTable.text); // update binding with new data
	}

	public void setCount(int count) {
		this.count = count;
		notifyPropertyChanged(IndexTable.count);
	}

	/**
	 * Unlike setText and setCount, the label and index setters send no change notice, so bound
	 * views are not told of these updates.
	 */
	public void setLabel(String label) {
		this.label=label;
	}

	public void setIndex(int index) {
		this.index=index;
	}

	public Spanned getText() {
		return text;
	}

	public int getCount() {
		return count;
	}

	public String getLabel() {
		return label;
	}

	public int getIndex() {
		return index;
	}

	public void onIndexChanged(int index) {

	}
}
