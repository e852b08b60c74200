/*
 * Draws a filled circle in a settable color, sized to the smaller padded dimension. Its center is
 * shifted left by half the view width, so the view's bounds show only part of the circle.
 */
package com.quarovex.saas.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class HalfCircleView extends View {
    private Paint paint;
    private int circleColor = Color.GRAY;

    public HalfCircleView(Context context) {
        super(context);
        initPaint(context, null);
    }

    public HalfCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context, attrs);
    }

    /**
     * The attributes are ignored, and the color is applied in onDraw.
     */
    private void initPaint(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
        // Triggers a redraw with the new color.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth();
        int h = getHeight();

        int pl = getPaddingLeft();
        int pr = getPaddingRight();
        int pt = getPaddingTop();
        int pb = getPaddingBottom();

        int usableWidth = w - (pl + pr);
        int usableHeight = h - (pt + pb);

        // Radius is half the smaller usable side. For a 100 x 60 view without padding, the radius
        // is 30 and the center is (50, 30).
        int radius = Math.min(usableWidth, usableHeight) / 2;
        int cx = pl + (usableWidth / 2);
        int cy = pt + (usableHeight / 2);

        paint.setColor(circleColor);
        // Shifting x by w / 2 moves that center to (0, 30), so only the right half of the circle
        // falls inside the view.
        canvas.drawCircle(cx - (w / 2), cy, radius, paint);
    }
}
