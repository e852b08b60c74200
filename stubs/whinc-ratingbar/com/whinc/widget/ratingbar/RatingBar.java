// Stand-in for the whinc RatingBar (com.whinc.widget.ratingbar, not served): a row of stars that
// holds a count, takes a new one from a tap and tells its listeners. Only the members the app calls.
package com.whinc.widget.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.widget.OnRatingChangeListener;

public class RatingBar extends View {
    /** Told the new count, and whether it is the highest one. */
    public interface OnCountChangeListener {
        void onChange(RatingBar ratingBar, int count, boolean isHighest);
    }

    private static final int MAX_COUNT = 5;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private OnRatingChangeListener listener;
    private OnCountChangeListener countListener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(0xFFFFB300);
        empty.setColor(0xFFBDBDBD);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        int clamped = Math.max(0, Math.min(MAX_COUNT, count));
        if (clamped == this.count) return;
        this.count = clamped;
        invalidate();
        if (listener != null) listener.onRatingChanged(this, clamped);
        if (countListener != null) countListener.onChange(this, clamped, clamped == MAX_COUNT);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public void setOnRatingChangeListener(OnCountChangeListener listener) {
        this.countListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            setCount((int) (event.getX() * MAX_COUNT / getWidth()) + 1);
            performClick();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * MAX_COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) MAX_COUNT;
        float radius = Math.min(cell, getHeight()) * 0.4f;
        for (int i = 0; i < MAX_COUNT; i++) {
            canvas.drawCircle(cell * i + cell / 2, getHeight() / 2f, radius, i < count ? filled : empty);
        }
    }
}
