package com.q42.android.scrollingimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Q42's ScrollingImageView (com.q42.android:scrollingimageview, not on a Maven
 * registry): a plain view that the progress dialog's layout holds; it draws nothing of its own.
 */
public class ScrollingImageView extends View {
    public ScrollingImageView(Context context) {
        super(context);
    }

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
