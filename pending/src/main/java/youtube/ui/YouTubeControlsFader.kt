/*
 * Fades targetView between alpha 0 and 1 in response to state changes received through l, the only
 * callback here with a body. fadeTo runs a 300 ms animation with a FadeAnimatorListener. hideTask
 * is posted 3000 ms ahead when the state is PLAYING, or when a fade-in happens while canAutoHide
 * is set.
 */
package youtube.ui

import android.view.View
import g5.c_2
import app.measurement.tasks.TaskRunnable

class YouTubeControlsFader(val targetView: View) : c_2 {
    val hideTask = TaskRunnable(this, 17)
    var visible = true
    var playing = false
    var canAutoHide = false
    fun fadeTo(alpha: Float) {
        // Nothing fades until l has set playing, so states that arrive before any of ordinals 3, 4
        // or 6 have no visible effect.
        if (!playing) return
        visible = !(alpha == 0f)
        // handler is null while the view is detached, and then no task is posted or removed.
        val handler = targetView.handler
        if (alpha == 1f && canAutoHide) {
            handler?.postDelayed(hideTask, 3000)
        } else {
            handler?.removeCallbacks(hideTask)
        }
        targetView.animate().alpha(alpha)
                .setDuration(300)
                .setListener(FadeAnimatorListener(this, alpha))
                .start()
    }

    override fun i(youTubePlayer: f5.e) = Unit

    override fun j(youTubePlayer: f5.e, error: f5.c_2) = Unit

    override fun l(youTubePlayer: f5.e, state: f5.d) {
        // Branches go by the ordinal of the player state.
        when (state.ordinal) {
            2 -> {
                canAutoHide = false
            }
            3 -> {
                canAutoHide = true
            }
            4 -> {
                canAutoHide = false
            }
        }
        when (state.ordinal) {
            0 -> fadeTo(1f)
            1, 5 -> {
                // The fade runs before playing is cleared, so it still takes effect when the
                // player had been playing.
                fadeTo(1f)
                playing = false
            }
            2 -> fadeTo(1f)
            3, 4, 6 -> {
                playing = true
                val handler = targetView.handler
                if (state == f5.d.PLAYING) {
                    handler?.postDelayed(hideTask, 3000)
                } else {
                    handler?.removeCallbacks(hideTask)
                }
            }
        }
    }

    override fun k(youTubePlayer: f5.e, videoId: String) = Unit

    override fun e(youTubePlayer: f5.e, second: Float) = Unit

    override fun f(youTubePlayer: f5.e, duration: Float) = Unit

    override fun b(youTubePlayer: f5.e) = Unit

    override fun a(youTubePlayer: f5.e, loadedFraction: Float) = Unit
    override fun g(youTubePlayer: f5.e, playbackQuality: f5.a_2) = Unit

    override fun h(youTubePlayer: f5.e, playbackRate: f5.b) = Unit
}
