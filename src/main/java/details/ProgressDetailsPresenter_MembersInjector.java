package details;

import app.content2.IdValueTable;

import org.meldafen.ecdc.ui.main.progress.details.ProgressDetailsPresenter;

/**
 * Assigns the injected module table to the presenter's moduleFormatter field.
 */
public final class ProgressDetailsPresenter_MembersInjector {
  public static void injectModuleConfig(ProgressDetailsPresenter instance, IdValueTable moduleConfig) {
    instance.moduleFormatter = moduleConfig;
  }
}
