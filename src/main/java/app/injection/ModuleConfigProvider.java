/*
 * Supplies the IdValueTable that AppModule reads from string, integer and typed resource arrays.
 * Each get pulls a Context from contextProvider, and a null table throws a NullPointerException.
 */
package app.injection;

import android.content.Context;

import app.content2.IdValueTable;

public final class ModuleConfigProvider implements dagger.internal.Factory<IdValueTable> {
  public final AppModule module;

  public final javax.inject.Provider<Context> contextProvider;

  public ModuleConfigProvider(AppModule module, javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IdValueTable get() {
    // Without the DoubleCheck in AppComponentImpl, each get would re-read all three resource
    // arrays and build a new table.
    return provideModuleConfig(module, contextProvider.get());
  }

  public static ModuleConfigProvider create(AppModule module,
      javax.inject.Provider<Context> contextProvider) {
    return new ModuleConfigProvider(module, contextProvider);
  }

  public static IdValueTable provideModuleConfig(AppModule instance, Context context) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideModuleConfig(context));
  }
}
