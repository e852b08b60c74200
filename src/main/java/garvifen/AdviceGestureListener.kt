/*
 * Gesture listener whose behaviour is set by a kind code fixed at construction, and whose target
 * is cast to the type that kind expects. Kinds 0 and 3 turn a long downward fling into a close
 * event on an adapter, and kind 1 turns a single tap into a click on a View. Every other kind and
 * gesture falls back to the SimpleOnGestureListener defaults.
 */
package garvifen

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import featuredetails.FeatureSectionAdapter

class AdviceGestureListener(
    private val target: Any,
    private val kind: Int,
) : GestureDetector.SimpleOnGestureListener() {

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        when (kind) {
            // A downward swipe longer than 200px is reported as a close gesture
            0 -> {
                val y = e2.y
                // A missing start event counts as y = 0. If e1 is at 100 and e2 at 350, the
                // distance is 250, which is over 200, so the close event is emitted.
                val e1Y = e1?.y ?: 0f
                val result = y - e1Y > 200f
                if (result) {
                    (target as AdviceSectionAdapter).closeClicks.tryEmit(Unit)
                }
                return result
            }
            3 -> {
                val y = e2.y
                val e1Y = e1?.y ?: 0f
                val result = y - e1Y > 200f
                if (result) {
                    (target as FeatureSectionAdapter).closeEvents.tryEmit(Unit)
                }
                return result
            }
            else -> return super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (kind) {
            1 -> {
                (target as View).callOnClick()
                return true
            }
            else -> return super.onSingleTapUp(e)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            else -> super.onLongPress(e)
        }
    }
}
