/*
 * Presenter contract that also hands out the ContentPage it holds.
 */
package content;

import org.meldafen.ecdc.data.model.content.ContentPage;

import app.ui.base.Presenter;

public interface ContentPageProvider extends Presenter {

    ContentPage getContentPage();

}
