/*
 * Runs when a swipe animation ends.
 */
package app.swipe

import android.animation.Animator

class AnimationEndAction(val owner: SwipeToDismissListener, val translation: Float) : (Animator) -> Unit {

    override fun invoke(animator: Animator) {
        // Any non-zero target means the view was sent off screen.
        if (translation != 0f) owner.onDismiss()

        owner.swipeView.animate().setUpdateListener(null)
    }
}
