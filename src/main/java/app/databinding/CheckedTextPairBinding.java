/*
 * Pairs a CheckedTextView root with a second CheckedTextView under the ViewBinding interface;
 * getRoot hands back the root.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckedTextPairBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  /**
   * The second text view.
   */
  @NonNull
  public final CheckedTextView secondCheckedTextView;

  /**
   * Just stores both references; nothing here searches the hierarchy, so both views arrive from
   * the caller.
   */
  public CheckedTextPairBinding(@NonNull CheckedTextView rootView,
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
