/*
 * Static setters, one per dependency, that each assign their argument directly to the matching
 * public field of a ContentSyncTask with no checks, so a null argument leaves that field null.
 */
package sync;

import app.content2.IdValueTable;
import app.timing.ScheduleStore;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;

public final class ContentSyncTaskMembersInjector {
  public static void injectSyncScheduler(ContentSyncTask instance, IdValueTable syncScheduler) {
    instance.syncScheduler = syncScheduler;
  }

  public static void injectSyncTracker(ContentSyncTask instance, ScheduleStore syncTracker) {
    instance.syncTracker = syncTracker;
  }

  /**
   * apiClient serves every loader except the message sync, which uses apiClientTime.
   */
  public static void injectApiClient(ContentSyncTask instance, ApiClientJson apiClient) {
    instance.apiClient = apiClient;
  }

  public static void injectApiClientTime(ContentSyncTask instance, ApiClientJsonTime apiClientTime) {
    instance.apiClientTime = apiClientTime;
  }
}
