/*
 * Gives an inflated tree with a CoordinatorLayout root references to its map, list, progress bar
 * and four image controls. bind looks up each child by resource id in a fixed order and either
 * builds the binding or throws; the constructor only stores the views, and getRoot returns the
 * root.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.quarovex.saas.directions.R;
import ru.alneria.sdk.map.MapView;

/** The views of the stores-control map screen. */
public final class FragmentStoresControlMapBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView bottomSheetRV;

  @NonNull
  public final MapView map;

  @NonNull
  public final AppCompatImageView mapOrientation;

  @NonNull
  public final AppCompatImageView minus;

  @NonNull
  public final AppCompatImageView plus;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final AppCompatImageView userLocation;

  public FragmentStoresControlMapBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView bottomSheetRV,
      @NonNull MapView map,
      @NonNull AppCompatImageView mapOrientation,
      @NonNull AppCompatImageView minus,
      @NonNull AppCompatImageView plus,
      @NonNull ProgressBar progress,
      @NonNull AppCompatImageView userLocation) {
    this.rootView = rootView;
    this.bottomSheetRV = bottomSheetRV;
    this.map = map;
    this.mapOrientation = mapOrientation;
    this.minus = minus;
    this.plus = plus;
    this.progress = progress;
    this.userLocation = userLocation;
  }

  /** Looks up every view by its id; a missing one throws, naming it. */
  @NonNull
  public static FragmentStoresControlMapBinding bind(@NonNull View rootView) {
    // Starts at 0, but every break comes right after an assignment, so at the throw id always
    // holds the id whose lookup just failed.
    int id = 0;
    // The labeled block stands in for nested ifs: any failed lookup breaks out to the throw below,
    // while a full set of views returns from inside.
    missingId: {
      id = R.id.bottomSheetRV;
      RecyclerView bottomSheetRV = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetRV == null) break missingId;
      id = R.id.map;
      // For example, if the map view is absent, id is R.id.map when the break runs, and the
      // message names that resource.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) break missingId;
      id = R.id.mapOrientation;
      AppCompatImageView mapOrientation = ViewBindings.findChildViewById(rootView, id);
      if (mapOrientation == null) break missingId;
      id = R.id.minus;
      AppCompatImageView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) break missingId;
      id = R.id.plus;
      AppCompatImageView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) break missingId;
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) break missingId;
      id = R.id.userLocation;
      AppCompatImageView userLocation = ViewBindings.findChildViewById(rootView, id);
      if (userLocation == null) break missingId;
      // The root is cast without a check, so a root that is not a CoordinatorLayout throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentStoresControlMapBinding((CoordinatorLayout) rootView, bottomSheetRV, map, mapOrientation, minus, plus, progress, userLocation);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows the interface's View return to CoordinatorLayout, so callers can use layout methods
    // without a cast.
    return rootView;
  }
}
