/*
 * Exposes a ConstraintLayout root and its MaterialTextView under the ViewBinding interface;
 * getRoot returns the layout itself.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ConstraintTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The text view.
   */
  @NonNull
  public final MaterialTextView textView;

  /**
   * Stores the root and the text view unchanged; this class performs no ID lookup, so the caller
   * provides both.
   */
  public ConstraintTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
