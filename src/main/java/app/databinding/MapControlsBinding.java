/*
 * Holds a map screen's CoordinatorLayout root, a FrameLayout bottom area, a nested
 * ShopItemBinding, the MapView and four image views for zoom, orientation and user location;
 * unlike MapBinding it has no list, route button or progress bar, and getRoot returns the root as
 * CoordinatorLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import ru.alneria.sdk.map.MapView;

/** The views its binding factory looks up. */
public final class MapControlsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout bottom;

  /**
   * includeItemStore is a binding object, not a view; reach the store views through its fields.
   */
  @NonNull
  public final ShopItemBinding includeItemStore;

  @NonNull
  public final MapView map;

  @NonNull
  public final AppCompatImageView mapOrientation;

  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final AppCompatImageView userLocation;

  /**
   * mapOrientation, minus, plus and userLocation share AppCompatImageView and come last, so the
   * compiler does not check their relative order.
   */
  public MapControlsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottom,
      @NonNull ShopItemBinding includeItemStore,
      @NonNull MapView map,
      @NonNull AppCompatImageView mapOrientation,
      @NonNull AppCompatImageView minus,
      @NonNull AppCompatImageView plus,
      @NonNull AppCompatImageView userLocation) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.includeItemStore = includeItemStore;
    this.map = map;
    this.mapOrientation = mapOrientation;
    this.minus = minus;
    this.plus = plus;
    this.userLocation = userLocation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
