package progress;

import android.graphics.drawable.Drawable;

/**
 * A button that shows the progress of a download or of playback around its icon
 * (ProgressableFloatingActionButton).
 */
public interface ProgressableView {
    void setLoading(boolean loading);

    void setBackgroundTint(int colorResId);

    void setIcon(Drawable drawable);

    void setIconTint(int color);

    void setMax(float max);

    void setProgress(float progress);
}
