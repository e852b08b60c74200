/*
 * Pairs a ConstraintLayout root with content, a nested SearchBarBinding rather than a single view.
 * Both are stored unchecked by the constructor, and getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SearchBarBinding content;

  public NestedContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchBarBinding content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
