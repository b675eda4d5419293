/*
 * Feeds DialogPage items to a ViewPager. Each page is inflated from a layout, filled with the
 * page's text, image, colour and button background, and added to the container. The inflated view
 * is itself the page key, so isViewFromObject compares identity and destroyItem removes that same
 * view. A press on a page's button reports the page position to a single PageListener, which the
 * hosting dialog uses to advance or close.
 */
package app.tutorial;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.resources2.LayoutIds;
import app.resources2.ViewIds;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter to display a list of {@link DialogPage} in a ViewPager.
 */
public class DialogPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Context context;
    public List<DialogPage> pages;
    public LayoutInflater inflater;
    public PageListener pageListener;

    public DialogPagerAdapter(Context context) {
        this.pages = new ArrayList<>();
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Sets the {@link java.util.List} of {@link DialogPage} to set this adapter with.
     * @param pages Pages to display.
     */
    public void setPages(List<DialogPage> pages) {
        // The list is stored by reference and no change notification is sent, so it must be set
        // before the adapter is attached to a pager.
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The cast assumes the inflated layout's root is a ScrollView; any other root type throws
        // ClassCastException here.
        container.removeView((ScrollView) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        DialogPage currentPage = pages.get(position);
        // attachToRoot is false so that the view can be added explicitly below and returned as the
        // page key.
        View view = inflater.inflate(LayoutIds.dialog_pager_item, container, false);

        View contentLayout = view.findViewById(ViewIds.content_container);
        TextView title = (TextView) view.findViewById(ViewIds.textTitle);
        TextView description = (TextView) view.findViewById(ViewIds.textMessage);
        ImageView image = (ImageView) view.findViewById(ViewIds.imageView);
        Button playBtn = (Button) view.findViewById(ViewIds.button_continue);


        playBtn.setBackgroundResource(currentPage.getButtonResId());
        playBtn.setOnClickListener(v -> onButtonClicked(position, v));
        contentLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, currentPage.getColorResId()));

        // A null or empty title hides the title view instead of leaving a blank line.
        title.setVisibility(TextUtils.isEmpty(currentPage.getTitle()) ? View.GONE : View.VISIBLE);
        title.setText(currentPage.getTitle());
        description.setText(currentPage.getMessage());
        image.setImageResource(currentPage.getImageResId());
        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private void onButtonClicked(int pagePos, View button) {
        // With no listener set, button presses do nothing.
        if (pageListener != null) {
            pageListener.onPageSelected(pagePos);
        }
    }

    /**
     * Adds a {@link PageListener} to be notified when a Button on a page is
     * clicked.
     * @param listener {@link PageListener}
     */
    public void setPageListener(PageListener listener) {
        pageListener = listener;
    }

    public interface PageListener {
        public void onPageSelected(int pagePos);
    }
}
