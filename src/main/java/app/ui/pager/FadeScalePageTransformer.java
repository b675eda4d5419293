/*
 * Page transformer for a ViewPager. A page leaving to the left gets an extra leftward shift of
 * half its width times position, and its alpha falls only to 0.9 near -1. The page on the right
 * holds its place, fading and shrinking with distance. Pages at or beyond ±1 are reset to normal.
 */
package app.ui.pager;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class FadeScalePageTransformer implements ViewPager.PageTransformer {
    
    @Override
    public void transformPage(View page, float position) {
        
        float xTransition = 0;
        float alpha = 1.0f;
        float scale = 1.0f;
        
        if (position >= 1.0f || position <= -1.0f) {
            alpha = 1.0f;
        } else if (!(position >= 0)) {
            xTransition = page.getWidth() * 0.5f * position;
            float alphaFactor = 0.1f;
            alpha = Math.max(1.0f + (position * alphaFactor), 0.0f); // Make sure not negative
        } else {
            // At position 0.5 the page is shifted back by half its width, with alpha 0.5 and scale
            // 0.9.
            xTransition = -page.getWidth() * position;
            alpha = Math.max(1.0f - position, 0.0f);
            float scaleFactor = 0.2f;
            scale = 1.0f - (scaleFactor * position);
        }
        
        page.setTranslationX(xTransition);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(alpha);
    }
}
