package app.injection;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientJson;

/**
 * Builds an ApiClientJson through the module on each get(), reading the Context provider at that
 * moment.
 */
public final class ApiClientJsonProvider implements qa.b_2<ApiClientJson> {
  public final AppModule module;

  public final mb.a_2<Context> contextProvider;

  public ApiClientJsonProvider(AppModule module, mb.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiClientJson get() {
    return provideApiClientJson(module, contextProvider.get());
  }

  public static ApiClientJsonProvider create(AppModule module, mb.a_2<Context> contextProvider) {
    return new ApiClientJsonProvider(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context.
   */
  public static ApiClientJson provideApiClientJson(AppModule instance, Context context) {
    return qa.d_2.d(instance.provideApiClientJson(context));
  }
}
