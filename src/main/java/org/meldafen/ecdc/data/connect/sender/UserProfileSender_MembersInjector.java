/*
 * Provides UserProfileSender with its ApiClientJson. The provider is stored once, and each
 * injectMembers call pulls a client from it and sets the public field through injectApiClientJson;
 * create is only a factory around the constructor.
 */
package org.meldafen.ecdc.data.connect.sender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class UserProfileSender_MembersInjector implements MembersInjector<UserProfileSender> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public UserProfileSender_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {
    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<UserProfileSender> create(Provider<ApiClientJson> apiClientJsonProvider) {
    return new UserProfileSender_MembersInjector(apiClientJsonProvider);
  }

  @Override
  public void injectMembers(UserProfileSender instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }

  public static void injectApiClientJson(UserProfileSender instance, ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }
}
