/*
 * Holds a map screen's views: a CoordinatorLayout root, the MapView, four image controls for zoom,
 * orientation and user location, a progress bar, a list, a route button, a NestedScrollView bottom
 * area and a nested ShopItemBinding. The caller supplies them in constructor order; getRoot
 * returns the root declared as View.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.button.MaterialButton;
import ru.alneria.sdk.map.MapView;

/**
 * Binding of an existing view tree that lormenia.ViewBindingFactory looks up: the root and the
 * views it hands in, in that order.
 */
public final class MapBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottom;

  @NonNull
  public final MaterialButton buttonRoutes;

  /**
   * itemStore is a ShopItemBinding, a binding object rather than a view, so the store views it
   * covers are reached through its own fields.
   */
  @NonNull
  public final ShopItemBinding itemStore;

  @NonNull
  public final MapView map;

  @NonNull
  public final AppCompatImageView mapOrientation;

  /**
   * mapOrientation, minus, plus and userLocation are all AppCompatImageView; this class attaches
   * no click handling, so zoom and location actions live with the caller.
   */
  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatImageView userLocation;

  /**
   * Eleven parameters with the root first; the four AppCompatImageView arguments can be swapped
   * without a compile error, so keep this exact order.
   */
  public MapBinding(@NonNull CoordinatorLayout rootView, @NonNull NestedScrollView bottom, @NonNull MaterialButton buttonRoutes, @NonNull ShopItemBinding itemStore, @NonNull MapView map, @NonNull AppCompatImageView mapOrientation, @NonNull AppCompatImageView minus, @NonNull AppCompatImageView plus, @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView, @NonNull AppCompatImageView userLocation) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.buttonRoutes = buttonRoutes;
    this.itemStore = itemStore;
    this.map = map;
    this.mapOrientation = mapOrientation;
    this.minus = minus;
    this.plus = plus;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.userLocation = userLocation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
