/*
 * Holds a review row's root, its star bar and seven text views for author, date, likes, body text
 * and a pharmacist reply with its own date; the code that fills the row reads them through these
 * fields, and getRoot returns the root as ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.whinc.widget.ratingbar.RatingBar;

/** The views of res/layout/item_item_review.xml that the code reads. */
public final class ItemItemReviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView author;

  @NonNull
  public final MaterialTextView date;

  @NonNull
  public final MaterialTextView likes;

  @NonNull
  public final MaterialTextView pharmacist;

  @NonNull
  public final MaterialTextView replyDate;

  @NonNull
  public final MaterialTextView replyText;

  @NonNull
  public final RatingBar stars;

  @NonNull
  public final MaterialTextView text;

  /**
   * Six MaterialTextView parameters come in a row, author through replyText, and text comes last
   * after stars; the compiler cannot catch a swap among these seven, so keep call sites in this
   * exact order.
   */
  public ItemItemReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView author,
      @NonNull MaterialTextView date,
      @NonNull MaterialTextView likes,
      @NonNull MaterialTextView pharmacist,
      @NonNull MaterialTextView replyDate,
      @NonNull MaterialTextView replyText,
      @NonNull RatingBar stars,
      @NonNull MaterialTextView text) {
    this.rootView = rootView;
    this.author = author;
    this.date = date;
    this.likes = likes;
    this.pharmacist = pharmacist;
    this.replyDate = replyDate;
    this.replyText = replyText;
    this.stars = stars;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
