package app.gesture

import android.content.Context
import android.view.ViewConfiguration
import app.callback.DirectionListener

/** Keeps the touch slop and the touch state used to detect a swipe direction. */
class TouchDirectionDetector(
    context: Context,
    val onDirectionDetected: DirectionListener,
) {
    /**
     * Scaled for screen density; movement shorter than this is not yet a drag.
     */
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var downX = 0f
    var downY = 0f
    var dragging = false
}
