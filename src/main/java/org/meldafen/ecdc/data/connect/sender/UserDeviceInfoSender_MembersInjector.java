/*
 * Fills UserDeviceInfoSender's public apiClientJson field. The constructor and create only store
 * the provider; each injectMembers call asks that provider for a client and passes it to the
 * static injectApiClientJson, which can also be used directly with an existing client.
 */
package org.meldafen.ecdc.data.connect.sender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class UserDeviceInfoSender_MembersInjector
    implements MembersInjector<UserDeviceInfoSender> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public UserDeviceInfoSender_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {
    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<UserDeviceInfoSender> create(
      Provider<ApiClientJson> apiClientJsonProvider) {
    return new UserDeviceInfoSender_MembersInjector(apiClientJsonProvider);
  }

  @Override
  public void injectMembers(UserDeviceInfoSender instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }

  public static void injectApiClientJson(
      UserDeviceInfoSender instance, ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }
}
