/*
 * A progress segment whose front view scales horizontally from empty to full, driven by a pausable
 * animator.
 */
package garvifen

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.quarovex.saas.directions.R

class PausableProgress(context: Context) : FrameLayout(context, null, 0) {
    val frontProgress: View
    /**
     * The 8000 default skips this setter, so animator stays null until duration is assigned; each
     * assignment builds a fresh linear scaleX animator from 0 to 1.
     */
    var duration = 8000L
        set(value) {
            field = value
            animator = ObjectAnimator.ofFloat(frontProgress, "scaleX", 0f, 1f)
                    .apply { setDuration(value); interpolator = LinearInterpolator() }
        }
    var animator: ObjectAnimator? = null
    var callback: ProgressBarCallback? = null

    init {
        LayoutInflater.from(context).inflate(
                R.layout.pausable_progress, this)
        frontProgress = findViewById(R.id.front_progress)

        // A system animator scale other than 1 is reset to 1 by reflection so the bar keeps real
        // time; failures are ignored.
        val duration = Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        if (duration != 1f) {
            try {
                ValueAnimator::class.java.getMethod("setDurationScale", java.lang.Float.TYPE).invoke(null, 1.0f)
            } catch (e: Throwable) {
                // ignore
            }

        }
    }
}
