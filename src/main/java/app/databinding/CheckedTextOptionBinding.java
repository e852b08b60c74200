/*
 * Wraps a CheckedTextView root and a second CheckedTextView so callers can reach both views;
 * getRoot returns the root.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckedTextOptionBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  /**
   * The second checked text view.
   */
  @NonNull
  public final CheckedTextView secondCheckedTextView;

  /**
   * Assigns both views as passed; no child lookup happens, so the second view must come from the
   * caller.
   */
  public CheckedTextOptionBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView secondCheckedTextView) {
    this.rootView = rootView;
    this.secondCheckedTextView = secondCheckedTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
