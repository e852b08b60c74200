/*
 * Runs an end-of-animation action chosen by kind: kind 0 hides the target as a View, and any other
 * kind invokes the target as an AnimationEndAction with the animator. A target of the wrong type
 * throws on the cast.
 */
package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.core.view.isVisible
import app.swipe.AnimationEndAction

internal class ViewAnimatorListener(
    private val target: Any,
    private val kind: Int,
) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        // Only kind 1 skips the adapter's start callback.
        if (kind != 1) {
            super.onAnimationStart(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> (target as View).isVisible = false
            else -> (target as AnimationEndAction).invoke(animation)
        }
    }
}
