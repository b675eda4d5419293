/*
 * Runs callbacks only once views have a nonzero measured size. A global layout listener keeps
 * waiting through layout passes and removes itself after the first pass that finds a size.
 * whenAllLaidOut counts the views down with one shared counter and fires its callback when the
 * last view reports.
 */
package layout;

import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;

public class LayoutUtils {

    public interface LayoutCallback {
        void onReady();
    }

    public static void onLayoutReady(View view, LayoutCallback callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override public void onGlobalLayout() {
                // Passes that still measure zero leave the listener registered for the next
                // layout.
                if (view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    callback.onReady();
                }
            }
        });
    }

    public static void whenLaidOut(View view, LayoutCallback callback) {
        // A view that is already measured runs the callback at once, on the calling thread.
        if (view.getMeasuredWidth() == 0 || view.getMeasuredHeight() == 0) {
            onLayoutReady(view, new LayoutCallback() {
                @Override public void onReady() {
                    callback.onReady();
                }
            });
        } else {
            callback.onReady();
        }
    }

    public static void whenAllLaidOut(List<View> viewList, LayoutCallback callback) {
        // A one-element array lets the anonymous callbacks decrement a count they capture.
        final int[] remaining = {viewList.size()};
        // An empty list fires immediately, and the loop below then does nothing.
        if (remaining[0] <= 0) {
            callback.onReady();
        }
        for (View view : viewList) {
            whenLaidOut(view, new LayoutCallback() {
                @Override public void onReady() {
                    remaining[0]--;
                    if (remaining[0] <= 0) {
                        callback.onReady();
                    }
                }
            });
        }
    }

}
