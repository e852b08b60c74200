/*
 * Bundles a card root with a tint view, an image and two text views for code that fills a feature
 * card; getRoot returns the card as MaterialCardView.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

/** The views of res/layout/item_feature.xml that the code reads, in the order its factory hands them. */
public final class ItemFeatureBinding implements ViewBinding {
  @NonNull
  public final View tint;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView subtitle;

  @NonNull
  public final MaterialTextView title;

  /**
   * Unlike most bindings in this package, rootView comes third, after tint and image; the
   * differing types make a misplaced root fail to compile, but subtitle and title share a type and
   * can be swapped silently.
   */
  public ItemFeatureBinding(@NonNull View tint,
      @NonNull AppCompatImageView image,
      @NonNull MaterialCardView rootView,
      @NonNull MaterialTextView subtitle,
      @NonNull MaterialTextView title) {
    this.tint = tint;
    this.image = image;
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }
}
