/*
 * Animator listener whose kind selects behavior: kind 0 acts only when an animation ends, kind 1
 * sends every event to a private handler, and other kinds only handle the end.
 */
package garvifen

import android.animation.Animator
import com.quarovex.saas.ma.ui.advice_detail.ProgressView

class ProgressAnimatorListener (private val bar: PausableProgress,
                                private val kind: Int) : Animator.AnimatorListener {


    override fun onAnimationCancel(animator: Animator) = when (kind) {
        1 -> handleCancel(animator)
        else -> Unit
    }
    override fun onAnimationRepeat(animator: Animator) = when (kind) {
        1 -> handleRepeat(animator)
        else -> Unit
    }
    override fun onAnimationStart(animator: Animator) = when (kind) {
        1 -> handleStart(animator)
        else -> Unit
    }
    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                // The bar's callback is cast to ProgressView; a null callback or listener skips
                // advancing to the next segment.
                val callback = bar.callback as ProgressView?
                callback?.listener?.next()
            }
            else -> handleEnd(animator)
        }
    }


    private fun handleCancel(animator: Animator) {
    }

    private fun handleStart(animator: Animator) {
    }

    private fun handleRepeat(animator: Animator) {
    }

    private fun handleEnd(animator: Animator) {
    }
}
