/*
 * Forwards confirmed single taps and double taps to optional listeners and skips null ones. Both
 * return false, so the event is not reported as consumed.
 */
package ui.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import e8.DirectionListener

class TapGestureListener(
    val onSingleTap: DirectionListener?,
    val onDoubleTap: DirectionListener?
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        onSingleTap?.invoke(event)
        return false
    }

    override fun onDoubleTap(event: MotionEvent): Boolean {
        onDoubleTap?.invoke(event)
        return false
    }
}
