/*
 * Turns content pages into PageItem rows. It copies the page fields and resolves the group-size
 * label and the location icon through ContentPageMappings, using the stored context.
 */
package app.model.chart;

import android.content.Context;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;

import app.resources.ContentPageMappings;

public class PageItemMapper {

    public Context context;

    public PageItemMapper(Context context) {
        this.context = context;
    }

    public PageItem mapPage(ContentPage page) {
        PageItem pageItem = new PageItem();
        pageItem.setTitle(page.getTitle());
        pageItem.setDayNumber(page.getDayNumber());
        // Integer division at each step: 5400 seconds gives 90 minutes, then 9000, then 150;
        // anything under 60 seconds gives 0.
        pageItem.setDurationMinutes(page.getDurationSeconds() / 60 * 100 / 60);
        pageItem.setPageId(page.getId());
        pageItem.setGroupSizeText(context.getString(ContentPageMappings.groupSizeLabel(page.getGroupSize())));
        pageItem.setActivityLocation(ContentPageMappings.locationIcon(page.getActivityLocation()));
        pageItem.setTools(page.getTools());
        return pageItem;
    }

    /**
     * Keeps the input order, one item per page.
     */
    public List<PageItem> mapPages(List<ContentPage> pages, Date date) {
        List<PageItem> items = new ArrayList<>();
        for (ContentPage page : pages) {
            items.add(mapPage(page));
        }
        return items;
    }
}
