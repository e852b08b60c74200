package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameContainerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * content is another binding, not a view. getRoot returns the outer FrameLayout, not content's
   * root.
   */
  @NonNull
  public final ProductDetailBinding content;

  public FrameContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ProductDetailBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
