/*
 * Holds a ConstraintLayout root and the AppCompatImageView inside it for view-binding access;
 * getRoot returns the layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ConstraintImageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The imageView.
   */
  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Keeps the root and the image view as given; the image view is not looked up by ID here, so the
   * caller supplies it.
   */
  public ConstraintImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
