package progressitem;

import android.text.Spanned;

import androidx.databinding.BaseObservable;

/**
 * One progress card as progress_overview_item_content binds it: a title, a coloured message, a
 * thumbnail and how far along the progress bar is; the theme it stands for and the bar's colour.
 */
public class ProgressItem extends BaseObservable {
    public String title;
    public Spanned message;
    public int color;
    public String thumbnailUrl;
    public int progress;
    public int max;
    /** The server id of the theme the card stands for. */
    public int index;
    /** The colour of the card's progress bar. */
    public int background;

    public String getTitle() {
        return title;
    }

    public Spanned getMessage() {
        return message;
    }

    public int getColor() {
        return color;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getProgress() {
        return progress;
    }

    public int getMax() {
        return max;
    }

    public int getIndex() {
        return index;
    }

    public int getBackground() {
        return background;
    }
}
