/*
 * Builds default content page themes and derives the on-disk folders and file URLs for theme
 * images, all nested under baseDir/contentPageThemes/<themeKey>/img/. The path helpers call one
 * another from the outermost folder inward. Theme lists given to cacheThemeImages are handed with
 * the application context to ContentFileCleaner.deleteThemeImages.
 */
package app.content2;

import android.content.Context;

import app.download2.ContentFileCleaner;
import app.format.FileUtils;
import app.resources2.ColorIds;
import app.resources2.StringResourceIds;

import androidx.core.content.ContextCompat;

import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

public class ContentPageThemeUtils {

    /**
     * With a context the colour is the main background colour masked to its low 24 bits, e.g.
     * 0xFF336699 gives "#336699". Without one it is "#cccccc" and the label is "General".
     */
    public static ContentPageTheme createTheme(Context context, int id, String name) {
        // the default theme colour is the main background colour without its alpha channel
        String colour = context != null ? String.format("%06X", ContextCompat.getColor(context, ColorIds.mainBackground) & 0xFFFFFF) : "cccccc";
        return new ContentPageTheme(id, name, context != null ? context.getString(StringResourceIds.page_theme_unkown) : "General", "#" + colour);
    }

    public static String getThemeKey(int id, String imageUrl) {
        // Example: id 4 and "bg.png" give "4_bg.png", which becomes the theme's folder name.
        return id + "_" + imageUrl;
    }

    public static String getThemeImageDir(String baseDir, String themeKey) {
        return getThemeDir(baseDir, themeKey) + "img/";
    }

    public static void cacheThemeImages(Context context, List<ContentPageTheme> themes) {
        if (themes == null || themes.size() == 0) return; // do nothing

        new ContentFileCleaner().deleteThemeImages(context.getApplicationContext(), themes);
    }

    public static String getThemeDir(String baseDir, String themeKey) {
        return getThemesDir(baseDir) + themeKey + "/";
    }

    public static String getThemesDir(String baseDir) {
        return baseDir + "/contentPageThemes/";
    }

    public static String getThemeImageUrl(String baseDir, String languageTheme, String imageUrl) {
        return "file://" + getThemeImageDir(baseDir, languageTheme) + FileUtils.sanitizeFileName(imageUrl);
    }
}
