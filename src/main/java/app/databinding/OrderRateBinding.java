/*
 * Holds the views of an order rating form: a ConstraintLayout root, an order card with id, amount
 * and store brand text, two RecyclerViews, a rating bar, a comment field, an agreement checkbox,
 * an image with its frame and remove button, a media pick text, a progress bar, a rate button and
 * a warning. Nine of these (agreement, comment, image, imageContainer, pickMedia, rate, rating,
 * removeMedia, warning) share name and type with ItemEditBinding. getRoot returns the root
 * declared as View.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.whinc.widget.ratingbar.RatingBar;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class OrderRateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCheckBox agreement;

  /**
   * amount, orderId and storeBrand are plain TextView, not MaterialTextView like pickMedia and
   * warning, so MaterialTextView-specific calls on them will not compile.
   */
  @NonNull
  public final TextView amount;

  @NonNull
  public final EditText comment;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final FrameLayout imageContainer;

  /**
   * itemsRecyclerView and recyclerView are both RecyclerView and differ only by name and position,
   * sixth and thirteenth after the root; each needs its own adapter.
   */
  @NonNull
  public final RecyclerView itemsRecyclerView;

  @NonNull
  public final MaterialCardView orderCard;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final MaterialTextView pickMedia;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton rate;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView removeMedia;

  @NonNull
  public final TextView storeBrand;

  @NonNull
  public final MaterialTextView warning;

  /**
   * Seventeen parameters on one line; the three plain TextView, two MaterialTextView and two
   * RecyclerView arguments can be swapped silently, so match this exact order at call sites.
   */
  public OrderRateBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCheckBox agreement, @NonNull TextView amount, @NonNull EditText comment, @NonNull ShapeableImageView image, @NonNull FrameLayout imageContainer, @NonNull RecyclerView itemsRecyclerView, @NonNull MaterialCardView orderCard, @NonNull TextView orderId, @NonNull MaterialTextView pickMedia, @NonNull ProgressBar progress, @NonNull MaterialButton rate, @NonNull RatingBar rating, @NonNull RecyclerView recyclerView, @NonNull ImageView removeMedia, @NonNull TextView storeBrand, @NonNull MaterialTextView warning) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.amount = amount;
    this.comment = comment;
    this.image = image;
    this.imageContainer = imageContainer;
    this.itemsRecyclerView = itemsRecyclerView;
    this.orderCard = orderCard;
    this.orderId = orderId;
    this.pickMedia = pickMedia;
    this.progress = progress;
    this.rate = rate;
    this.rating = rating;
    this.recyclerView = recyclerView;
    this.removeMedia = removeMedia;
    this.storeBrand = storeBrand;
    this.warning = warning;
  }

  /**
   * Declared as View, so callers that need ConstraintLayout methods read rootView instead of
   * casting.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
