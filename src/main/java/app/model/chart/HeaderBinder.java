/*
 * Fills a header view model from a content page and an optional theme, creating the model if none
 * is passed and then returning it. Page values overwrite the title and header image; the theme
 * image is set only when the theme has a non-empty image URL.
 */
package app.model.chart;

import android.content.Context;
import android.text.TextUtils;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.ContentPageTheme;

import app.content2.ContentPageThemeUtils;

public class HeaderBinder {

    public HeaderViewModel bindHeader(Context context, ContentPage pageInfo, HeaderViewModel viewModel,
                                      ContentPageTheme theme) {
        if (viewModel == null) viewModel = new HeaderViewModel();

        // With a null page, the previous title and header image stay as they were.
        if (pageInfo != null) {
            viewModel.setHeaderImageUrl(pageInfo.getHeaderImageUrl());
            viewModel.setTitle(pageInfo.getTitle());
        }

        if (theme != null && !TextUtils.isEmpty(theme.getImageUrl())) {
            viewModel.setThemeImageUrl(
                    ContentPageThemeUtils.getThemeImageUrl(
                            context.getFilesDir().toString(),
                            theme.getId(),
                            theme.getImageUrl()));
        }

        return viewModel;
    }
}
