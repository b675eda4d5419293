/*
 * Supplies a RecyclerView with one agenda row per PageState. The presenter passes a list to
 * setItems and then calls refresh, because setItems only swaps the list and the view learns of it
 * through notifyDataSetChanged. Each row is inflated from the agenda layout with data binding and
 * is rebound by setting its item.
 */
package agendaview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.resources2.LayoutIds;
import app.state.PageState;
import app.ui.binding.IconGridBinding;

/**
 * Agenda rows: each day's PageState bound to agenda_list_item.
 */
public class AgendaAdapter extends RecyclerView.Adapter<AgendaAdapter.ViewHolder> implements AgendaAdapterModel {

    public final LayoutInflater inflater;
    public List<PageState> items = new ArrayList<>();

    public AgendaAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public void setItems(List<PageState> items) {
        // A null list is kept as an empty one, so getItemCount returns 0 instead of failing.
        this.items = items != null ? items : new ArrayList<>();
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IconGridBinding binding = DataBindingUtil.inflate(inflater, LayoutIds.agenda_list_item, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.binding.setItem(items.get(position));
        // Applies the binding now rather than on the next frame, so the reused row is measured
        // with this day's content.
        holder.binding.executePendingBindings();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final IconGridBinding binding;

        public ViewHolder(IconGridBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
