package app.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View

/**
 * Shakes the view sideways to point at a wrong entry, then runs onEnd. A null duration is 400 ms,
 * a null amplitude 8 dp.
 */
fun View.shake(duration: Long?, amplitude: Float?, onEnd: () -> Unit) {
    val offset = amplitude ?: 8 * resources.displayMetrics.density
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, offset, -offset, offset, -offset, 0f).apply {
        this.duration = duration ?: 400L
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = onEnd()
        })
        start()
    }
}
