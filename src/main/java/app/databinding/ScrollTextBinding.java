/*
 * Wraps a NestedScrollView root and the MaterialTextView inside it, so scroll container and text
 * can be reached together; getRoot returns the scroll view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class ScrollTextBinding implements ViewBinding {
  @NonNull
  public final androidx.core.widget.NestedScrollView rootView;

  /**
   * The material text view.
   */
  @NonNull
  public final MaterialTextView textView;

  /**
   * Takes both views ready-made; no child is looked up here, so the caller supplies the text view.
   */
  public ScrollTextBinding(@NonNull androidx.core.widget.NestedScrollView rootView,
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
