package viewmodel;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.format.ViewUtils;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

/**
 * Maps content pages to search result cards: the page id, its title and a background in its
 * theme's colour.
 */
public class ContentItemMapper {

    public static List<CardViewModel> map(Context context, List<ContentPage> pages) {
        List<CardViewModel> items = new ArrayList<>();
        for (ContentPage page : pages) {
            ContentPageTheme theme = page.getTheme();
            CardViewModel item = new CardViewModel();
            item.id = page.getId();
            item.title = page.getTitle();
            item.cardBackground = ViewUtils.getThemedDrawable(context, theme != null ? theme.getColorHex() : null);
            items.add(item);
        }
        return items;
    }
}
