/*
 * Fades a view in and out whenever the visible property changes, using a four-state machine plus
 * the time of the last state change. Each change of visible calls updateAnimation. It either lets
 * a fade that has already started finish, cancels one still waiting out its start delay, or starts
 * a new ViewPropertyAnimator. Each fade's end action records the final state and calls
 * updateAnimation again, so a value set during a fade is applied once that fade ends.
 */
package ru.alneria.sdk.ui

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.alneria.sdk.Duration
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.max
import ru.alneria.sdk.milliseconds

/**
 * Анимирует плавное появление и исчезновение [view].
 *
 * Управление показом/скрытием происходит через [visible]: при каждой смене значения запускается
 * анимация плавного появления или исчезновения view.
 *
 * По умолчанию длительность анимации 300ms, а задержка скрытия 100ms.
 */
class FadeAnimator(
    private val view: View,
    private val animationDuration: Duration = 300.milliseconds,
    private val showDelay: Duration = Duration.ZERO,
    private val hideDelay: Duration = 100.milliseconds,
    private val minVisibleDuration: Duration = Duration.ZERO,
) {

    /**
     * The animation states cover both the wait for the start delay and the running fade itself.
     */
    enum class State {
        VISIBLE,
        INVISIBLE,
        SHOW_ANIMATION,
        HIDE_ANIMATION,
    }

    /**
     * The starting state is taken from the view's current visibility, with no fade.
     */
    private var state = if (view.isVisible) State.VISIBLE else State.INVISIBLE

    private var stateChangeTimePoint = TimePoint.now()

    /**
     * This is the time spent in the current state, clamped so it is never negative.
     */
    private val currentStateDuration: Duration get() = max(Duration.ZERO, TimePoint.now() - stateChangeTimePoint)

    private var animator: ViewPropertyAnimator? = null

    /** Задает видимость анимируемого view.
     * При смене значения запускает анимацию появления или исчезновения.
     */
    var visible: Boolean = (state == State.VISIBLE)
        set(value) {
            // Repeated assignments of the same value are ignored, so they do not restart a fade.
            if (field == value) return

            field = value
            updateAnimation()
        }

    private fun setState(newState: State) {
        if (state == newState) return

        stateChangeTimePoint = TimePoint.now()
        state = newState
    }

    private fun updateAnimation() {
        // Анимация уже идет после задержки: ждем ее завершения
        if ((state == State.SHOW_ANIMATION) && (currentStateDuration > showDelay)) return
        if ((state == State.HIDE_ANIMATION) && (currentStateDuration > hideDelay)) return

        // Here any animator is still in its start delay; cancelling it also stops its end action
        // from running.
        animator?.cancel()
        animator = null

        val isVisibleStateOrAnimating = (state == State.VISIBLE) || (state == State.SHOW_ANIMATION)
        // If the state already points the requested way, nothing is started.
        if (isVisibleStateOrAnimating == visible) return

        when {
            visible -> {
                when (state) {
                    // A hide that has not begun fading is dropped, and the view goes straight back
                    // to VISIBLE.
                    State.HIDE_ANIMATION -> {
                        setState(State.VISIBLE)
                    }

                    else -> {
                        // The view starts fully transparent so the fade to alpha 1 starts from
                        // nothing.
                        view.alpha = 0F
                        view.isVisible = true

                        setState(State.SHOW_ANIMATION)
                        animator = view.animate()
                            .setDuration(animationDuration.inMilliseconds)
                            .alpha(1F)
                            .setStartDelay(showDelay.inMilliseconds)
                            .withEndAction {
                                // Показ завершен
                                animator = null
                                setState(State.VISIBLE)
                                updateAnimation()
                            }
                            .also { it.start() }
                    }
                }
            }

            else -> {
                when (state) {
                    State.SHOW_ANIMATION -> {
                        // A show still in its delay is dropped without fading; the state becomes
                        // INVISIBLE directly.
                        setState(State.INVISIBLE)
                    }

                    else -> {
                        // The wait keeps the view shown for at least minVisibleDuration. For
                        // example, with a minimum of 500ms, 200ms already visible and a hideDelay
                        // of 100ms, the wait is max(300, 100) = 300ms.
                        val delay = max(minVisibleDuration - currentStateDuration, hideDelay)

                        setState(State.HIDE_ANIMATION)
                        animator = view.animate()
                            .setDuration(animationDuration.inMilliseconds)
                            .alpha(0F)
                            .setStartDelay(delay.inMilliseconds)
                            .withEndAction {
                                // Скрытие завершено
                                animator = null
                                setState(State.INVISIBLE)
                                // INVISIBLE rather than GONE, so the view keeps its layout space.
                                view.isInvisible = true
                                updateAnimation()
                            }
                            .also { it.start() }
                    }
                }
            }
        }
    }
}
