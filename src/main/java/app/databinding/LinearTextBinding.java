/*
 * Holds a LinearLayout root and a MaterialTextView child under the ViewBinding interface; getRoot
 * returns the linear layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class LinearTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The text view.
   */
  @NonNull
  public final MaterialTextView textView;

  /**
   * Only stores the two views; the text view is not looked up here and must be provided by the
   * caller.
   */
  public LinearTextBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
