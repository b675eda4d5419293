/*
 * Motion helper view that reads the onShow and onHide booleans from its XML attributes.
 * setProgress passes a progress value to applyProgress for each affected view. The affected views
 * are the first h views returned by l for the parent when h is positive; otherwise they are all
 * siblings in the parent that are not MotionHelperViews. The three j_2.d_2 methods, applyProgress,
 * drawHelper and allowsTransition do nothing here, so subclasses get behaviour only by overriding
 * them.
 */
package motion;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import motion.j_2;

public class MotionHelperView extends androidx.constraintlayout.widget.b_2 implements j_2.d_2 {
    public boolean visibleOnHide;
    public boolean visibleOnShow;
    public float progress;
    /**
     * Refilled from l on every setProgress while h is positive; left unchanged otherwise.
     */
    public View[] helpedViews;

    protected MotionHelperView() {
        super(null);
    }

    @Override
    public void b(j_2 layout, int stateId) {
    }

    @Override
    public void c(j_2 layout, int startId, int endId, float progress) {
    }

    @Override
    public void a(j_2 layout, int startId, int endId) {
    }

    public boolean allowsTransition() {
        return false;
    }

    public void applyProgress(View view, float progress) {
    }

    public void drawHelper(Canvas canvas) {
    }

    public float getProgress() {
        return this.progress;
    }

    @Override
    public void m(AttributeSet attributeSet) {
        super.m(attributeSet);
        if (attributeSet != null) {
            // Only MotionHelper_onShow and MotionHelper_onHide are read; an absent attribute keeps
            // the field's current value, false unless set earlier.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, w.d_2.MotionHelper);
            int indexCount = obtainStyledAttributes.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = obtainStyledAttributes.getIndex(i);
                if (index == w.d_2.MotionHelper_onShow) {
                    this.visibleOnShow = obtainStyledAttributes.getBoolean(index, this.visibleOnShow);
                } else if (index == w.d_2.MotionHelper_onHide) {
                    this.visibleOnHide = obtainStyledAttributes.getBoolean(index, this.visibleOnHide);
                }
            }
            // The TypedArray must not be used after recycle.
            obtainStyledAttributes.recycle();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        int i = 0;
        if (this.h > 0) {
            this.helpedViews = l((ConstraintLayout) getParent());
            while (i < this.h) {
                applyProgress(this.helpedViews[i], progress);
                i++;
            }
            // Returning here keeps the sibling loop from running when h is positive.
            return;
        }
        // The parent is cast to ViewGroup, so the helper must be attached to one.
        ViewGroup viewGroup = (ViewGroup) getParent();
        int childCount = viewGroup.getChildCount();
        for (; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            // Skipping MotionHelperView siblings, this one included, keeps helpers from getting
            // each other's progress.
            if (!(childAt instanceof MotionHelperView)) {
                applyProgress(childAt, progress);
            }
        }
    }

    public boolean isVisibleOnHide() {
        return visibleOnHide;
    }

    public boolean isVisibleOnShow() {
        return visibleOnShow;
    }
}
