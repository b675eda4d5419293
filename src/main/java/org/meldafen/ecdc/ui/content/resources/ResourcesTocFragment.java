/*
 * Lists the content pages of one item type, taken from the fragment's arguments, as either a
 * two-column grid of tiles or an expandable text list. onCreateView chooses the mode from a
 * resource array, applies the type's theme, binds the views and builds the matching adapter.
 * Between onStart and onStop the fragment listens to the EventBus and to the default user profile.
 * It re-queries Realm for that type, the profile's current language and its module whenever the
 * profile changes or a sync finishes. Realm change callbacks then refill the adapter. Tapping a
 * tile posts a request to open that single page.
 */
package org.meldafen.ecdc.ui.content.resources;

import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.analytics.ExtraLog;
import app.callbacks.AuthListener;
import app.data.realm.ContentPageDao;
import app.data.realm.UserProfileQueries;
import app.format.ListUtils;
import app.format.TextUtils2;
import app.format.ViewUtils;
import app.holder.IndexHolder;
import app.navigation.MainNavigator;
import app.navigation.NavigationRequest;
import app.navigation.Screen;
import app.resources.ContentPageMappings;
import app.resources2.ArrayRes;
import app.resources2.ConfigResources;
import app.resources2.ColorIds;
import app.resources2.DimenResources;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;
import app.showcase.ShowcaseFactory;
import app.tour.TourController;
import app.ui.base.BaseFragment;
import app.ui.items.ItemList;
import app.ui.toc.TocAdapter;
import app.viewmodel.SelectableItem;
import app.viewmodel.TextViewModel;

import data.ValueHolder;

import injection.SettingsThemeColors;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageDisplayType;
import org.meldafen.ecdc.data.model.user.UserProfile;

public class ResourcesTocFragment extends BaseFragment implements ResourcesAdapter.OnItemClickListener, AuthListener, SettingsThemeColors {

    // Page types listed in resource_tocs_expandable_page_types are shown as an expandable list
    private static final int LAYOUT_TYPE_EXPANDABLE = 201;

    @BindView(org.meldafen.ecdc.R.id.header)
    public TextView headerTv;
    @BindView(org.meldafen.ecdc.R.id.empty_list_tv)
    public TextView emptyListTv;
    @BindView(org.meldafen.ecdc.R.id.recyclerView)
    public RecyclerView recyclerView;

    public TourController tipsDialog;

    /**
     * Kept as one field, so the same listener instance that onStart adds is the one onStop
     * removes.
     */
    public RealmChangeListener<UserProfile> userProfileListener = this::onUserProfileUpdated;

    public ItemList adapter;
    public RealmResults<ContentPage> contentPages;
    /**
     * 0 means the grid adapter; LAYOUT_TYPE_EXPANDABLE means the linear TocAdapter.
     */
    public int layoutMode = 0;
    public UserProfile userProfile;

    /**
     * Drives the theme, colors, header, Realm query and analytics. It stays 0 when no arguments
     * are supplied.
     */
    public int itemType;

    @Override
    public int getSettingsColor() {
        return ContentPageMappings.themeColor(itemType);
    }

    @Override
    public Screen getScreen() {
        return Screen.RESOURCES_TOC;
    }

    @Override
    public String getSubtitle() {
        return getString(ContentPageMappings.headerLabel(itemType));
    }

    @Override
    public int getAccentColor() {
        return ContentPageMappings.accentColor(itemType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            itemType = args.getInt("PARAM_ITEM_TYPE");
        }

        // The resource array holds item types that use the expandable list. If it contains
        // itemType, for example 4, the layout mode switches before setupAdapter reads it.
        int[] expandableValues = getResources().getIntArray(ArrayRes.resource_tocs_expandable_page_types);
        List<Integer> expandableList = ListUtils.toIntegerList(expandableValues);

        if (expandableList.contains(itemType)) {
            layoutMode = LAYOUT_TYPE_EXPANDABLE;
        }

        setHasOptionsMenu(true);
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getActivity(), ContentPageMappings.themeForType(itemType));
        LayoutInflater localInflater = inflater.cloneInContext(contextThemeWrapper);

        rootView = (ViewGroup) localInflater.inflate(LayoutIds.resources_toc_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Both calls use views bound just above, so they must follow ButterKnife.bind.
        updateHeader();
        setupAdapter();

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so bus events are delivered
        // only while the fragment is started.
        EventBus.getDefault().register(this);

        // The profile must be loaded before reloadPages, which reads its current language and
        // module.
        userProfile = UserProfileQueries.findDefaultProfile(getRealm());
        userProfile.addChangeListener(userProfileListener);
        reloadPages();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

        // Detaches the Realm callbacks so that no content updates arrive while the fragment is
        // stopped.
        contentPages.removeAllChangeListeners();
        if (userProfileListener != null) {
            userProfile.removeChangeListener(userProfileListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserProfileChanged() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFontSizeChangedEvent(IndexHolder event) {
        // Only the expandable list is refreshed on a font-size event, since its text sizes come
        // from scaled dimensions.
        if (adapter != null && layoutMode == LAYOUT_TYPE_EXPANDABLE) {
            adapter.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(ValueHolder event) {
        reloadPages();
    }

    public void onUserProfileUpdated(UserProfile userProfile) {
        this.userProfile = userProfile;
        reloadPages();
    }

    /**
     * Listeners on the previous results are removed first; otherwise old result sets would keep
     * calling updateContent. Rows are filled only from the change callback, not directly here.
     */
    public final void reloadPages() {
        if (contentPages != null) {
            contentPages.removeAllChangeListeners();
        }
        // The query is narrowed to one type, one language and one module, each taken from the
        // current profile.
        contentPages = ContentPageDao.queryPagesByTypesLanguagesModule(getRealm(), new Integer[]{itemType}, new String[]{userProfile.getCurrentLanguage()}, userProfile.getCurrentModule());
        contentPages.addChangeListener(this::onContentPagesChanged);
    }

    private void onContentPagesChanged(RealmResults<ContentPage> contentPages) {
        updateContent(contentPages);
    }

    public final void setupAdapter() {
        // Adds the base class's bottom padding to the padding already set. For example, 8 px plus
        // 56 px gives 64 px.
        if (getBottomPadding() != 0) {
            recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(), recyclerView.getPaddingRight(),
                    recyclerView.getPaddingBottom() + getBottomPadding());
        }

        if (layoutMode == LAYOUT_TYPE_EXPANDABLE) {
            adapter = createLinearAdapter();
        } else {
            adapter = createGridAdapter();
        }
    }

    public final ResourcesAdapter createGridAdapter() {
        // When the config flag is true, the type's card color is replaced by transparent.
        int noItemsBackground = ContentPageMappings.cardTextBackground(itemType);

        if (getResources().getBoolean(ConfigResources.config_resource_toc_show_no_item_background)) {
            noItemsBackground = ColorIds.transparent;
        }

        // A grid of two columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);

        // The card layout is used exactly when the background is not transparent. Center crop
        // needs both a context and the config flag.
        ResourcesAdapter adapter = new ResourcesAdapter(this, noItemsBackground,
                noItemsBackground != ColorIds.transparent,
                getContext() != null && getContext().getResources().getBoolean(ConfigResources.config_resources_list_center_crop_images));

        recyclerView.setAdapter(adapter);
        return adapter;
    }

    public final TocAdapter createLinearAdapter() {
        TocAdapter adapter = new TocAdapter(getContext(), new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        recyclerView.setAdapter(adapter);
        return adapter;
    }

    public final void updateHeader() {
        // Item type 3 gets the stories header; any other value gets the word works header.
        headerTv.setText(itemType == 3 ? StringResourceIds.header_stories : StringResourceIds.header_wordworks);
    }

    public final void updateContent(List<ContentPage> contentPages) {
        if (layoutMode == LAYOUT_TYPE_EXPANDABLE) {
            bindExpandablePages(this.contentPages);
        } else {
            bindSimplePages(this.contentPages);
        }
        // The empty-list message shows only when the adapter ends up with zero rows.
        emptyListTv.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Each page becomes one PageItem tile, kept in query order.
     */
    public final void bindSimplePages(List<ContentPage> contentPages) {
        List<ResourcesAdapter.PageItem> pageItems = new ArrayList<>();
        for (ContentPage page : contentPages) {
            ResourcesAdapter.PageItem item = new ResourcesAdapter.PageItem(page);
            pageItems.add(item);
        }
        adapter.setItems(pageItems);
    }

    /**
     * Each page becomes a selectable parent with one text child. The child holds the page's HTML
     * text rendered for display, its id, language and type, plus text sizes scaled from dimension
     * resources.
     */
    public final void bindExpandablePages(List<ContentPage> contentPages) {
        List<SelectableItem> pageItems = new ArrayList<>();
        List<Object> pageChildren = new ArrayList<>();
        for (ContentPage page : contentPages) {
            pageChildren.clear();
            SelectableItem item = new SelectableItem();
            item.setTitle(page.getTitle());
            item.setTitleTextSize(ViewUtils.getScaledDimension(getContext(), DimenResources.title_text_size));

            TextViewModel itemChild = new TextViewModel();
            itemChild.setText(TextUtils2.fromHtmlCompact(page.getText()));
            itemChild.setIndex(page.getId());
            itemChild.setLabel(page.getLanguage());
            itemChild.onIndexChanged(page.getType());
            itemChild.setCount(ViewUtils.getScaledDimension(getContext(), DimenResources.font_size_default));

            pageChildren.add(itemChild);
            item.setChildren(pageChildren);
            pageItems.add(item);
        }
        adapter.setItems(pageItems);
    }

    @Override
    public void onScopesGranted(String... scopes) {
        // The tips showcase greets the default profile by first or display name and names the item
        // type in its plural form.
        tipsDialog = ShowcaseFactory.buildShowcase(this,
                UserProfileQueries.findDefaultProfile(getRealm()).getFirstNameOrDisplayName(), getString(ContentPageMappings.typeNamePlural(itemType)));
        tipsDialog.start();
    }

    @Override
    public void onItemClick(int id, int count, View itemView, int backgroundColor, ContentPageDisplayType displayType) {
        // Closes a running tips showcase before leaving the screen.
        onAuthCompleted();
        // The single-page request carries the item type, the page id and the resolved background
        // color; the group id goes in as its count.
        NavigationRequest navigationRequest = new NavigationRequest(Screen.CONTENT_PAGE_SINGLE, true, itemType, id, backgroundColor);
        navigationRequest.setCount(count);
        navigationRequest.setDisplayType(displayType);
        MainNavigator.postNavRequest(navigationRequest);
    }

    @Override
    public void onAuthCompleted() {
        if (tipsDialog != null) {
            tipsDialog.finish();
        }
    }

    public int getItemType() {
        return itemType;
    }

    public int getTocType() {
        return layoutMode;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuItemId = item.getItemId();
        // The help-tips menu action starts the showcase; other items go to the base class.
        if (menuItemId == ViewIds.action_help_tips) {
            onScopesGranted();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showLoading() {
        super.showLoading();

        // The analytics alert is sent only in expandable mode, tagged with the item type and the
        // profile's language.
        if (layoutMode == LAYOUT_TYPE_EXPANDABLE) {
            ExtraLog.sendExtraAlert(getContext(), itemType, userProfile.getCurrentLanguage());
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();

        // The analytics notification is sent only in expandable mode, mirroring showLoading.
        if (layoutMode == LAYOUT_TYPE_EXPANDABLE) {
            ExtraLog.sendExtraNotification(getContext(), itemType, userProfile.getCurrentLanguage());

        }
    }
}
