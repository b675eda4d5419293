/*
 * Presenter contract that adds a title getter for the progress overview.
 */
package progress;

import app.ui.base.Presenter;

public interface ProgressOverviewContract extends Presenter {
    String getTitle();
}
