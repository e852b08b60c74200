/*
 * Holds a MaterialTextView root and a second MaterialTextView under the ViewBinding interface;
 * getRoot returns the root text view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextViewPairBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  /**
   * The second text view.
   */
  @NonNull
  public final MaterialTextView secondTextView;

  /**
   * Assigns both references unchanged; nothing in this class finds or checks the second view.
   */
  public TextViewPairBinding(@NonNull MaterialTextView rootView,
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
