/*
 * Deletes downloaded image folders under the app's files directory, one folder per page id or per
 * theme, each removed recursively; an empty list deletes nothing.
 */
package app.download2;

import android.content.Context;

import java.io.File;
import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import app.content2.ContentPageUtils;
import app.format.FileUtils;

public class ContentFileCleaner {

    public void deletePageImages(Context context, List<Integer> pageIds) {
        for (int pageId : pageIds) {
            // ContentPageUtils builds the folder path for this page id under the files directory.
            File pageDir = new File(ContentPageUtils.getPageDir(context.getFilesDir().toString(), pageId));
            FileUtils.deleteRecursively(pageDir);
        }
    }

    public void deleteThemeImages(Context context, List<ContentPageTheme> themes) {
        for (ContentPageTheme theme : themes) {
            File themeDir = new File(theme.getLocalImageFolder(context.getFilesDir().toString()));
            FileUtils.deleteRecursively(themeDir);
        }
    }
}
