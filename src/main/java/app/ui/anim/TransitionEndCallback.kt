/*
 * Adapts one function to Transition.TransitionListener and calls it only on transition end. Start,
 * cancel, pause and resume do nothing, so a cancelled transition never runs it.
 */
package app.ui.anim

import androidx.transition.Transition

internal class TransitionEndCallback(
    private val onEnd: (Transition) -> Unit,
) : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) = Unit
    override fun onTransitionEnd(transition: Transition) = onEnd(transition)
    override fun onTransitionCancel(transition: Transition) = Unit
    override fun onTransitionPause(transition: Transition) = Unit
    override fun onTransitionResume(transition: Transition) = Unit
}
