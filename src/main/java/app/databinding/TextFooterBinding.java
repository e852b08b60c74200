/*
 * Pairs a MaterialTextView root with a second MaterialTextView for view-binding access; getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextFooterBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  /**
   * The second text view.
   */
  @NonNull
  public final MaterialTextView secondTextView;

  /**
   * Assigns both references as passed; no search or check of the view tree happens in this class.
   */
  public TextFooterBinding(@NonNull MaterialTextView rootView,
      @NonNull MaterialTextView secondTextView) {
    this.rootView = rootView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
