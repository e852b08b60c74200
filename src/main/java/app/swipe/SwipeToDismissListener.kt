/*
 * Lets the user drag a view vertically and, on release, either sends it off screen and dismisses
 * or animates it back to rest. A swipe starts only when the touch lands inside the view's hit
 * rect. Each move sets the translation from the down point and reports it with the limit. On
 * release, the target is plus or minus the touched view's height when past the limit, else 0.
 * AnimationEndAction then dismisses at the end of an animated dismiss.
 */
package app.swipe

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import app.ui.anim.ViewAnimatorListener

class SwipeToDismissListener(
    val swipeView: View,
    val onDismiss: () -> Unit,
    val onSwipeViewMove: (translationY: Float, translationLimit: Int) -> Unit,
    val shouldAnimateDismiss: () -> Boolean
) : View.OnTouchListener {

    // Durations
    private val baseAnimationDuration = 200L

    // User's distance to dismiss is 1/4
    private val translationLimit = swipeView.height / 4

    /**
     * Moves are measured from this point, so the translation is absolute, not cumulative.
     */
    private var downY = 0f
    private var swiping = false


    /**
     * Reports the position on every frame, so listeners follow the animated movement too.
     */
    private fun animateTranslationY(translation: Float) {
        swipeView.animate()
            .translationY(translation)
            .setDuration(baseAnimationDuration)
            .setInterpolator(AccelerateInterpolator())
            .setUpdateListener { onSwipeViewMove(swipeView.translationY, translationLimit) }
            .setListener(ViewAnimatorListener(AnimationEndAction(this, translation), 1)).start()

    }


    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            // Returns true even outside the view, so the later events of the gesture still reach
            // this listener.
            MotionEvent.ACTION_DOWN -> {
                with(Rect()) {
                    swipeView.getHitRect(this)

                    if (contains(event.x.toInt(), event.y.toInt())) {
                        swiping = true
                    }
                }
                downY = event.y
                return true
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                // A release after a touch that began outside the view does nothing.
                if (!swiping) return true

                swiping = false

                val translationY = when {
                    // Example: with a 200 px limit, -250 sends the view to minus the touched
                    // view's height, while -150 returns it to 0.
                    swipeView.translationY < -translationLimit -> -v.height.toFloat()
                    swipeView.translationY > translationLimit -> v.height.toFloat()
                    else -> 0f
                }

                // Если это dismiss и анимация не нужна - то сразу onDismiss без анимации.
                if (translationY != 0f && !shouldAnimateDismiss()) onDismiss() else animateTranslationY(translationY)

                return true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!swiping) return true

                val translationY = event.y - downY
                swipeView.translationY = translationY
                onSwipeViewMove(translationY, translationLimit)
                return true
            }
            else -> return false
        }
    }
}
