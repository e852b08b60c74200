/*
 * Exposes a RecyclerView root and a second RecyclerView through the ViewBinding interface; getRoot
 * returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerListPairBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * The second recycler view.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * Keeps both recycler views as passed; they are neither found by ID nor checked in this class.
   */
  public RecyclerListPairBinding(@NonNull RecyclerView rootView,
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
