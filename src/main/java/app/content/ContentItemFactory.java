/*
 * Turns a ContentPage, a bookmark flag, an optional saved state and a text size into a populated
 * ContentItem2. createItem formats the title through a ReplacementFormatter, which the constructor
 * builds once from the profile's current language. It then reads the provider-visibility config
 * flag, sets fixed link and back icons, and keeps the first URL only if YoutubeUtils accepts it.
 * applySavedState runs last, so saved rating data lands on the finished item.
 */
package app.content;

import android.content.Context;

import app.format.YoutubeUtils;
import app.replace.LocalizedStrings;
import app.replace.ReplacementFormatter;
import app.resources2.ConfigResources;
import app.resources2.Drawable2;

import java.util.List;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.model.user.UserRating;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.BasicContentPagePresenter;

/**
 * Builds a {@link ContentItem2} from a content page, the app config
 * and the page's saved state.
 */
public class ContentItemFactory {

  public UserProfile profile;
  public ReplacementFormatter formatter;
  public Context context;

  /**
   * profile must be non-null, because its current language is read here to build the formatter.
   */
  public ContentItemFactory(Context context, UserProfile profile) {
    this.profile = profile;
    this.context = context;
    formatter = new ReplacementFormatter(new LocalizedStrings(context),
        profile.getCurrentLanguage());
  }


  /**
   * A null state leaves rating and hasRating untouched on the given item.
   */
  public static void applySavedState(ContentItem2 currentItem, SavedState state) {
    if (state == null) return;
    currentItem.setRating(BasicContentPagePresenter.getRotationForRating(state));
    currentItem.setHasRating(state.getUserRating(0) != UserRating.NONE);
  }

  public ContentItem2 createItem(ContentPage currentRecipe, ContentPage nextRecipe,
      boolean isBookmarked, SavedState savedState, int titleTextSize) {
    ContentItem2 currentItem = new ContentItem2();

    String unformattedTitle = currentRecipe.getTitle();
    // A null title becomes an empty string instead of being passed to the formatter.
    String title = unformattedTitle != null ? formatter.replaceAll(unformattedTitle, profile)
        : "";
    currentItem.setTitle(title);

    boolean showBrandIcons = context.getResources().
        getBoolean(ConfigResources.config_show_providers);
    // When the config flag is false, the provider id is forced to 0.
    int providerId = showBrandIcons ? currentRecipe.getProviderId() : 0;
    currentItem.setProviderId(providerId);

    int mediaFilesListSize = currentRecipe.getMediaFilesAsList().size();
    currentItem.setMediaCount(mediaFilesListSize);

    currentItem.setTitleTextSize(titleTextSize);

    currentItem.setLinkIcon(Drawable2.ic_theory_link);
    currentItem.setBackIcon(Drawable2.ic_back_sign_red);

    currentItem.setNextAvailable(nextRecipe != null);

    currentItem.setBookmarked(isBookmarked);

    List<String> urlsAsList = currentRecipe.getUrlsAsList();
    // Only the first URL is checked. If it is not a YouTube URL, link stays null even when a later
    // URL is one.
    String firstLink = urlsAsList.size() > 0 ? urlsAsList.get(0) : null;
    if (firstLink != null && YoutubeUtils.isYoutubeUrl(firstLink)) {
      currentItem.setLink(firstLink);
    }

    applySavedState(currentItem, savedState);
    return currentItem;
  }
}
