package ru.alneria.sdk.map

/**
 * Built-in map two finger "rotate" and "rotate sensitive zoom" gesture parameters
 */
public data class RotationSettings(
    /**
     * Angle threshold for "rotate" gesture.
     */
    public val angleDiffDeg: Float,
    /**
     * Distance threshold for "rotate" gesture.
     */
    public val distanceDiffMm: Float,
    /**
     * Ratio between angle thresholds of "rotate" and 'rotate in "rotate sensitive zoom" gesture.
     */
    public val angleDiffInScalingDeg: Float,
    /**
     * Ratio between distance thresholds of "rotate" and 'rotate in "rotate sensitive zoom" gesture.
     */
    public val distanceDiffInScalingMm: Float,
) {
    /**
     * As a data class, equality and copy cover all four float thresholds. The empty companion
     * allows extensions on the type name.
     */
    public companion object
}
