/*
 * Holds a RecyclerView root and a second RecyclerView reference for view binding; getRoot returns
 * the root view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerGridBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * The second recycler view.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * Stores both recycler views unchanged; no ID lookup or check happens, so the caller supplies
   * them.
   */
  public RecyclerGridBinding(@NonNull RecyclerView rootView,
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
