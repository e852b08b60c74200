/*
 * Groups the root layout of a rating block with two text views and a star bar, so code that fills
 * the block reaches them through fields instead of view lookups; getRoot hands back the stored
 * root as a ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.whinc.widget.ratingbar.RatingBar;

/** The views of res/layout/item_detail_rating.xml that the code reads. */
public final class ItemDetailRatingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView count;

  @NonNull
  public final MaterialTextView rating;

  @NonNull
  public final RatingBar stars;

  /**
   * count and rating share a type, so the compiler cannot catch them swapped; the constructor
   * stores the arguments as given, without checks.
   */
  public ItemDetailRatingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView count,
      @NonNull MaterialTextView rating,
      @NonNull RatingBar stars) {
    this.rootView = rootView;
    this.count = count;
    this.rating = rating;
    this.stars = stars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
