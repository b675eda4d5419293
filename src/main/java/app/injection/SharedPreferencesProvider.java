/*
 * Supplies the SharedPreferences that AppModule opens by name in private mode. A null result from
 * the module is turned into a NullPointerException.
 */
package app.injection;

import android.content.SharedPreferences;

public final class SharedPreferencesProvider implements dagger.internal.Factory<SharedPreferences> {
    public final AppModule module;

    public SharedPreferencesProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module);
    }

    public static SharedPreferencesProvider create(AppModule module) {
        return new SharedPreferencesProvider(module);
    }

    public static SharedPreferences provideSharedPreferences(AppModule instance) {
        // Wrapped in DoubleCheck by the component, so TimerPreferencesProvider receives the same
        // preferences object on every get.
        return dagger.internal.Preconditions.checkNotNull(instance.provideSharedPreferences());
    }
}
