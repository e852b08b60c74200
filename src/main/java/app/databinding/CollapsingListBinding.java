package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class CollapsingListBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout addLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public CollapsingListBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout addLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.addLayout = addLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
