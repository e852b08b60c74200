/*
 * Holds a FrameLayout root and a plain ImageView child; getRoot returns the frame layout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The image view.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Assigns the frame and the image view directly, so the caller must already hold both views.
   */
  public FrameImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
