/*
 * Gives SavedStateSender its ApiClientJson. injectMembers fetches a fresh client from the stored
 * provider each time it runs, and injectApiClientJson assigns it straight to the public field, so
 * that field cannot be private; create simply wraps the provider.
 */
package org.meldafen.ecdc.data.connect.sender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class SavedStateSender_MembersInjector implements MembersInjector<SavedStateSender> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public SavedStateSender_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {
    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<SavedStateSender> create(Provider<ApiClientJson> apiClientJsonProvider) {
    return new SavedStateSender_MembersInjector(apiClientJsonProvider);
  }

  @Override
  public void injectMembers(SavedStateSender instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }

  public static void injectApiClientJson(SavedStateSender instance, ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }
}
