package app.expandable;

import android.widget.Checkable;

import androidx.databinding.BaseObservable;

import app.resources2.IndexTable;

import java.util.ArrayList;
import java.util.List;

import toc.TocItem;

/**
 * A group row of an expandable table of contents: it holds its child rows and whether they are
 * shown. A header click asks the adapter (through the toggle listener it sets) to show or hide
 * the children.
 */
public abstract class TocViewHolder extends BaseObservable {

    public interface SelectionListener {
        void onSelect(TocViewHolder item);

        void onDeselect(TocViewHolder item);
    }

    public interface OnToggleListener {
        void onToggle(TocViewHolder group);
    }

    public List<Object> children = new ArrayList<>();
    public boolean expanded;
    public SelectionListener selectionListener;
    public Checkable checkState;
    public OnToggleListener toggleListener;

    public abstract void bind(TocItem tocItem, int position, boolean fromAsset);

    /** The title's text size in pixels. */
    public abstract int getTitleTextSize();

    /** The header binding sizes the title with this value. */
    public int getHeaderTextSize() {
        return getTitleTextSize();
    }

    public List<?> getChildren() {
        return children;
    }

    /** Copies the list, so a caller may reuse its own list for the next group. */
    public void setChildren(List<?> children) {
        this.children = new ArrayList<>(children);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyPropertyChanged(IndexTable.expanded);
    }

    public void onHeaderClick() {
        if (toggleListener != null) {
            toggleListener.onToggle(this);
        }
    }
}
