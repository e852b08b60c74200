package app.common

import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Rounds a [Double] to the nearest whole number with the given [RoundingMode].
 */
@Suppress("unused")
inline fun Double.roundToWhole(roundingMode: RoundingMode): Double {
    // Pattern # keeps no decimals: 2.5 with HALF_EVEN becomes 2.0.
    val format = DecimalFormat("#")
    format.roundingMode = roundingMode
    return format.format(this).toDouble()
}
