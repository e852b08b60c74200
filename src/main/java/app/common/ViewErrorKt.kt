package app.common

import android.animation.ObjectAnimator
import android.view.View

/** Shakes the view sideways, to point at a field that must be filled. */
fun View.highlightError() {
    ObjectAnimator.ofFloat(this, View.TRANSLATION_X, 0f, 16f, -16f, 8f, -8f, 0f).setDuration(400).start()
}
