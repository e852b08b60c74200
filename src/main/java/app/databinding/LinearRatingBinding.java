/*
 * Keeps a LinearLayout root and a RatingBar in final fields assigned by the constructor, with
 * getRoot returning the layout; no bind method exists, so both views are supplied by the caller.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.whinc.widget.ratingbar.RatingBar;

/**
 * Linear layout with rating bar.
 */
public final class LinearRatingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RatingBar ratingBar;

    public LinearRatingBinding(@NonNull LinearLayout rootView, @NonNull RatingBar ratingBar) {
        this.rootView = rootView;
        this.ratingBar = ratingBar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
