/*
 * Draws one dashed horizontal line along the bottom of the view. Stroke width, dash and gap
 * lengths come from dimension resources and are baked into a Paint with a DashPathEffect.
 * setStrokeSizes can later replace the width and dash, and setColor the color.
 */
package com.quarovex.saas.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.DimenRes;

import com.quarovex.saas.ma.R;

public class StrokeView extends View {
    private Paint paint;
    /**
     * Field initializers run after the super constructor and before initPaint, so the paint is
     * built from these resource values.
     */
    private float strokeWidth = getResources().getDimensionPixelSize(R.dimen.stroke_line_width);
    private float dashLength = getResources().getDimensionPixelSize(R.dimen.stroke_line_dashsize);
    /**
     * The gap length is set only here, so setStrokeSizes keeps it.
     */
    float gapLength = getResources().getDimensionPixelSize(R.dimen.stroke_gap_dashsize);

    public StrokeView(Context context) {
        super(context);
        initPaint(null);
    }

    public StrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(attrs);
    }

    public StrokeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StrokeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initPaint(attrs);
    }

    /**
     * Rebuilds the dash effect from the new dash length and the existing gap. The change shows at
     * the next draw.
     */
    public void setStrokeSizes(@DimenRes int widthId, @DimenRes int dashSizeId) {
        strokeWidth = getResources().getDimensionPixelSize(widthId);
        dashLength = getResources().getDimensionPixelSize(dashSizeId);

        paint.setStrokeWidth(strokeWidth);
        paint.setPathEffect( new DashPathEffect( new float[]{dashLength, gapLength}, 0));
    }

    public Paint getMPaint() {
        return paint;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The line sits strokeWidth above the bottom edge. With a height of 10 px and a stroke of
        // 2 px, it is drawn at y = 8 across the full width.
        canvas.drawLine(0, canvas.getHeight() - strokeWidth, canvas.getWidth(), canvas.getHeight() - strokeWidth, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void initPaint(AttributeSet attrs) {
        // Every constructor calls this, so each instance draws through a software layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.rgb(185,185,185));
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setPathEffect( new DashPathEffect( new float[]{dashLength, gapLength}, 0));
    }
}
