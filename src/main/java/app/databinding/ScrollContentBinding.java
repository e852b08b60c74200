package app.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final MaterialButton itsClear;

  public ScrollContentBinding(@NonNull NestedScrollView rootView, @NonNull ImageView close, @NonNull MaterialButton itsClear) {
    this.rootView = rootView;
    this.close = close;
    this.itsClear = itsClear;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
