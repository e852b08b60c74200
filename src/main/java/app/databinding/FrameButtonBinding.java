/*
 * Wraps a FrameLayout root and the MaterialButton inside it for view binding; getRoot returns the
 * frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

public final class FrameButtonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The button.
   */
  @NonNull
  public final MaterialButton button;

  /**
   * Keeps both views as given; no lookup by ID happens here, so the caller supplies the button.
   */
  public FrameButtonBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
