/*
 * LocationListener that arms a one-shot Timer when it is constructed. On expiry it posts to the
 * constructing thread's Handler, removes itself from the LocationManager, cancels the timer and
 * calls the timeout callback. Subclasses that override onLocationChanged call super, so a
 * delivered fix also stops updates and the timer.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;

public class TimeoutLocationListener implements LocationListener {
  /**
   * 15 * 1000 ms, that is 15 seconds.
   */
  public static int TIMEOUT_MS = 15 * 1000;

  public interface TimeoutCallback {
    void onTimeout(LocationListener who);
  }

  public Timer timer;
  public LocationManager locationManager;

  public TimeoutLocationListener(
      LocationManager manager,
      long timeout,
      final TimeoutCallback callback) {
    timer = new Timer();
    locationManager = null;

    final TimeoutLocationListener self = TimeoutLocationListener.this;
    // The no-argument Handler binds to the current thread's Looper, so this listener must be built
    // on a looper thread.
    Handler handler = new Handler();
    locationManager = manager;

    timer.schedule(new TimerTask() {
      private void notifyTimeout(TimeoutCallback callback) {
        cancelFrom(self);
        if (callback != null) {
          callback.onTimeout(self);
        }
      }
      @Override
      public void run() {
        // Deliver the timeout on the thread that created this listener.
        handler.post(() -> notifyTimeout(callback));
      }
    }, timeout);
  }

  public final void stopUpdates() {
    locationManager.removeUpdates(this);
    if (timer != null) {
      timer.cancel();
      timer.purge();
      timer = null;
    }
  }

  @Override
  public void onLocationChanged(Location location) {
    stopUpdates();
  }

  public static void cancelFrom(TimeoutLocationListener listener) {
    listener.stopUpdates();
  }
}
