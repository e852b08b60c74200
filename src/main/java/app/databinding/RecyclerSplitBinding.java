/*
 * Holds a RecyclerView root and a second RecyclerView reference; getRoot returns the root for
 * view-binding callers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerSplitBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * The second recycler view.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * Stores the two views directly; this class performs no lookup, so both arrive from the caller.
   */
  public RecyclerSplitBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
