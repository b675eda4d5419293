/*
 * Supplies BookmarkSender with its ApiClientJson. The constructor and create only keep the
 * provider, while injectMembers asks it for a client on every call and passes it to
 * injectApiClientJson, which assigns the public field directly and can also be called with a ready
 * client.
 */
package org.meldafen.ecdc.data.connect.sender;

import dagger.MembersInjector;

import javax.inject.Provider;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class BookmarkSender_MembersInjector implements MembersInjector<BookmarkSender> {
  private final Provider<ApiClientJson> apiClientJsonProvider;

  public BookmarkSender_MembersInjector(Provider<ApiClientJson> apiClientJsonProvider) {
    this.apiClientJsonProvider = apiClientJsonProvider;
  }

  public static MembersInjector<BookmarkSender> create(Provider<ApiClientJson> apiClientJsonProvider) {
    return new BookmarkSender_MembersInjector(apiClientJsonProvider);
  }

  @Override
  public void injectMembers(BookmarkSender instance) {
    injectApiClientJson(instance, apiClientJsonProvider.get());
  }

  public static void injectApiClientJson(BookmarkSender instance, ApiClientJson apiClientJson) {
    instance.apiClientJson = apiClientJson;
  }
}
