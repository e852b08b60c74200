package ru.alneria.sdk.positioning

/**
 * Double with accuracy
 *
 * @property value value itself
 * @property accuracy accuracy of the [value]
 */
public data class LocationFuzzyDouble @JvmOverloads public constructor(
    public val value: Double,
    public val accuracy: Double?,
) {
    /**
     * The empty companion object allows extensions on LocationFuzzyDouble.Companion.
     */
    public companion object
}
