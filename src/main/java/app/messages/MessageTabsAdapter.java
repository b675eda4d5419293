/*
 * Supplies one or two message list pages to a ViewPager and builds the custom tab views for them.
 * Both titles are loaded up front, but getCount exposes the second only when twoTabs is set.
 * setSelectedTab only stores the index, so getTabView must be called again for the highlight to
 * change.
 */
package app.messages;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.resources2.Drawable2;
import app.resources2.LayoutIds;
import app.resources2.StringResourceIds;
import app.resources2.ViewIds;

import java.util.Arrays;
import java.util.List;

import org.meldafen.ecdc.ui.content.message.list.MessageListFragment;

public class MessageTabsAdapter extends FragmentPagerAdapter {
    public List<String> titles;
    public int selectedIndex;
    public boolean twoTabs;

    public MessageTabsAdapter(Context context, FragmentManager fm, boolean twoTabs) {
        super(fm);
        String[] tabs = new String[]{
                context.getString(StringResourceIds.messages_tab_all_title),
                context.getString(StringResourceIds.messages_tab_velveto_title)
        };
        titles = Arrays.asList(tabs);
        this.twoTabs = twoTabs;
    }

    @Override
    public int getCount() {
        return twoTabs ? 2 : 1;
    }

    @Override
    public Fragment getItem(int i) {
        // Position 0 maps to list type 0 and any other position maps to type 1.
        if (i == 0) {
            return MessageListFragment.newInstance(0);
        } else {
            return MessageListFragment.newInstance(1);
        }
    }

    public View getTabView(Context context, View view, int position) {
        // A passed-in view is reused, with only its text, alpha and icon reset below.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(LayoutIds.message_main_tab, null);
        }
        boolean selected = selectedIndex == position;
        TextView text = (TextView) view.findViewById(ViewIds.text_title);
        text.setText(titles.get(position));
        // The selected tab draws fully opaque and the others at 70% opacity.
        text.setAlpha(selected ? 1f : 0.7f);
        ImageView image = (ImageView) view.findViewById(ViewIds.image_icon);
        image.setAlpha(selected ? 1f : 0.7f);
        image.setImageResource(position == 0 ? Drawable2.ic_mail_white_24dp : Drawable2.ic_people_white_24dp);
        return view;
    }

    public void setSelectedTab(int index) {
        selectedIndex = index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns no title; the tab text is set in getTabView instead.
        return null;
    }
}
