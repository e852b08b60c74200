/*
 * Callback for a RatingBar rating change that receives the bar and an int.
 */
package app.widget;

import com.whinc.widget.ratingbar.RatingBar;

public interface OnRatingChangeListener {
    void onRatingChanged(RatingBar ratingBar, int i);
}
