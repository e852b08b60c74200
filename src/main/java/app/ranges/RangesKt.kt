package app.ranges

/** Clamp this value into the non-negative range `0..max` (0 if below, max if above). */
@JvmName("clampNonNegative")
fun Int.coerceInNonNegative(max: Int): Int = coerceInIntRange(0, max)

/**
 * Rejects an inverted range before clamping, so the `when` below never sees min greater than max.
 */
private fun Int.coerceInIntRange(min: Int, max: Int): Int {
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}

/** Clamp this value into [range]; throws for an empty range. */
@JvmName("coerceInIntRange")
fun Int.coerceIn(range: IntRange): Int {
    if (range.isEmpty()) throw IllegalArgumentException("Cannot coerce value to an empty range: ${range}.")
    // The emptiness check runs first so an empty range throws with its own message. The bounds are
    // then passed to the standard `coerceIn(min, max)`.
    return this.coerceIn(range.start, range.endInclusive)
}

/** Clamp this value into the range `min..max`; throws for an empty range. */
@JvmName("coerceInLongRange")
fun Long.coerceInRange(min: Long, max: Long): Long {
    // Same rule as the Int version. For example, 5L clamped to 0..3 gives 3, and -2L gives 0.
    if (min > max) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $max is less than minimum $min.")
    return when {
        this < min -> min
        this > max -> max
        else -> this
    }
}

/** Step this range by [step]; [step] must be positive and keeps the range's direction. */
@JvmName("withStep")
infix fun IntRange.stepBy(step: Int): IntProgression {
    // A zero or negative step is rejected. For example, (1..10) stepBy 3 yields 1, 4, 7, 10.
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    return IntProgression.fromClosedRange(start, endInclusive, if (this.step <= 0) -step else step)
}

/** Inclusive range `start..endExclusive-1` that guards against `Int.MIN_VALUE` overflow. */
@JvmName("rangeUntil")
infix fun Int.rangeUntil(endExclusive: Int): IntRange =
    if (endExclusive <= Int.MIN_VALUE) IntRange.EMPTY else this..(endExclusive - 1)
