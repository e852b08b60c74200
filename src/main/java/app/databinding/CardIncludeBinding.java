/*
 * Ties a MaterialCardView root to the PhotoGalleryBinding of its included layout; getRoot returns
 * the card.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardIncludeBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * The included layout.
   */
  @NonNull
  public final PhotoGalleryBinding includedLayout;

  /**
   * Takes an already-built nested binding rather than building it, so the included layout must be
   * bound before this is called.
   */
  public CardIncludeBinding(@NonNull MaterialCardView rootView,
      @NonNull PhotoGalleryBinding includedLayout) {
    this.rootView = rootView;
    this.includedLayout = includedLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
