/*
 * Static setters that place the two API clients and the id store into a ContentSync instance's
 * public fields; each one overwrites any value already there.
 */
package data.sync;

import org.meldafen.ecdc.data.connect.ApiClientJson;
import org.meldafen.ecdc.data.connect.ApiClientJsonTime;

import app.content2.IdValueTable;

public final class ContentSyncInjector {

  public static void injectApiClient(ContentSync instance, ApiClientJson api) {
    instance.api = api;
  }

  public static void injectApiClientTime(ContentSync instance, ApiClientJsonTime timeApi) {
    instance.timeApi = timeApi;
  }

  public static void injectStore(ContentSync instance, IdValueTable store) {
    instance.store = store;
  }
}
