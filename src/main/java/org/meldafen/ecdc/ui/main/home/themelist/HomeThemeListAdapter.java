/*
 * Maps a list of TitledItem to RecyclerView rows. ThemeItem entries get view type 1 and a
 * data-bound item layout with three clickable page containers; everything else gets type 2 and a
 * header layout. A tap on container 0, 1 or 2 becomes the matching type id of that row's ThemeItem
 * and goes, with the row position, to the OnPageClickListener. setItems only swaps the list
 * reference, so the caller must notify the RecyclerView of changes.
 */
package org.meldafen.ecdc.ui.main.home.themelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.resources2.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.SingleItemBinding;
import app.ui.binding.StatusBindingBase;

import app.themelist.ThemeListItems;

import app.theme.AppHeaderItem;
import app.theme.ThemeItem;
import app.theme.TitledItem;

public class HomeThemeListAdapter extends RecyclerView.Adapter<HomeThemeListAdapter.ViewHolder> implements ThemeListItems {

    /**
     * Starts empty, so getItemCount is 0 until setItems supplies a list; the list passed in is
     * kept as is, not copied.
     */
    public List<TitledItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    public OnPageClickListener listener;

    public interface OnPageClickListener {
        void onPageClick(int position, int pageId);
    }

    /**
     * Inner rather than static, so getPageId can read the adapter's items list.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(org.meldafen.ecdc.R.id.page_type_1_container)
        public View itemPageType1Container;
        @BindView(org.meldafen.ecdc.R.id.page_type_2_container)
        public View itemPageType2Container;
        @BindView(org.meldafen.ecdc.R.id.page_type_3_container)
        public View itemPageType3Container;

        public StatusBindingBase itemBinding;
        public SingleItemBinding headerBinding;
        public OnPageClickListener listener;

        public ViewHolder(ViewGroup vg, StatusBindingBase itemBinding, OnPageClickListener listener){
            super(vg);
            this.itemBinding = itemBinding;
            this.listener = listener;
            // Views are bound before setupClickListeners runs, since it dereferences the three
            // containers.
            ButterKnife.bind(this, vg);
            setupClickListeners();
        }

        /**
         * Header holders are never bound by ButterKnife and get no click listeners, so their
         * containers, itemBinding and listener stay null.
         */
        public ViewHolder(ViewGroup vg, SingleItemBinding headerBinding){
            super(vg);
            this.headerBinding = headerBinding;
        }

        public void bind(TitledItem item) {
            if(item instanceof ThemeItem){
                itemBinding.setStatusModel((ThemeItem)item);
                // executePendingBindings applies the model at once rather than on the next frame,
                // so a recycled row shows the new content when it is measured.
                itemBinding.executePendingBindings();
            } else if (item instanceof AppHeaderItem){
                headerBinding.setItem((AppHeaderItem)item);
                headerBinding.executePendingBindings();
            }
        }

        private void onPageType1Click(View view){
            // NO_POSITION means the row is being removed or not laid out yet, so the tap is
            // dropped instead of sending an invalid index.
            if(getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onPageClick(getAdapterPosition(), getPageId(0));
        }

        private void onPageType2Click(View view){
            if(getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onPageClick(getAdapterPosition(), getPageId(1));
        }

        private void onPageType3Click(View view){
            if(getAdapterPosition() == RecyclerView.NO_POSITION) return;
            listener.onPageClick(getAdapterPosition(), getPageId(2));
        }

        // Page type id at the given index of the bound theme item, or -1 if there is none
        public final int getPageId(int index){
            // The cast assumes the row at getAdapterPosition() is a ThemeItem, which only item-row holders reach.
            // For example, with type ids [4, 7], index 2 gives -1.
            ThemeItem presentItem = (ThemeItem)items.get(getAdapterPosition());
            return presentItem.getTypeIds().size() > index ?
                    presentItem.getTypeIds().get(index) : -1;
        }

        public final void setupClickListeners(){
            itemPageType1Container.setOnClickListener(v -> onPageType1Click(v));
            itemPageType2Container.setOnClickListener(v -> onPageType2Click(v));
            itemPageType3Container.setOnClickListener(v -> onPageType3Click(v));
        }
    }

    public HomeThemeListAdapter(Context context, OnPageClickListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Any type other than 1 gets the header layout, which matches getItemViewType returning
        // only 1 or 2.
        if(viewType == 1){
            StatusBindingBase itemBinding = DataBindingUtil.inflate(
                    inflater, LayoutIds.main_home_theme_list_item, parent, false);
            holder = new ViewHolder((ViewGroup)itemBinding.getRoot(), itemBinding, listener);
        } else {
            SingleItemBinding headerBinding = DataBindingUtil.inflate(
                    inflater, LayoutIds.main_home_theme_list_header, parent, false);
            holder = new ViewHolder((ViewGroup)headerBinding.getRoot(), headerBinding);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void setItems(List<TitledItem> items){
        this.items = items;
    }

    @Override
    public TitledItem getItem(int position){
        // Positions at or past the end give null; negative positions still throw from List.get.
        return items.size() <= position ? null : items.get(position);
    }

    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        // Every non-ThemeItem entry, AppHeaderItem included, maps to type 2.
        if(items.get(position) instanceof ThemeItem){
            return 1;
        }
        return 2;
    }
}
