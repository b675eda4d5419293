/*
 * Builds one ThemeItem per theme, in list order. The image URL is resolved against the files
 * directory, and the background is built from the theme's hex colour.
 */
package app.theme2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.format.ViewUtils;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import app.content2.ContentPageThemeUtils;

public class ThemeMapper {

    public static List<ThemeItem> mapThemes(Context context, List<ContentPageTheme> themeList) {
        final List<ThemeItem> themeItems = new ArrayList<>();

        for (ContentPageTheme theme : themeList) {
            ThemeItem item = new ThemeItem();

            // A null image URL leaves the item's imageUrl null; an empty one is still resolved,
            // unlike HeaderBinder's empty check.
            if (theme.getImageUrl() != null) {
                item.setImageUrl(
                        ContentPageThemeUtils.getThemeImageUrl(
                                context.getFilesDir().toString(),
                                theme.getId(),
                                theme.getImageUrl()));
            }

            item.setTitle(theme.getTitle());
            // ViewUtils turns the theme's hex colour into a drawable for the given context.
            item.setBackground(ViewUtils.getThemedDrawable(context, theme.getColorHex()));
            item.setServerId(theme.getServerId());

            themeItems.add(item);
        }

        return themeItems;
    }
}
