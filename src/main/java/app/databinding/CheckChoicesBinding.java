/*
 * Pairs a CheckedTextView root with a second CheckedTextView field, option, both stored unchecked
 * by the constructor. getRoot returns rootView, whether or not option refers to the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckChoicesBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView option;

  public CheckChoicesBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView option) {
    this.rootView = rootView;
    this.option = option;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
