package app.velveto;

import registration.ColorResolver;

import app.ui.base.ContentView;

/**
 * A {@link ContentView} to handle methods of onboarding the user.
 */
public interface RegistrationView extends ContentView {

  boolean isProvinceMissing();

  void dismiss();

  boolean shouldShowPrefillMessage();

  void hideLoading2();

  void showLocationPermission();

  /**
   * The presenter computes enabled from velveto mode or velveto registration.
   */
  void updateNextButton(boolean enabled, boolean animate);

  void setLocationListener(ColorResolver controller);

  /**
   * The presenter calls this when no province is known and no prefill attempt has finished.
   */
  void requestLocationFallback();

  void showLocationPrompt();
}
