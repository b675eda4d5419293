/*
 * Groups pages by theme id and turns each group into a ProgressItem. An item's progress is the
 * count of pages with a done saved state, out of the group's size. mapItems does the grouping and
 * createItem builds one card from a group.
 */
package progressitem;

import android.content.Context;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.content2.ContentPageThemeUtils;
import app.format.TextUtils2;
import app.resources2.StringResourceIds;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;
import org.meldafen.ecdc.data.model.content.SavedState;

/**
 * One progress card per theme of the given pages, in the order the themes first appear: how many
 * of the theme's pages are done (viewed) out of all of them.
 */
public class ProgressItemMapper {
    public Context context;

    public ProgressItemMapper(Context context) {
        this.context = context;
    }

    /** savedStates are keyed by page id; a page without one is not done. */
    public List<ProgressItem> mapItems(List<ContentPage> pages, Map<Integer, SavedState> savedStates) {
        // The LinkedHashMap keeps themes in the order their first page appears. Pages with no
        // theme are left out of every card.
        Map<String, List<ContentPage>> byTheme = new LinkedHashMap<>();
        for (ContentPage page : pages) {
            ContentPageTheme theme = page.getTheme();
            if (theme != null) {
                List<ContentPage> themePages = byTheme.get(theme.getId());
                if (themePages == null) {
                    themePages = new ArrayList<>();
                    byTheme.put(theme.getId(), themePages);
                }
                themePages.add(page);
            }
        }
        List<ProgressItem> items = new ArrayList<>();
        for (List<ContentPage> themePages : byTheme.values()) {
            items.add(createItem(themePages, savedStates));
        }
        return items;
    }

    public final ProgressItem createItem(List<ContentPage> themePages, Map<Integer, SavedState> savedStates) {
        // All pages of a group share a theme id, so the first one supplies the theme. Groups built
        // by mapItems are never empty.
        ContentPageTheme theme = themePages.get(0).getTheme();
        int done = 0;
        for (ContentPage page : themePages) {
            SavedState state = savedStates.get(page.getId());
            if (state != null && state.isDone()) {
                done++;
            }
        }
        ProgressItem item = new ProgressItem();
        item.index = theme.getServerId();
        item.title = context.getString(StringResourceIds.progress_overview_item_title, theme.getTitle());
        // Example: 5 pages, 2 of them with a done state, give progress 2, max 5, and a subtitle
        // formatted with 2 and 5.
        item.message = TextUtils2.fromHtml(context.getString(StringResourceIds.progress_overview_item_subtitle, done, themePages.size()));
        // Color.parseColor throws IllegalArgumentException for a hex string it cannot read. The
        // bar reuses the card's colour.
        item.color = Color.parseColor(theme.getColorHex());
        item.background = item.color;
        item.progress = done;
        item.max = themePages.size();
        // Without an image URL the thumbnail stays null.
        if (theme.getImageUrl() != null) {
            item.thumbnailUrl = ContentPageThemeUtils.getThemeImageUrl(context.getFilesDir().toString(), theme.getId(), theme.getImageUrl());
        }
        return item;
    }
}
