package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class CloseListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageButton close;

  @NonNull
  public final RecyclerView recyclerView;

  public CloseListBinding(@NonNull FrameLayout rootView, @NonNull ImageButton close, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.close = close;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
