/*
 * Stores the given IdValueTable in the presenter's public moduleFormatter field; nothing else is
 * set here.
 */
package progress;

import app.content2.IdValueTable;

import org.meldafen.ecdc.ui.main.progress.overview.ProgressOverviewPresenter;

public final class ProgressOverviewFragment_MembersInjector {

    public static void injectPresenter(ProgressOverviewPresenter presenter, IdValueTable moduleFormatter) {
        presenter.moduleFormatter = moduleFormatter;
    }

}
