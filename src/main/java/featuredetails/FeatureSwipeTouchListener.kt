/*
 * Passes every touch the RecyclerView sees to the adapter's gesture detector, intercepting the
 * gesture whenever the detector reports it handled.
 */
package featuredetails

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class FeatureSwipeTouchListener(val section: FeatureSectionAdapter): RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(
        rv: RecyclerView,
        e: MotionEvent
    ): Boolean {
        return section.swipesDetector.onTouchEvent(e)
    }
}
