/*
 * Holds a MaterialTextView root alongside a second MaterialTextView reference; getRoot returns the
 * root text view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TextSecondaryBinding implements ViewBinding {
  @NonNull
  public final MaterialTextView rootView;

  /**
   * The second text view.
   */
  @NonNull
  public final MaterialTextView secondTextView;

  /**
   * Stores the two views directly; nothing here checks them or searches for them by ID.
   */
  public TextSecondaryBinding(@NonNull MaterialTextView rootView,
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
