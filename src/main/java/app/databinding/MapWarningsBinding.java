/*
 * Holds a map screen with a warnings list: the CoordinatorLayout root, a ConstraintLayout content
 * area, the MapView, four image controls, a progress bar, a warnings RecyclerView and a
 * FrameLayout bottom sheet with its own RecyclerView. The caller passes them in constructor order
 * and fills them through the fields. getRoot returns the root as CoordinatorLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import ru.alneria.sdk.map.MapView;

/** The views its binding factory looks up. */
public final class MapWarningsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Any bottom-sheet behaviour on this FrameLayout is set up outside this class, which only stores
   * the reference.
   */
  @NonNull
  public final FrameLayout bottomSheet;

  /**
   * bottomSheetRV and warningsRV are both RecyclerView and are told apart by position, second and
   * last after the root; each needs its own adapter from the caller.
   */
  @NonNull
  public final RecyclerView bottomSheetRV;

  @NonNull
  public final ConstraintLayout content;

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

  @NonNull
  public final RecyclerView warningsRV;

  /**
   * Eleven parameters; besides the two RecyclerViews, the four AppCompatImageView ones are
   * interchangeable to the compiler, so keep this exact order.
   */
  public MapWarningsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout bottomSheet,
      @NonNull RecyclerView bottomSheetRV,
      @NonNull ConstraintLayout content,
      @NonNull MapView map,
      @NonNull AppCompatImageView mapOrientation,
      @NonNull AppCompatImageView minus,
      @NonNull AppCompatImageView plus,
      @NonNull ProgressBar progress,
      @NonNull AppCompatImageView userLocation,
      @NonNull RecyclerView warningsRV) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetRV = bottomSheetRV;
    this.content = content;
    this.map = map;
    this.mapOrientation = mapOrientation;
    this.minus = minus;
    this.plus = plus;
    this.progress = progress;
    this.userLocation = userLocation;
    this.warningsRV = warningsRV;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
