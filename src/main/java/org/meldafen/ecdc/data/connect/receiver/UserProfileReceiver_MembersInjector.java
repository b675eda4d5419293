/*
 * Injects UserProfileReceiver's members with Dagger. It holds a provider of ApiClientJson, and
 * each injectMembers call takes a fresh value from the provider and assigns it to the receiver's
 * public apiClientJson field. The static injectApiClientJson sets that field directly from a given
 * instance.
 */
package org.meldafen.ecdc.data.connect.receiver;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class UserProfileReceiver_MembersInjector
    implements MembersInjector<UserProfileReceiver> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public UserProfileReceiver_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {
    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<UserProfileReceiver> create(
      Provider<ApiClientJson> apiClientJsonProvider) {
    return new UserProfileReceiver_MembersInjector(apiClientJsonProvider);
  }

  @Override
  public void injectMembers(UserProfileReceiver instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }

  public static void injectApiClientJson(UserProfileReceiver instance,
      ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }
}
