package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class ApplyResetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton apply;

  @NonNull
  public final MaterialButton reset;

  public ApplyResetBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton apply, @NonNull MaterialButton reset) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.apply = apply;
    this.reset = reset;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
