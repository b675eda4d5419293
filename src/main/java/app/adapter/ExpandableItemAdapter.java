/*
 * Flattens a list of groups and plain items into the rows a RecyclerView shows, placing each
 * expanded TocViewHolder's children right after it. setData rebuilds all rows from scratch.
 * toggleGroup splices one group's children in or out and reports only that range, so just those
 * rows change. Binding wires each group's toggle listener back to toggleGroup, which links a
 * header click to the row change. Subclasses supply the layout per view type and the binding
 * variable per row.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.expandable.TocViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A data-bound list of groups (TocViewHolder) whose children are shown below a group while it is
 * expanded. Subclasses name the layout of each view type and the binding variable of each row.
 */
public abstract class ExpandableItemAdapter extends RecyclerView.Adapter<ExpandableItemAdapter.BindingHolder> {

    public static class BindingHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final LayoutInflater inflater;
    public List<?> data;
    /** The shown rows: each group, followed by its children while it is expanded. */
    public final List<Object> rows = new ArrayList<>();

    public ExpandableItemAdapter(Context context, List<Object> data) {
        this.inflater = LayoutInflater.from(context);
        setData(data);
    }

    public abstract int getLayoutId(int viewType);

    public abstract int getVariableId(Object item, int position);

    public int getViewTypeOf(Object item) {
        return 0;
    }

    /** Called after a group's children have been shown. */
    public void onGroupExpanded(TocViewHolder holder) {
    }

    public List<?> getData() {
        return data;
    }

    /**
     * Rebuilds every row from scratch and keeps each group's expanded flag, so a group that is
     * already expanded is followed by its children at once. The list must not be null, as it is
     * iterated.
     */
    public void setData(List<?> data) {
        this.data = data;
        rows.clear();
        for (Object item : data) {
            rows.add(item);
            if (item instanceof TocViewHolder && ((TocViewHolder) item).isExpanded()) {
                rows.addAll(((TocViewHolder) item).getChildren());
            }
        }
        notifyDataSetChanged();
    }

    public final void toggleGroup(TocViewHolder group) {
        // Found by equals. A group that is not among the rows, such as one inside a collapsed
        // parent, is ignored.
        int position = rows.indexOf(group);
        if (position < 0) {
            return;
        }
        List<?> children = group.getChildren();
        if (group.isExpanded()) {
            group.setExpanded(false);
            // Removes as many rows after the group as it has children now. For a group at row 3
            // with 2 children, rows 4 and 5 go and (4, 2) is reported. The children list must not
            // change while the group is expanded.
            rows.subList(position + 1, position + 1 + children.size()).clear();
            notifyItemRangeRemoved(position + 1, children.size());
        } else {
            group.setExpanded(true);
            rows.addAll(position + 1, children);
            notifyItemRangeInserted(position + 1, children.size());
            onGroupExpanded(group);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewTypeOf(rows.get(position));
    }

    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(DataBindingUtil.inflate(inflater, getLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(BindingHolder holder, int position) {
        Object item = rows.get(position);
        // The listener is set at each bind, so a header click on any shown group reaches this
        // adapter's toggleGroup.
        if (item instanceof TocViewHolder) {
            ((TocViewHolder) item).toggleListener = this::toggleGroup;
        }
        holder.binding.setVariable(getVariableId(item, position), item);
        holder.binding.executePendingBindings();
    }
}
