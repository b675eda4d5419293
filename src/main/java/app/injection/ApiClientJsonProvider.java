/*
 * Supplies the JSON API client from AppModule. Each get reads a Context from contextProvider and
 * passes it to the module, and a null result throws a NullPointerException.
 */
package app.injection;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientJson;

public final class ApiClientJsonProvider implements dagger.internal.Factory<ApiClientJson> {
  public final AppModule module;

  public final javax.inject.Provider<Context> contextProvider;

  public ApiClientJsonProvider(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiClientJson get() {
    return provideApiClientJson(module, contextProvider.get());
  }

  public static ApiClientJsonProvider create(AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new ApiClientJsonProvider(module, contextProvider);
  }

  /**
   * get delegates here. AppComponentImpl wraps this factory in DoubleCheck, so after the first
   * successful call the same client is reused.
   */
  public static ApiClientJson provideApiClientJson(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideApiClientJson(context));
  }
}
