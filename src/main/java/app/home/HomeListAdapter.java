/*
 * RecyclerView adapter for the home list, showing section headers, a today header and content
 * rows. getItemViewType sorts items into four view types. onCreateViewHolder picks a layout from
 * the view type and two config resources, and HomeViewHolder.bind repeats the same choice to fill
 * the matching binding. Row clicks go back through the ItemClickListener that the presenter
 * registers. The item list is replaced through setItems and only redrawn when refresh is called.
 */
package app.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.home.item.HomeListItem;
import app.home.item.ListItem;
import app.home.item.SectionHeaderListItem;
import app.home.item.TodayHeaderListItem;
import app.resources2.ConfigResources;
import app.resources2.DurationResources;
import app.resources2.LayoutIds;
import app.resources2.ViewIds;
import app.ui.binding.CardDetailBinding;
import app.ui.binding.CardItemBaseBinding;
import app.ui.binding.HeaderImageBindingBase;
import app.ui.binding.MessageItemBinding;
import app.ui.binding.PeekCardBaseBinding;
import app.ui.binding.TitleBindingBase;

import java.util.ArrayList;
import java.util.List;

import androidx.core.view.ViewCompat;

public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.HomeViewHolder> implements HomeListView {

    /**
     * Backing list that is indexed directly by adapter position. setItems swaps the reference.
     */
    public List<ListItem> items = new ArrayList<>();
    public LayoutInflater inflater;
    /**
     * Must be set before any row is clicked, because onClick calls it without a null check.
     */
    public ItemClickListener itemClickListener;

    public HomeListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * The transition name is set only for view type 1, so today rows (type 3) and headers get
     * none.
     */
    @Override
    public void onBindViewHolder(HomeViewHolder holder, int position) {
        ListItem item = items.get(position);
        holder.bind(holder.rootGroup.getContext(), item);
        if (getItemViewType(position) == 1) {
            // For example, an item with id 42 gets the name "HLI:42" on its title view.
            String contentDescription = "HLI:" + item.getItemId();
            ViewCompat.setTransitionName(holder.titleView, contentDescription);
        }
    }

    @Override
    public HomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Type 0 is a section header. Its layout does not depend on the item display type config.
        if (viewType == 0) {
            TitleBindingBase titleBinding = (TitleBindingBase) DataBindingUtil.inflate(inflater,
                    LayoutIds.main_home_list_section_title, parent, false);
            return new HomeViewHolder((ViewGroup) titleBinding.getRoot(), titleBinding);
        }
        if (viewType == 2) {
            HeaderImageBindingBase todayBinding = (HeaderImageBindingBase) DataBindingUtil.inflate(inflater,
                    LayoutIds.main_home_list_today_header, parent, false);
            // One config flag shows or hides both the icon and the title of the today header
            // together.
            if (parent.getContext().getResources().getBoolean(ConfigResources
                    .config_home_screen_show_header_image_and_subtitle)) {
                todayBinding.iconView.setVisibility(View.VISIBLE);
                todayBinding.titleView.setVisibility(View.VISIBLE);
            } else {
                todayBinding.iconView.setVisibility(View.GONE);
                todayBinding.titleView.setVisibility(View.GONE);
            }
            return new HomeViewHolder((ViewGroup) todayBinding.getRoot(), todayBinding);
        }

        // From here on only content rows remain (types 1 and 3). Their layout comes mainly from
        // the display-type config, not from the view type.
        int displayType = parent.getContext().getResources().getInteger(
                DurationResources.config_home_screen_list_item_display_type);
        boolean customToday = parent.getContext().getResources().getBoolean(ConfigResources
                .config_home_screen_list_show_custom_today_item);
        // Display type 1 uses cards and 3 uses rows without cards, whatever the view type. The
        // today detail layout is used only for type 3 when display type is 2 and the custom-today
        // flag is on. Everything else falls to the icon-left layout.
        if (displayType == 1) {
            CardItemBaseBinding itemBinding = (CardItemBaseBinding) DataBindingUtil.inflate(inflater,
                    LayoutIds.main_home_list_item, parent, false);
            return new HomeViewHolder((ViewGroup) itemBinding.getRoot(), itemBinding);
        } else if (displayType == 3) {
            MessageItemBinding noCardBinding = (MessageItemBinding) DataBindingUtil.inflate(inflater,
                    LayoutIds.main_home_list_item_no_card, parent, false);
            return new HomeViewHolder((ViewGroup) noCardBinding.getRoot(), noCardBinding);
        } else if (viewType == 3 && customToday && displayType == 2) {
            //Today view
            CardDetailBinding todayBinding = (CardDetailBinding) DataBindingUtil.inflate(inflater,
                    LayoutIds.main_home_list_item_today, parent, false);
            return new HomeViewHolder((ViewGroup) todayBinding.getRoot(), todayBinding);
        } else {
            PeekCardBaseBinding iconBinding = (PeekCardBaseBinding) DataBindingUtil.inflate(inflater,
                    LayoutIds.main_home_list_item_icon_left, parent, false);
            return new HomeViewHolder((ViewGroup) iconBinding.getRoot(), iconBinding);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Only swaps the list; nothing is redrawn until refresh() calls notifyDataSetChanged.
     */
    @Override
    public void setItems(List<ListItem> items) {
        this.items = items;
    }

    @Override
    public List<ListItem> getItems() {
        return items;
    }

    @Override
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Mapping: SectionHeaderListItem gives 0, TodayHeaderListItem gives 2, a HomeListItem for
     * today gives 3, and anything else gives 1. Header checks come first, so header items never
     * reach the today test.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);
        ListItem item = items.get(position);
        if (item instanceof SectionHeaderListItem) {
            return 0;
        }
        if (item instanceof TodayHeaderListItem) {
            return 2;
        }
        if (item instanceof HomeListItem && ((HomeListItem) item).isToday()) {
            return 3;
        }
        return 1;
    }

    /**
     * Each constructor fills exactly one of the binding fields. bind must make the same layout
     * choice as onCreateViewHolder, or it would use a binding field that is null in this holder.
     */
    public class HomeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ViewGroup rootGroup;
        public CardItemBaseBinding itemBinding;
        public PeekCardBaseBinding iconBinding;
        public MessageItemBinding noCardBinding;
        public CardDetailBinding todayBinding;
        public TitleBindingBase sectionBinding;
        public HeaderImageBindingBase todayHeaderBinding;
        /**
         * Null for header holders; set on content rows and used as the shared-element transition
         * target.
         */
        public View titleView;


        /**
         * Content-row constructors also register the click on item_container. The header
         * constructors below do not, which keeps header rows unclickable.
         */
        public HomeViewHolder(ViewGroup itemView, CardItemBaseBinding binding) {
            super(itemView);
            this.rootGroup = itemView;
            this.itemBinding = binding;
            titleView = itemView.findViewById(ViewIds.text_title);
            itemView.findViewById(ViewIds.item_container).setOnClickListener(this);
        }

        public HomeViewHolder(ViewGroup itemView,
                              HeaderImageBindingBase todayBinding) {
            super(itemView);
            this.rootGroup = itemView;
            this.todayHeaderBinding = todayBinding;
        }

        public HomeViewHolder(ViewGroup itemView,
                              TitleBindingBase titleBinding) {
            super(itemView);
            this.rootGroup = itemView;
            this.sectionBinding = titleBinding;
        }

        public HomeViewHolder(ViewGroup itemView, MessageItemBinding noCardBinding) {
            super(itemView);
            this.rootGroup = itemView;
            this.noCardBinding = noCardBinding;
            titleView =  itemView.findViewById(ViewIds.text_title);
            LinearLayout container = (LinearLayout) itemView.findViewById(ViewIds.card_view);
            itemView.findViewById(ViewIds.item_container).setOnClickListener(this);
        }

        public HomeViewHolder(ViewGroup itemView, PeekCardBaseBinding iconBinding) {
            super(itemView);
            this.rootGroup = itemView;
            this.iconBinding = iconBinding;
            titleView = itemView.findViewById(ViewIds.text_title);
            ImageView appIcon = (ImageView) itemView.findViewById(ViewIds.image_theme_icon);
            itemView.findViewById(ViewIds.item_container).setOnClickListener(this);
        }

        public HomeViewHolder(ViewGroup itemView, CardDetailBinding todayBinding) {
            super(itemView);
            this.rootGroup = itemView;
            this.todayBinding = todayBinding;
            titleView = itemView.findViewById(ViewIds.text_title);
            ImageView appIcon = (ImageView) itemView.findViewById(ViewIds.image_theme_icon);
            itemView.findViewById(ViewIds.item_container).setOnClickListener(this);
        }

        /**
         * Reads both config values again for each bind, which keeps the branch in line with the
         * layout chosen at creation.
         */
        public void bind(Context context, ListItem item) {
            if (item instanceof HomeListItem) {
                int displayType = context.getResources().getInteger(
                        DurationResources.config_home_screen_list_item_display_type);
                boolean customToday = context.getResources().getBoolean(ConfigResources
                        .config_home_screen_list_show_custom_today_item);
                if (displayType == 1) {
                    itemBinding.setItem((HomeListItem) item);
                    itemBinding.executePendingBindings();
                } else {
                    HomeListItem homeListItem = (HomeListItem) item;
                    // Matches onCreateViewHolder, where today rows get the detail layout only when
                    // the custom-today flag is on.
                    boolean todayItem = homeListItem.isToday() && customToday;
                    if (todayItem && displayType == 2) {
                        todayBinding.setViewModel(homeListItem);
                        todayBinding.executePendingBindings();
                    } else if (displayType == 3) {
                        noCardBinding.setViewModel(homeListItem);
                        noCardBinding.executePendingBindings();
                    } else {
                        iconBinding.setItem(homeListItem);
                        iconBinding.executePendingBindings();
                    }
                }
            } else if (item instanceof TodayHeaderListItem) {
                todayHeaderBinding.setModel((TodayHeaderListItem) item);
                todayHeaderBinding.executePendingBindings();
            } else {
                // Any item that is neither a HomeListItem nor a TodayHeaderListItem is cast to
                // SectionHeaderListItem.
                sectionBinding.setModel((SectionHeaderListItem) item);
                sectionBinding.executePendingBindings();
            }
        }

        @Override
        public void onClick(View v) {
            // Clicks are dropped when getAdapterPosition() gives NO_POSITION. The cast holds because only item rows
            // are clickable.
            if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                int position = getAdapterPosition();
                // Looks up the item by the current adapter position, so the click reflects the
                // list as it is now, not as it was at bind time.
                itemClickListener.onItemClick((HomeListItem) items.get(position), position, rootGroup);
            }
        }
    }
}
