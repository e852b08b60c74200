/*
 * Produces randomized values for particles from a config and a scale. One shared Random serves
 * every draw, and the time and spawn accumulators start at zero.
 */
package emitter

import android.graphics.Rect
import app.common.HorizontalDragCancel
import app.nav.CommonUtils
import confetti.FixedSize
import confetti.RangeValue
import confetti.RelativeSize
import confetti.ScaleRange
import java.util.Random

class ParticleEmitter(val config: ParticleConfig, val scale: Float) {

    var timeAccumulator = 0f
    var spawnRemainder = 0f
    val random = Random()

    /**
     * Fixed sizes are copied. Relative sizes multiply the rect's dimensions, so a width fraction
     * of 0.5 on a 200‑px rect gives 100. Ranges resolve both ends recursively and combine them
     * with a separate random fraction for width and for height.
     */
    fun resolveSize(size: HorizontalDragCancel, rect: Rect): FixedSize {
        return when (size) {
            is FixedSize -> FixedSize(size.width, size.height)
            is RelativeSize -> FixedSize(
                rect.width() * size.width.toFloat(),
                rect.height() * size.height.toFloat()
            )
            is RangeValue -> {
                val min = resolveSize(size.min, rect)
                val max = resolveSize(size.max, rect)
                FixedSize(
                    CommonUtils.scaleAndOffset(max.width, min.width, random.nextFloat(), min.width),
                    CommonUtils.scaleAndOffset(max.height, min.height, random.nextFloat(), min.height)
                )
            }
        }
    }

    fun nextRandomScale(range: ScaleRange): Float {
        // nextFloat lies in [0,1), so the result lies in [0.5,1.5). For example, 0.25 gives 1 +
        // (−0.5 × 0.5) = 0.75.
        return 1f + (random.nextFloat() * 2f - 1f) * 0.5f
    }
}
