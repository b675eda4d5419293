package app.injection;

import android.content.Context;

import app.content2.IdValueTable;

/**
 * Each get() rereads the three resource arrays through the module; this provider keeps nothing
 * between calls.
 */
public final class ModuleConfigProvider implements qa.b_2<IdValueTable> {
  public final AppModule module;

  public final mb.a_2<Context> contextProvider;

  public ModuleConfigProvider(AppModule module, mb.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IdValueTable get() {
    return provideModuleConfig(module, contextProvider.get());
  }

  public static ModuleConfigProvider create(AppModule module,
      mb.a_2<Context> contextProvider) {
    return new ModuleConfigProvider(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context.
   */
  public static IdValueTable provideModuleConfig(AppModule instance, Context context) {
    return qa.d_2.d(instance.provideModuleConfig(context));
  }
}
