/*
 * Gets a single location fix for a caller. It uses the network provider when that provider is
 * enabled and the device is online, otherwise GPS when allowed and enabled. Each provider request
 * registers a TimeoutLocationListener whose timer reports failure if no fix arrives in time. A
 * per-request AtomicBoolean lets the timeout and provider-disabled paths report failure at most
 * once between them. Failures that can be decided up front, or that the platform throws, go
 * straight to the callback's onFailure.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;

import app.format.ConnectionChecker;
import app.logging.ErrorLogger;

public class LocationFetcher {
  /**
   * onFailure may be invoked synchronously, before the request method returns.
   */
  public interface LocationCallback {

    void onLocation(Location location);

    void onFailure();
  }

  public void requestLocation(
      Context context, boolean useNetworkFallback,
      final LocationCallback callback) {
    LocationManager locationManager = (LocationManager)
        context.getSystemService(Context.LOCATION_SERVICE);
    // Without a location service no provider can be asked, so the request fails immediately.
    if (locationManager == null) {
      notifyFailure(callback);
      return;
    }

    boolean isNetworkLocationEnabled =
        locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    boolean isInternetAvailable = ConnectionChecker.isOnline(context);

    if (isNetworkLocationEnabled && isInternetAvailable) {
      requestNetworkLocation(locationManager, callback);
    } else if (useNetworkFallback || isInternetAvailable) {
      if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
        requestGpsLocation(locationManager, callback);
      } else {
        notifyFailure(callback);
      }
    } else {
      notifyFailure(callback);
    }
  }

  public final void requestGpsLocation(
      final LocationManager locationManager,
      final LocationCallback locationCallback) {
    final AtomicBoolean finished = new AtomicBoolean();
    try {
      // The listener is constructed before requestSingleUpdate runs, so its timeout timer is
      // already scheduled even if the call below throws.
      locationManager.requestSingleUpdate(
          LocationManager.GPS_PROVIDER,
          new TimeoutLocationListener(locationManager, TimeoutLocationListener.TIMEOUT_MS,
              (listener) -> {
                // The timeout reports failure only if the provider-disabled or exception path has
                // not already set finished.
                if (finished.compareAndSet(false, true)) {
                  finishWithListener(locationCallback, listener);
                }
              }) {
            @Override
            public void onLocationChanged(Location location) {
              // The super call removes updates and cancels the timer before the location is passed
              // on; this path does not consult finished.
              super.onLocationChanged(location);
              locationCallback.onLocation(location);
            }

            @Override
            public void onStatusChanged(String s, int status, Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(String s) {
            }

            @Override
            public void onProviderDisabled(String s) {
              // Stops updates and cancels the timeout timer.
              stopUpdates();
              if (finished.compareAndSet(false, true)) {
                locationCallback.onFailure();
              }
            }
          }, null);
    } catch (SecurityException se) {
      // This can happen if the user has blocked the application to use the
      // location service.
      finished.set(true);
      locationCallback.onFailure();
    } catch (Exception e) {
      // Setting finished keeps the already scheduled timeout from reporting a second failure after
      // this one.
      finished.set(true);
      locationCallback.onFailure();
      // Logged only for unexpected exceptions; a SecurityException above fails without logging.
      ErrorLogger.logMessageAndException(
          "Unknown error occurred while trying to get the user's location. "
              + "Probably because the usage limit of the location service was exceeded",
          e);
    }
  }

  // Called when the request timed out without a location.
  private void finishWithListener(
      LocationCallback locationCallback, LocationListener listener) {
    // The timeout task has already stopped the listener before calling back, so only the failure
    // needs reporting.
    notifyFailure(locationCallback);
  }

  // Called when the request timed out without a location.
  private void finishWithGpsListener(
      LocationCallback locationCallback, LocationListener listener) {
    notifyFailure(locationCallback);
  }

  /**
   * Same flow as requestGpsLocation but against the network provider, with its timeout routed
   * through finishWithGpsListener.
   */
  public final void requestNetworkLocation(
      final LocationManager locationManager,
      final LocationCallback locationCallback) {
    // A fresh flag per request, so separate requests do not share completion state.
    final AtomicBoolean finished = new AtomicBoolean();
    try {
      locationManager.requestSingleUpdate(
          LocationManager.NETWORK_PROVIDER,
          new TimeoutLocationListener(locationManager, TimeoutLocationListener.TIMEOUT_MS,
              (listener) -> {
                if (finished.compareAndSet(false, true)) {
                  finishWithGpsListener(locationCallback, listener);
                }
              }) {
            @Override
            public void onLocationChanged(Location location) {
              super.onLocationChanged(location);
              locationCallback.onLocation(location);
            }

            @Override
            public void onStatusChanged(String s, int status, Bundle bundle) {
            }

            @Override
            public void onProviderEnabled(String s) {
            }

            @Override
            public void onProviderDisabled(String s) {
              // Stops updates and cancels the timeout timer.
              stopUpdates();
              if (finished.compareAndSet(false, true)) {
                locationCallback.onFailure();
              }
            }
          }, null);
    } catch (SecurityException se) {
      // This can happen if the user has blocked the application to use the
      // location service.
      finished.set(true);
      locationCallback.onFailure();
    } catch (Exception e) {
      finished.set(true);
      locationCallback.onFailure();
      ErrorLogger.logMessageAndException(
          "Unknown error occurred while trying to get the user's location. Probably "
              + "because the usage limit of the location service was exceeded",
          e);
    }
  }

  /**
   * Used for failures decided before any provider request is made.
   */
  public final void notifyFailure(LocationCallback locationCallback) {
    locationCallback.onFailure();
  }
}
