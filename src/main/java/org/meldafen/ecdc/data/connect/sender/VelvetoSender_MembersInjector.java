/*
 * Injects VelvetoSender from a single ApiClientJson provider. The constructor and create only keep
 * the provider. Each injectMembers call asks it for a client and hands that to the static
 * injectApiClientJson, which callers may also invoke directly with a client they already have.
 */
package org.meldafen.ecdc.data.connect.sender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

/**
 * Fills VelvetoSender.apiClientJson by direct field assignment, so the field cannot be private.
 */
public final class VelvetoSender_MembersInjector implements MembersInjector<VelvetoSender> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public VelvetoSender_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {
    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<VelvetoSender> create(Provider<ApiClientJson> apiClientJsonProvider) {
    return new VelvetoSender_MembersInjector(apiClientJsonProvider);
  }

  @Override
  public void injectMembers(VelvetoSender instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }

  public static void injectApiClientJson(VelvetoSender instance, ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }
}
