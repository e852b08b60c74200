/*
 * Pairs a CheckedTextView root with a CheckedTextView option, both stored unchecked by the
 * constructor. getRoot returns rootView, and nothing here requires option to differ from it.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CheckOptionsBinding implements ViewBinding {
  @NonNull
  public final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView option;

  public CheckOptionsBinding(@NonNull CheckedTextView rootView,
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
