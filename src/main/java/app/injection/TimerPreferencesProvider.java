/*
 * Wraps AppModule's SharedPreferences in a ScheduleStore. It depends on a preferences provider
 * rather than a Context, so the component must assign sharedPreferences before creating this
 * factory.
 */
package app.injection;

import android.content.SharedPreferences;

import app.timing.ScheduleStore;

public final class TimerPreferencesProvider implements dagger.internal.Factory<ScheduleStore> {
  public final AppModule module;

  /**
   * Holds a provider, not the preferences themselves, so nothing is opened until get runs.
   */
  public final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  public TimerPreferencesProvider(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public ScheduleStore get() {
    // Calls sharedPreferencesProvider.get() on every get. In the component that provider is a
    // DoubleCheck, so each ScheduleStore built shares one SharedPreferences instance.
    return provideTimerPreferences(module, sharedPreferencesProvider.get());
  }

  public static TimerPreferencesProvider create(AppModule module,
      javax.inject.Provider<SharedPreferences> sharedPreferencesProvider) {
    return new TimerPreferencesProvider(module, sharedPreferencesProvider);
  }

  public static ScheduleStore provideTimerPreferences(AppModule instance,
      SharedPreferences preferences) {
    // A null ScheduleStore from the module becomes a NullPointerException here.
    return dagger.internal.Preconditions.checkNotNull(instance.provideTimerPreferences(preferences));
  }
}
