/*
 * Wraps a MaterialTextView root and a second MaterialTextView for view binding; getRoot returns
 * the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextTitleBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  /**
   * The second text view.
   */
  @NonNull
  public final MaterialTextView secondTextView;

  /**
   * Keeps both views as given; no ID lookup takes place, so they arrive from the caller.
   */
  public TextTitleBinding(@NonNull MaterialTextView rootView,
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
