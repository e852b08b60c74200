package app.common

import android.view.View
import android.view.animation.AlphaAnimation

/**
 * Draws the eye to a view the user has to act on: it blinks twice.
 */
fun highlight(view: View) {
    view.startAnimation(AlphaAnimation(0.2f, 1f).apply {
        duration = 250
        repeatCount = 1
    })
}
