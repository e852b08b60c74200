/*
 * Only a completed single tap has any effect. onSingleTapUp picks a cast of target by mode, calls
 * callOnClick on the result and reports the tap as consumed. Every other callback does nothing or
 * returns false in both of its branches, so scrolls, flings and long presses pass through
 * unhandled. mode is fixed at construction, and every call branches on it the same way.
 */
package app.inject.factories

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.databinding.OrderRateItemBinding

/**
 * Turns a single tap into a click on the target view (mode 0)
 * or on the binding's button (any other mode).
 */
class ClickGestureListener(
    val target: Any,
    val mode: Int
) : GestureDetector.OnGestureListener {
    override fun onShowPress(e: MotionEvent) {
        when (mode) {
            0 -> {

            }
            else -> {

            }
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // The cast is checked only here, so a target of the wrong type for its mode fails with
        // ClassCastException on the first tap, not when the listener is built. For example, mode 0
        // with a binding as target throws.
        return when (mode) {
            0 -> {(target as View).callOnClick()
                true
            }
            else -> {(target as OrderRateItemBinding).fab.callOnClick()
                true
            }
        }
    }

    /**
     * Both branches return false, so the down event is reported as not handled by this listener.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return when (mode) {
            0 -> {
                false
            }
            else -> {
                false
            }
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return when (mode) {
            0 -> {
                false
            }
            else -> {
                false
            }
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (mode) {
            0 -> {

            }
            else -> {

            }
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return when (mode) {
            0 -> {
                false
            }
            else -> {
                false
            }
        }
    }
}
