/*
 * Stand-in for Kofi Gyan's StateProgressBar (com.kofigyan.stateprogressbar, not on a Maven
 * registry): a plain view that draws one dot per state, the states up to the current one filled.
 */
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {

    public enum StateNumber { ONE, TWO, THREE, FOUR, FIVE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private StateNumber max = StateNumber.FIVE;
    private StateNumber current = StateNumber.ONE;

    public StateProgressBar(Context context) {
        super(context);
    }

    /**
     * The attributes are passed to View only; this stub reads none of the library's own XML
     * attributes.
     */
    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxStateNumber(StateNumber max) {
        this.max = max;
        invalidate();
    }

    public void setCurrentStateNumber(StateNumber current) {
        this.current = current;
        invalidate();
    }

    public StateNumber getCurrentStateNumber() {
        return current;
    }

    /**
     * Draws only filled or grey dots, unlike the library, which also draws state numbers and
     * connecting lines.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int states = max.ordinal() + 1;
        float step = getWidth() / (float) states, radius = Math.min(step, getHeight()) / 4f;
        for (int i = 0; i < states; i++) {
            paint.setColor(i <= current.ordinal() ? Color.rgb(0x43, 0xA0, 0x47) : Color.LTGRAY);
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }
}
