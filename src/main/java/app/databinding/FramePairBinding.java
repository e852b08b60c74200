/*
 * Pairs a FrameLayout root with a second FrameLayout reference for view-binding use; getRoot
 * returns the first.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FramePairBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * The second frame layout.
   */
  @NonNull
  public final FrameLayout secondFrameLayout;

  /**
   * Stores the two layouts exactly as passed; no search of the hierarchy takes place in this
   * class.
   */
  public FramePairBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout secondFrameLayout) {
    this.rootView = rootView;
    this.secondFrameLayout = secondFrameLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
