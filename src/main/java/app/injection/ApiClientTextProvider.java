/*
 * Supplies the client that AppModule builds with the false flag. Each get asks contextProvider for
 * a Context and hands it to the module, and checkNotNull rejects a null result.
 */
package app.injection;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientText;

public final class ApiClientTextProvider implements dagger.internal.Factory<ApiClientText> {
  public final AppModule module;

  public final javax.inject.Provider<Context> contextProvider;

  public ApiClientTextProvider(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiClientText get() {
    return provideApiClientText(module, contextProvider.get());
  }

  public static ApiClientTextProvider create(AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new ApiClientTextProvider(module, contextProvider);
  }

  /**
   * get forwards here. Wrapped in DoubleCheck by AppComponentImpl, the client is built on first
   * use and then shared.
   */
  public static ApiClientText provideApiClientText(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideApiClientText(context));
  }
}
