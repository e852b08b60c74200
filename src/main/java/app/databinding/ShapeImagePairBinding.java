/*
 * Holds a ShapeableImageView root and a second ShapeableImageView for view-binding access; getRoot
 * returns the root image.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeImagePairBinding implements ViewBinding {
  @NonNull
  public final ShapeableImageView rootView;

  /**
   * The second image view.
   */
  @NonNull
  public final ShapeableImageView secondShapeImageView;

  /**
   * Stores both image views as given; nothing in this class finds or checks the second one.
   */
  public ShapeImagePairBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView secondShapeImageView) {
    this.rootView = rootView;
    this.secondShapeImageView = secondShapeImageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
