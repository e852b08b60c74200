/*
 * Keeps typed references to a scrolling screen with two product slots, a progress bar and a
 * warning card with its title and text. Each slot has its text, card, add view and remove view.
 * The binding only holds these views, and getRoot returns the NestedScrollView at the top.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class ProductsBinding implements ViewBinding {
  /**
   * The root that the whole tree hangs from; getRoot returns it typed only as View.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final MaterialTextView addFirstProduct;

  @NonNull
  public final MaterialTextView addSecondProduct;

  @NonNull
  public final MaterialTextView firstProduct;

  @NonNull
  public final MaterialCardView firstProductCard;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView removeFirstProduct;

  @NonNull
  public final ImageView removeSecondProduct;

  @NonNull
  public final MaterialTextView secondProduct;

  @NonNull
  public final MaterialCardView secondProductCard;

  @NonNull
  public final MaterialCardView warningCard;

  @NonNull
  public final MaterialTextView warningText;

  @NonNull
  public final MaterialTextView warningTitle;

  /**
   * Thirteen views arrive by position and are stored unchecked. The first and second product sets
   * share their types, so swapping arguments of the same type still compiles and wires a view into
   * the other slot.
   */
  public ProductsBinding(@NonNull NestedScrollView rootView, @NonNull MaterialTextView addFirstProduct, @NonNull MaterialTextView addSecondProduct, @NonNull MaterialTextView firstProduct, @NonNull MaterialCardView firstProductCard, @NonNull ProgressBar progress, @NonNull ImageView removeFirstProduct, @NonNull ImageView removeSecondProduct, @NonNull MaterialTextView secondProduct, @NonNull MaterialCardView secondProductCard, @NonNull MaterialCardView warningCard, @NonNull MaterialTextView warningText, @NonNull MaterialTextView warningTitle) {
    this.rootView = rootView;
    this.addFirstProduct = addFirstProduct;
    this.addSecondProduct = addSecondProduct;
    this.firstProduct = firstProduct;
    this.firstProductCard = firstProductCard;
    this.progress = progress;
    this.removeFirstProduct = removeFirstProduct;
    this.removeSecondProduct = removeSecondProduct;
    this.secondProduct = secondProduct;
    this.secondProductCard = secondProductCard;
    this.warningCard = warningCard;
    this.warningText = warningText;
    this.warningTitle = warningTitle;
  }

  /**
   * Returns the NestedScrollView the constructor got, but typed as View, so callers that need
   * scroll methods read rootView directly.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
