package app.tour;

import android.graphics.Point;
import android.widget.ScrollView;

/**
 * A class that takes a {@link TourStep}, and a {@link ScrollView}
 * and before calling the {@link ScrollEndListener} will scroll to the next
 * step in the given ScrollView
 */
public class ScrollWaiter {

  public ScrollView scrollView;
  public int lastScrollY;

  public ScrollWaiter(ScrollView scrollView) {
    this.scrollView = scrollView;
  }

  /**
   * Polls scrollY every 50ms and reports a stop once two reads 50ms apart match.
   */
  public void waitForStop(ScrollStopListener listener) {
    lastScrollY = scrollView.getScrollY();
    scrollView.postDelayed(new Runnable() {
      @Override public void run() {
        int y = scrollView.getScrollY();
        if (lastScrollY - y == 0) {
          // we have stopped
          listener.onStop();
        } else {
          lastScrollY = scrollView.getScrollY();
          scrollView.postDelayed(this, 50);
        }
      }
    }, 50);
  }

  public void scrollToTarget(TourStep step, ScrollEndListener listener) {
    // A null position means the target is already in place.
    Point scrollPosition = step.getTarget().computeScrollPosition(scrollView);
    if (scrollPosition == null) {
      //no scrolling needed
      listener.onEnd();
      return;
    }
    // y is an absolute target turned into a delta; x is passed as a delta unchanged.
    scrollView.smoothScrollBy(scrollPosition.x, scrollPosition.y - scrollView.getScrollY());
    // A scroll that leaves scrollY unchanged is reported as stopped after about 50ms.
    waitForStop(() -> finishWait(listener));
  }

  public static void finishWait(ScrollEndListener listener) {
    listener.onEnd();
  }

  public interface ScrollStopListener {
    void onStop();
  }

  public interface ScrollEndListener {
    void onEnd();
  }
}
