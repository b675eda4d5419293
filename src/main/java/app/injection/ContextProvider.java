/*
 * Exposes AppModule's application as the Context and needs no other input. checkNotNull turns a
 * null application into a NullPointerException when get runs.
 */
package app.injection;

import android.content.Context;

public final class ContextProvider implements dagger.internal.Factory<Context> {
    public final AppModule module;

    public ContextProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static ContextProvider create(AppModule module) {
        return new ContextProvider(module);
    }

    /**
     * Four other factories receive this through the component's cached context provider.
     */
    public static Context provideContext(AppModule instance) {
        return dagger.internal.Preconditions.checkNotNull(instance.provideContext());
    }
}
