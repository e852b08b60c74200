/*
 * Smooth scroller driven by a CustomSnapHelper. The helper's speedFactor sets the scroll speed.
 * Once the target view is found, the scroller asks the helper for the remaining snap distance and
 * retargets the scroll to end there with deceleration.
 */
package app.scroll;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapSmoothScroller extends LinearSmoothScroller {

  public final CustomSnapHelper config;

  public SnapSmoothScroller(CustomSnapHelper config, Context context) {
    super(context);
    this.config = config;
  }

  @Override
  public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
    float f = config.speedFactor;
    // Milliseconds per pixel scale inversely with screen density; e.g. speedFactor 100 at 400 dpi
    // gives 0.25.
    return f / displayMetrics.densityDpi;
  }

  @Override
  public void onTargetFound(View view, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
    CustomSnapHelper snapHelper = config;
    RecyclerView recyclerView = snapHelper.recyclerView;
    // Without an attached RecyclerView and layout manager, the action keeps its current values.
    if (recyclerView != null) {
      if (recyclerView.getLayoutManager() != null) {
        RecyclerView recyclerView2 = snapHelper.recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
        int[] calculateDistanceToFinalSnap = snapHelper.calculateDistanceToFinalSnap(layoutManager, view);
        int i = calculateDistanceToFinalSnap[0];
        int i2 = calculateDistanceToFinalSnap[1];
        // Timing follows the longer axis; e.g. distances (-120, 30) give 120 pixels.
        int max = Math.max(Math.abs(i), Math.abs(i2));
        int calculateTimeForDeceleration = calculateTimeForDeceleration(max);
        // With no remaining distance, the time is 0 and the action is not updated.
        if (calculateTimeForDeceleration > 0) {
          action.update(i, i2, calculateTimeForDeceleration, this.mDecelerateInterpolator);
        }
      }
    }
  }
}
