/*
 * Stand-in for the whinc RatingBar widget (com.whinc.widget.ratingbar), which no registry serves:
 * a row of five stars; a tap sets the count and tells the listener.
 */
package com.whinc.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class RatingBar extends LinearLayout {

    public interface OnRatingChangeListener {
        void onChange(RatingBar ratingBar, int count, boolean isHighest);
    }

    private static final int MAX_COUNT = 5;

    private int count;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 1; i <= MAX_COUNT; i++) {
            ImageView star = new ImageView(context);
            int starCount = i;
            star.setOnClickListener(v -> {
                setCount(starCount);
                if (listener != null) listener.onChange(this, starCount, starCount == MAX_COUNT);
            });
            addView(star);
        }
        setCount(0);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, Math.min(MAX_COUNT, count));
        for (int i = 0; i < MAX_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(
                    i < this.count ? android.R.drawable.star_big_on : android.R.drawable.star_big_off);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
