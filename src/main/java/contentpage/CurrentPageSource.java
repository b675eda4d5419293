package contentpage;

import org.meldafen.ecdc.data.model.content.ContentPage;

/**
 * Exposes the content page currently shown, for code that needs only that.
 */
public interface CurrentPageSource {
    ContentPage getCurrentPage();
}
