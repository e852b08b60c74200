/*
 * Pairs an AppCompatTextView root with a second AppCompatTextView for view-binding access; getRoot
 * exposes the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class AppCompatTextPairBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * The second text view.
   */
  @NonNull
  public final AppCompatTextView secondTextView;

  /**
   * Only assigns the two references; no view is looked up or checked, so the caller supplies both
   * ready-made.
   */
  public AppCompatTextPairBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView secondTextView) {
    this.rootView = rootView;
    this.secondTextView = secondTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
