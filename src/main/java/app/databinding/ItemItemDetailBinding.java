/*
 * Carries references to the root of an item detail screen and twenty-two of its views: five
 * RecyclerViews for photos, top and bottom stickers, consumables and warnings, a dots indicator, a
 * favourite checkbox, a star bar and many text views. Whoever builds the screen passes them in the
 * constructor's order and then reads the fields to fill them. getRoot returns the root as
 * ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.textview.MaterialTextView;
import com.quarovex.core.ui.widget.indicator.DotsIndicator;
import com.whinc.widget.ratingbar.RatingBar;

/** The views of res/layout/item_item_detail.xml that the code reads. */
public final class ItemItemDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView baa;

  @NonNull
  public final RecyclerView bottomStickersRV;

  /**
   * consumablesBorder is a LinearLayout kept apart from consumablesRecyclerView and
   * consumablesTitle; this class records no nesting between them, so hiding the consumables block
   * means changing whichever of these views the layout actually nests.
   */
  @NonNull
  public final LinearLayout consumablesBorder;

  @NonNull
  public final RecyclerView consumablesRecyclerView;

  @NonNull
  public final MaterialTextView consumablesTitle;

  @NonNull
  public final MaterialTextView description;

  /**
   * error is a plain TextView and imageLabel an AppCompatTextView rather than MaterialTextView, so
   * code calling MaterialTextView-specific methods on them will not compile.
   */
  @NonNull
  public final TextView error;

  @NonNull
  public final AppCompatCheckBox favorite;

  @NonNull
  public final AppCompatTextView imageLabel;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final MaterialTextView name;

  @NonNull
  public final MaterialTextView orderedEarlier;

  @NonNull
  public final RecyclerView photosRV;

  @NonNull
  public final MaterialTextView price;

  @NonNull
  public final MaterialTextView ratingCount;

  /**
   * stars is the RatingBar, while ratingCount is separate text; the rating value itself is not
   * held by this class.
   */
  @NonNull
  public final RatingBar stars;

  @NonNull
  public final MaterialTextView storesQuantity;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final RecyclerView topStickersRV;

  @NonNull
  public final MaterialTextView usersOrderedQuantity;

  @NonNull
  public final RecyclerView warningsRV;

  /**
   * Twenty-three parameters, eleven of them MaterialTextView and five RecyclerView; same-typed
   * views swapped at a call site compile without error, so the order must match the field list
   * exactly. The constructor only assigns.
   */
  public ItemItemDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView baa,
      @NonNull RecyclerView bottomStickersRV,
      @NonNull LinearLayout consumablesBorder,
      @NonNull RecyclerView consumablesRecyclerView,
      @NonNull MaterialTextView consumablesTitle,
      @NonNull MaterialTextView description,
      @NonNull TextView error,
      @NonNull AppCompatCheckBox favorite,
      @NonNull AppCompatTextView imageLabel,
      @NonNull DotsIndicator indicator,
      @NonNull MaterialTextView name,
      @NonNull MaterialTextView orderedEarlier,
      @NonNull RecyclerView photosRV,
      @NonNull MaterialTextView price,
      @NonNull MaterialTextView ratingCount,
      @NonNull RatingBar stars,
      @NonNull MaterialTextView storesQuantity,
      @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title,
      @NonNull RecyclerView topStickersRV,
      @NonNull MaterialTextView usersOrderedQuantity,
      @NonNull RecyclerView warningsRV) {
    this.rootView = rootView;
    this.baa = baa;
    this.bottomStickersRV = bottomStickersRV;
    this.consumablesBorder = consumablesBorder;
    this.consumablesRecyclerView = consumablesRecyclerView;
    this.consumablesTitle = consumablesTitle;
    this.description = description;
    this.error = error;
    this.favorite = favorite;
    this.imageLabel = imageLabel;
    this.indicator = indicator;
    this.name = name;
    this.orderedEarlier = orderedEarlier;
    this.photosRV = photosRV;
    this.price = price;
    this.ratingCount = ratingCount;
    this.stars = stars;
    this.storesQuantity = storesQuantity;
    this.subtitle = subtitle;
    this.title = title;
    this.topStickersRV = topStickersRV;
    this.usersOrderedQuantity = usersOrderedQuantity;
    this.warningsRV = warningsRV;
  }

  /**
   * Covariant return: callers get a ConstraintLayout without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
