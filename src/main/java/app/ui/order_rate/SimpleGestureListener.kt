package app.ui.order_rate

import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Gesture listener that consumes flings, scrolls and single taps but not down events.
 */
class SimpleGestureListener : GestureDetector.OnGestureListener {

    /**
     * Down returns false while flings, scrolls and single taps return true, so only those later
     * events count as handled.
     */
    override fun onDown(e: MotionEvent): Boolean = false

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean = true

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = true

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean = true
}
