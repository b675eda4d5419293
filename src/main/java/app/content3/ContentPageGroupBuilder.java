/*
 * Turns a list of content pages into one observable group per category, in the order
 * groupByCategory returns them. Each group takes its color and title from its first page. It also
 * gets one finishable per page: the saved state when there is one, otherwise an unviewed
 * placeholder.
 */
package app.content3;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.meldafen.ecdc.data.model.BasicFinishable;
import org.meldafen.ecdc.data.model.Finishable;
import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageCategory;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.content.SavedState;

import app.content2.ContentPageUtils;

public class ContentPageGroupBuilder {

    public ContentPageGroupBuilder(Context context) {
    }

    public List<ContentPageGroup> groupPages(List<ContentPage> contentPages, HashMap<Integer, SavedState> savedStates) {
        List<ContentPageGroup> groups = new ArrayList<>();
        LinkedHashMap<ContentPageCategory, List<ContentPage>> groupedPages = ContentPageUtils.groupByCategory(contentPages);
        for (ContentPageCategory pageCategory : groupedPages.keySet()) {
            List<ContentPage> pages = groupedPages.get(pageCategory);
            // Categories whose page list is null are skipped.
            if (pages != null) {
                ContentPageGroup pageGroup = createGroup(groups.size() + 1, pages, savedStates);
                groups.add(pageGroup);
            }
        }
        return groups;
    }

    public ContentPageGroup createGroup(int groupId, List<ContentPage> contentPages, HashMap<Integer, SavedState> savedStates) {
        // The page list must not be empty, since get(0) would throw. The first page's theme and
        // category stand for the whole group.
        final ContentPage contentPage = contentPages.get(0);
        ContentPageTheme theme = contentPage.getTheme();
        ContentPageGroup contentPageGroup = new ContentPageGroup();
        // Color.parseColor throws IllegalArgumentException if the theme's hex string is not a
        // valid color.
        contentPageGroup.setColor(Color.parseColor(theme.getColorHex()));
        contentPageGroup.setCategoryTitle(TextUtils.isEmpty(contentPage.getCategory().getTitle()) ? "Unknown Category" : contentPage.getCategory().getTitle());

        boolean allViewed = true;

        List<Finishable> finishables = new ArrayList<>();
        for (ContentPage page : contentPages) {
            SavedState state = savedStates.get(page.getId());
            // An empty anonymous subclass of BasicFinishable marks a page with no saved state as
            // not finished.
            final Finishable finishable = state != null ? state : new BasicFinishable(page.getId(), false) {
            };

            finishables.add(finishable);

            // allViewed stays true only if every page has a viewed saved state. For example, three
            // pages with two viewed states and one missing give false.
            if (allViewed && (state == null || !state.isViewed())) allViewed = false;
        }
        contentPageGroup.setFinishables(finishables);
        contentPageGroup.setAllViewed(allViewed);
        return contentPageGroup;
    }
}
