/*
 * Bundles the view references of one content row: the constructor stores a container, an image
 * view and a text view, and the getters return them unchanged.
 */
package app.today;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class ContentViewHolder {

    public ViewGroup container;

    public ImageView imageView;

    public TextView textView;

    public ContentViewHolder(ViewGroup container, ImageView imageView, TextView textView) {
        this.container = container;
        this.imageView = imageView;
        this.textView = textView;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTextView() {
        return textView;
    }
}
