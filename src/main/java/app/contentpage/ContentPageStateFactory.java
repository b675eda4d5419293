/*
 * Builds a ContentPageState from a ContentPage, its optional SavedState and app configuration
 * resources. create fills the title, provider, day flags and media count, then calls
 * applyTextMargin and applySavedState, and finally sets the child-page flag and the title text
 * size. The profile's language is read once, in the constructor, to set up the text formatter that
 * expands the title.
 */
package app.contentpage;

import app.replace.LocalizedStrings;
import app.replace.ReplacementFormatter;

import android.content.Context;
import android.text.TextUtils;

import app.resources2.ConfigResources;
import app.resources2.DimenResources;

import org.meldafen.ecdc.data.model.content.ContentPage;
import org.meldafen.ecdc.data.model.content.SavedState;
import org.meldafen.ecdc.data.model.user.UserProfile;
import org.meldafen.ecdc.data.model.user.UserRating;
import org.meldafen.ecdc.ui.content.contentpage.item.basic.BasicContentPagePresenter;

public class ContentPageStateFactory {

    public Context context;
    public UserProfile profile;
    public ReplacementFormatter textRenderer;

    public ContentPageStateFactory(Context context, UserProfile profile) {
        this.profile = profile;
        this.context = context;
        // The current language is captured here once, so every title this factory formats uses the
        // language the profile had at construction.
        this.textRenderer = new ReplacementFormatter(new LocalizedStrings(context), profile.getCurrentLanguage());
    }

    public ContentPageState create(ContentPage content, SavedState savedState, boolean requiresSound, int titleTextSize) {
        ContentPageState state = new ContentPageState();

        // A null or empty title becomes "" without running the formatter; otherwise the title is
        // expanded against the profile.
        state.setTitle(TextUtils.isEmpty(content.getTitle()) ? "" : textRenderer.replaceAll(content.getTitle(), profile));
        // With the provider config flag off, the provider id is forced to 0.
        state.setProviderId(context.getResources().getBoolean(ConfigResources.config_show_providers) ? content.getProviderId() : 0);
        state.setShowToday(content.getDayNumber() > 0);
        // The text button needs all three conditions: a positive day number, non-empty page text
        // and the config flag.
        state.setShowTextButton(content.getDayNumber() > 0 && !TextUtils.isEmpty(content.getText()) && context.getResources().getBoolean(ConfigResources.config_today_screen_show_text_button));
        state.setMediaCount(content.getMediaFilesAsList().size());

        applyTextMargin(content, state, requiresSound);
        applySavedState(state, savedState);

        state.setHasChildPage(content.hasChildPage());
        state.setTitleTextSize(titleTextSize);
        return state;
    }

    public final void applyTextMargin(ContentPage content, ContentPageState state, boolean requiresSound) {
        int textMarginTop;

        // requiresSound wins over the media check. Without sound, a page with no media gets the
        // no-audio margin. Otherwise the audio margin minus the container padding is used,
        // truncated toward zero: for example 48 px minus 12.5 px gives 35.5, which is stored as
        // 35.
        if (requiresSound) {
            textMarginTop = context.getResources().getDimensionPixelOffset(DimenResources.content_page_text_margin_top_with_audio_at_bottom);
        } else {
            if (content.getMediaFilesAsList().size() == 0) {
                textMarginTop = context.getResources().getDimensionPixelOffset(DimenResources.content_page_text_margin_top_without_audio);
            } else {
                textMarginTop = (int) (context.getResources().getDimensionPixelOffset(DimenResources.content_page_text_margin_top_with_audio) -
                                context.getResources().getDimension(DimenResources.audio_container_padding));
            }
        }

        state.setTextMarginTop(textMarginTop);
    }

    /**
     * A null saved state leaves progress at 0 and rated at false. Otherwise progress comes from
     * the presenter's rotation for the rating, and rated is true for any rating at index 0 other
     * than NONE.
     */
    public static void applySavedState (ContentPageState contentPageState, SavedState savedState) {
        if (savedState == null) {
            return;
        }

        contentPageState.setProgress(BasicContentPagePresenter.getRotationForRating(savedState));
        UserRating rating = savedState.getUserRating(0);
        contentPageState.setRated(rating != UserRating.NONE);
    }

}
