/*
 * Draws a light-gray dashed ring inset by its stroke width, with a solid arc over it that starts
 * at twelve o'clock and sweeps clockwise in proportion to progress. setProgress and showSuccess
 * only change state and invalidate, so each change shows up on the next onDraw.
 */
package com.nortalia.boostclean.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.nortalia.boostclean.utils.Utils;

/**
 * A dashed ring filled clockwise by the progress; showSuccess turns it into a full green ring.
 */
public class DashSpinner extends View {
    private Paint ringPaint;
    private Paint arcPaint;
    private RectF bounds = new RectF();
    private float progress = 0;

    public DashSpinner(Context context) {
        super(context);
        initView();
    }

    public DashSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        float width = Utils.dpToPxFloat(getResources(), 4f);
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(width);
        ringPaint.setColor(Color.LTGRAY);
        // Dash and gap both equal the 4dp stroke width, so the ring alternates equal dashes and
        // gaps.
        ringPaint.setPathEffect(new DashPathEffect(new float[]{width, width}, 0));
        // The copy keeps the ring's anti-alias flag, stroke style and width, then drops the dash
        // and turns white, so the arc lies exactly over the ring as a solid line.
        arcPaint = new Paint(ringPaint);
        arcPaint.setPathEffect(null);
        arcPaint.setColor(Color.WHITE);
    }

    // From 0 (empty) to 1 (full).
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void showSuccess() {
        progress = 1;
        // The green stays on arcPaint, so later setProgress calls keep drawing green.
        arcPaint.setColor(Color.parseColor("#4caf50"));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = ringPaint.getStrokeWidth();
        // The stroke is centered on the oval, so insetting by the full width keeps it well inside
        // the view: a 100px view with a 4px stroke gets an oval from 4 to 96.
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // -90 degrees is twelve o'clock and a positive sweep runs clockwise, so progress 0.25 ends
        // at three o'clock; at 1 or above the oval is drawn completely.
        canvas.drawArc(bounds, -90, 360 * progress, false, arcPaint);
    }
}
