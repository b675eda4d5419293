/*
 * Static setters that write an IdValueTable into a MainActivity's moduleManager field and a
 * ScheduleStore into its stateStore field.
 */
package injection;

import app.content2.IdValueTable;
import app.timing.ScheduleStore;

import org.meldafen.ecdc.ui.main.MainActivity;

public final class MainActivityMembersInjector {
  public static void injectSyncScheduler(MainActivity instance, IdValueTable module) {
    instance.moduleManager = module;
  }

  public static void injectSyncTracker(MainActivity instance, ScheduleStore stateStore) {
    instance.stateStore = stateStore;
  }
}
