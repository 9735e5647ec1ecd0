/*
 * Draws one anti-aliased circle whose fill steps through a five-color palette. Every constructor
 * runs initView, which builds the shared Paint and fixes the center at 50dp on both axes. onDraw
 * paints a 30dp-radius circle there, and each setPaintColors call advances to the next color and
 * invalidates so the view redraws.
 */
package com.nortalia.boostclean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.nortalia.boostclean.utils.Utils;

public class CircleCanvas extends View {
    /**
     * setPaintColors wraps its index after 4, so this list must keep exactly five entries.
     */
    private String[] colors = {"#009688", "#4caf50", "#8bc34a", "#ffc107", "#ff7043"};
    private Paint paint;
    private int centerX = 0;
    private int centerY = 0;
    private int colorIndex = 0;

    public CircleCanvas(Context context) {
        super(context);
        initView();
    }

    public CircleCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircleCanvas(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        paint = new Paint();
        paint.setAntiAlias(true);
        // Starts on colors[0] to match colorIndex 0, so the first setPaintColors call shows
        // colors[1].
        paint.setColor(Color.parseColor(colors[0]));
        // The center is fixed and not taken from the view size, so the whole circle shows only
        // when the view is at least 80dp on each side.
        centerX =  (int)Utils.dpToPxFloat(getContext().getResources(),50f);
        centerY =  (int)Utils.dpToPxFloat(getContext().getResources(),50f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(centerX, centerY,Utils.dpToPxFloat(getContext().getResources(), 30f), paint);
    }

    public void setPaintColors() {
        try {
            colorIndex += 1;
            // Example: when the index is 4 it steps to 5 and resets to 0, so the last color is
            // followed by the first.
            if (colorIndex > 4) {
                colorIndex = 0;
            }
            paint.setColor(Color.parseColor(colors[colorIndex]));
            invalidate();
        } catch (Throwable e) {
        }
    }
}
