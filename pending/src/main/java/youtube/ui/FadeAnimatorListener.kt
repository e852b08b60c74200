/*
 * Sets the visibility of the owner's targetView around a fade: the view is shown as a fade to
 * alpha 1 starts, and it is gone once a fade to alpha 0 ends.
 */
package youtube.ui

import android.animation.Animator
import android.view.View

class FadeAnimatorListener(
    val owner: YouTubeControlsFader,
    val targetAlpha: Float
) :
        Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator) {}
    override fun onAnimationEnd(animator: Animator) {
        if (targetAlpha == 0f) {
            owner.targetView.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animator: Animator) {}
    override fun onAnimationStart(animator: Animator) {
        if (targetAlpha == 1f) {
            owner.targetView.visibility = View.VISIBLE
        }
    }
}
