package app.injection;

import android.content.Context;

import org.meldafen.ecdc.data.connect.ApiClientText;

/**
 * Builds an ApiClientText through the module on each get(), reading the Context provider at that
 * moment.
 */
public final class ApiClientTextProvider implements qa.b_2<ApiClientText> {
  public final AppModule module;

  public final mb.a_2<Context> contextProvider;

  public ApiClientTextProvider(AppModule module, mb.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApiClientText get() {
    return provideApiClientText(module, contextProvider.get());
  }

  public static ApiClientTextProvider create(AppModule module, mb.a_2<Context> contextProvider) {
    return new ApiClientTextProvider(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context.
   */
  public static ApiClientText provideApiClientText(AppModule instance, Context context) {
    return qa.d_2.d(instance.provideApiClientText(context));
  }
}
