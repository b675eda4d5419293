/*
 * Supplies a pager with one fragment per content page. The page list is replaced wholesale through
 * setPages, and its size is the page count. Each position builds a buttons fragment from that
 * page's id and group id, plus the adapter's interactive flag and layout mode.
 */
package contentpage;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.ContentPageItemButtonsFragment;

public class ContentPageAdapter extends FragmentStatePagerAdapter implements PageAdapter {

    public boolean interactive;
    public List<ContentPage> pages = new ArrayList<>();
    public int layoutMode;

    public ContentPageAdapter(FragmentManager manager, boolean interactive, int layoutMode) {
        super(manager);
        this.interactive = interactive;
        this.layoutMode = layoutMode;
    }

    @Override
    public void setPages(List<ContentPage> pages) {
        this.pages = pages;
    }

    @Override
    public List<ContentPage> getPages() {
        return this.pages;
    }

    @Override
    public ContentPage getPage(int index) {
        // Out-of-range indexes, including -1, give null, so callers need not check the count
        // first.
        if (index < 0 || index >= pages.size()) {
            return null;
        }
        return pages.get(index);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        ContentPage page = pages.get(position);
        return ContentPageItemButtonsFragment.newInstance().withItemArguments(page.getId(), page.getGroupId(), interactive, 80, layoutMode);
    }

    /**
     * Returns the position of the first page with the given group id, or -1 when none matches; for
     * pages with groups 4, 7, 7, asking for 7 gives 1.
     */
    public int indexOfGroup(int groupId) {
        int indexSought = 0;
        for (ContentPage page : pages) {
            if (page.getGroupId() == groupId) {
                return indexSought;
            }
            indexSought++;
        }
        return -1;
    }
}
