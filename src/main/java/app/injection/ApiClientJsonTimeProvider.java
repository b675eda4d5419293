/*
 * Supplies the client that AppModule builds with the HH:mm:ss pattern. A Context is pulled from
 * contextProvider on every get, and a null return from the module becomes a NullPointerException.
 */
package app.injection;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientJsonTime;

public final class ApiClientJsonTimeProvider implements dagger.internal.Factory<ApiClientJsonTime> {
  public final AppModule module;

  public final javax.inject.Provider<Context> contextProvider;

  public ApiClientJsonTimeProvider(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiClientJsonTime get() {
    return provideApiClientJsonTime(module, contextProvider.get());
  }

  public static ApiClientJsonTimeProvider create(AppModule module, javax.inject.Provider<Context> contextProvider) {
    return new ApiClientJsonTimeProvider(module, contextProvider);
  }

  /**
   * Called from get. Inside AppComponentImpl this factory sits behind DoubleCheck, so the module
   * method normally runs once per component.
   */
  public static ApiClientJsonTime provideApiClientJsonTime(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideApiClientJsonTime(context));
  }
}
