/*
 * Binds a layout whose root is a single RecyclerView, exposing it both as the root and as the
 * second field. bind checks for null, casts and passes the same object twice, so the two fields
 * always hold one view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerPairBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  /**
   * The second recycler view.
   */
  @NonNull
  public final RecyclerView secondRecyclerView;

  public RecyclerPairBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView secondRecyclerView) {
    this.rootView = rootView;
    this.secondRecyclerView = secondRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** The layout's root is the recycler view itself (id secondRecyclerView), so it fills both fields. */
  @NonNull
  public static RecyclerPairBinding bind(@NonNull View rootView) {
    // An explicit null root fails here with the message "rootView" before the cast runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a RecyclerView causes a ClassCastException; passing the view twice makes
    // rootView and secondRecyclerView the same object.
    RecyclerView recyclerView = (RecyclerView) rootView;
    return new RecyclerPairBinding(recyclerView, recyclerView);
  }
}
