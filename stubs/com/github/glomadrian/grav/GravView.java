/*
 * Stand-in for Grav's GravView (com.github.glomadrian:Grav, an animated-particles view not served
 * by a registry reached here): a plain view that the "thank you" dialog's layout holds; it draws
 * no particles of its own.
 */
package com.github.glomadrian.grav;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GravView extends View {

    public GravView(Context context) {
        super(context);
    }

    public GravView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stop() {
    }
}
