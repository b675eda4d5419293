/*
 * Hosts a ViewPager of content pages with a TabLayout kept in step with it, driven by a
 * ContentPagePresenter. onCreate reads the static title, subtitle and day number from the
 * arguments, and onCreateView builds the ContentPageAdapter on the child fragment manager and
 * inflates the themed layout. onViewCreated gives the presenter a group filter and a selected
 * group id, preferring one saved by onSaveInstanceState over the argument, and then starts
 * loading. When the presenter reports new pages, onPagesUpdated jumps to the selected group or
 * else the last page, and each later page change notifies the presenter and rebuilds the options
 * menu.
 */
package org.meldafen.ecdc.ui.content.contentpage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.navigation.Screen;
import app.resources2.ConfigResources;
import app.resources2.DimenResources;
import app.resources2.LayoutIds;
import app.resources2.StyleRes;
import app.resources2.ViewIds;
import app.ui.base.BaseContentFragment;
import app.ui.base.Presenter;
import app.ui.pager.FadeScalePageTransformer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;

import contentpage.ContentPageAdapter;
import contentpage.ContentPagePresenter;
import contentpage.ContentPageView;
import contentpage.CurrentPageSource;

import data.ValueHolder;

import injection.ToolbarTitles;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemFragment;

public class ContentPageMultiFragment extends BaseContentFragment implements CurrentPageSource,ToolbarTitles, ContentPageView {
    /**
     * Created in restoreState, with this fragment as its view and whatever adapter pagerAdapter
     * holds at that moment.
     */
    public ContentPagePresenter presenter;

    /**
     * Read from PARAM_DAY_NUMBER in onCreate and handed to the adapter in onCreateView; it is 0
     * when the argument is absent.
     */
    public int dayNumber;

    @BindView(org.meldafen.ecdc.R.id.pager)
    public ViewPager viewPager;

    @BindView(org.meldafen.ecdc.R.id.tab_layout)
    public TabLayout tabLayout;

    /**
     * Recreated on each onCreateView over the child fragment manager, so the page fragments belong
     * to this fragment; it is null before that, which getSubtitle and getCurrentPage guard
     * against.
     */
    public ContentPageAdapter pagerAdapter;

    @Override
    public Screen getScreen() {
        return Screen.CONTENT_PAGE_SINGLE;
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public Presenter getPresenter() {
        return presenter;
    }

    @Override
    public void restoreState(Bundle restoredState) {
        // onViewCreated and onStop use presenter without a null check, so this assignment has to run
        // before them.
        presenter = new ContentPagePresenter(getContext(), this, pagerAdapter);
    }


    @Override
    public String getSubtitle() {
        // Before the view exists there is no page to describe, so an empty string is returned;
        // after that a static title from the arguments wins over the presenter's title.
        if (pagerAdapter == null || viewPager == null) {
            return "";
        } else if (!TextUtils.isEmpty(titleText)) {
            return titleText;
        } else if (presenter != null) {
            return presenter.getTitle();
        }
        return "";
    }

    @Override
    public int getCurrentIndex() {
        // viewPager is null before binding and after unbind, so this call only works while the
        // view is bound.
        return viewPager.getCurrentItem();
    }

    @Override
    public ContentPage getCurrentPage() {
        if (pagerAdapter == null || viewPager == null) {
            return null;
        } else {
            // Maps the pager's current position to its page through the adapter.
            return pagerAdapter.getPage(viewPager.getCurrentItem());
        }
    }

    @Override
    public boolean shouldInterceptBack() {
        // Back is intercepted only when a visible item fragment exists and asks for it.
        ContentPageItemFragment fragment = getCurrentItemFragment();
        return fragment != null && fragment.shouldInterceptBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();

        if (args != null) {
            args.getBoolean("PARAM_DISPLAY_TAB_BAR", false);

            // Missing keys leave titleText and subtitleText null, and getSubtitle treats null as
            // empty through TextUtils.isEmpty.
            titleText = args.getString("PARAM_STATIC_TITLE");
            subtitleText = args.getString("PARAM_STATIC_SUB_TITLE");
            dayNumber = args.getInt("PARAM_DAY_NUMBER");
        }
    }

    @Override
    @SuppressLint("StringFormatInvalid")
    public void shareContent() {
        // Sharing is skipped while there is no presenter or it is still loading, so the base share
        // never runs on a half-loaded page list.
        if (presenter == null || presenter.isLoading()) {
            return;
        }
        super.shareContent();
    }

    @Override
    public void onPagesUpdated() {
        // The saved or requested group is looked up in the adapter. For example, with five pages
        // and a group id the adapter returns a negative index for, the fallback below picks index
        // 4.
        int newIndex = (presenter != null && presenter.getSelectedGroupId() >= 0) ? pagerAdapter.indexOfGroup(presenter.getSelectedGroupId()) : -1;

        if (newIndex < 0) {
            //Go to the end of the list.
            newIndex = pagerAdapter.getCount() - 1;
        }
        // With zero pages getCount() - 1 is -1, so no selection is attempted.
        if (newIndex >= 0) {
            selectPage(newIndex);
        }
    }


    public void selectPage(int position) {
        if (pagerAdapter.getCount() == 0) {
            return;
        }
        // Jumps without animation, so the pages in between are not scrolled through; when the
        // position changes, onPageSelected still fires and refreshes the presenter and menu.
        viewPager.setCurrentItem(position, false);
    }

    public final ContentPageItemFragment getCurrentItemFragment() {
        if (pagerAdapter != null && viewPager != null && pagerAdapter.getCount() != 0) {
            // Asks the adapter for the item at the current position; the cast requires every page
            // the adapter produces to be a ContentPageItemFragment.
            return (ContentPageItemFragment) pagerAdapter.instantiateItem(viewPager, viewPager.getCurrentItem());
        } else {
            return null;
        }
    }

    public final void setupTabs() {
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Swipes move the selected tab, and the listener below makes tab taps move the pager, so
        // the two stay in step in either direction.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void showEmptyState() {
        // The adapter is attached to the pager here rather than in onCreateView.
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side alive, so neighbouring item fragments survive short swipes.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageTransformer(true, new FadeScalePageTransformer());

        // The gap between pages is twice the horizontal card margin.
        int padding = getResources().getDimensionPixelSize(DimenResources.cardMarginHorizontal) * 2;
        viewPager.setPageMargin(padding);


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                refreshOnPageChange();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Tabs are wired after the pager has its adapter and page listener.
        setupTabs();
    }

    public final void refreshOnPageChange() {
        if (presenter != null) {
            presenter.onPageChanged();
        }
        // getActivity() is dereferenced, so this needs the fragment to be attached.
        getActivity().invalidateOptionsMenu();
    }



    @Override
    public String getTitle2() {
        return subtitleText;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);


        this.pagerAdapter = new ContentPageAdapter(
                getChildFragmentManager(),
                getResources().getBoolean(ConfigResources.config_today_screen_support_bottom_sheet),
                dayNumber);
        setHasOptionsMenu(true);

        // Inflating through a clone wrapped in ThemeActivities applies that theme to this layout
        // without changing the host activity's theme.
        LayoutInflater new_inflater = inflater.cloneInContext(
                new ContextThemeWrapper(getActivity(), StyleRes.ThemeActivities)
        );
        rootView = (ViewGroup) new_inflater.inflate(LayoutIds.content_page_multi_fragment, container, false);

        // Binding fills viewPager and tabLayout, and the unbinder is kept in the inherited field
        // so the bindings can be released later.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public int getTitleMode() {
        // Returns how many tabs have been added so far through addTitle.
        return tabLayout.getTabCount();
    }

    @Override
    public void addTitle(String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSyncFinishedEvent(ValueHolder refreshEvent) {
        if (presenter != null) {
            presenter.loadPages();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The group id is saved instead of the pager position, so the same page can be found again
        // even if the page list changes before restore.
        if (viewPager != null && pagerAdapter != null && pagerAdapter.getCount() != 0) {
            ContentPage page = pagerAdapter.getPage(viewPager.getCurrentItem());
            if (page != null) {
                outState.putInt(SAVED_VIEWPAGER_ITEM_GROUP_ID, page.getGroupId());
            }
        }
    }

    /**
     * Bundle key shared by onSaveInstanceState and onViewCreated.
     */
    private static final String SAVED_VIEWPAGER_ITEM_GROUP_ID = "SAVED_VIEWPAGER_ITEM_GROUP_ID";


    @Override
    public void onStop() {
        super.onStop();
        // Stops any load in progress once the fragment is no longer visible.
        presenter.stopLoading();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // A missing PARAM_ITEM_GROUP_IDS key passes a null list to the presenter.
            presenter.setGroupFilter(args.getIntegerArrayList("PARAM_ITEM_GROUP_IDS"));
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_VIEWPAGER_ITEM_GROUP_ID)) {
            presenter.setSelectedGroupId(savedInstanceState.getInt(SAVED_VIEWPAGER_ITEM_GROUP_ID));
        } else {
            // Falls back to the requested group id, which is 0 when the key is missing.
            presenter.setSelectedGroupId(getArguments().getInt("PARAM_ITEM_GROUP_ID"));
        }
        // Loading starts only after the filter and selection are set, so onPagesUpdated can find
        // the selected group.
        presenter.loadPages();
    }

}
