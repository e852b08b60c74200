/*
 * Holds a card root together with a blend overlay view, an image, and rating and title text, for
 * code that fills one card; getRoot returns the card as MaterialCardView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/**
 * A "say thanks" card on home (item_thanks): the veil shown once it was seen, its picture, rating
 * and title.
 */
public final class ItemThanksBinding implements ViewBinding {
  @NonNull
  public final View blend;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView rating;

  @NonNull
  public final MaterialTextView title;

  /**
   * As in ItemFeatureBinding, rootView is the third argument, after blend and image; rating and
   * title share a type and can be swapped silently.
   */
  public ItemThanksBinding(@NonNull View blend, @NonNull AppCompatImageView image,
      @NonNull MaterialCardView rootView, @NonNull MaterialTextView rating,
      @NonNull MaterialTextView title) {
    this.blend = blend;
    this.image = image;
    this.rootView = rootView;
    this.rating = rating;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
