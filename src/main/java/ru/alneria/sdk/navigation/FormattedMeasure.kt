package ru.alneria.sdk.navigation

/**
 * Holds an already formatted value and its unit as separate strings.
 */
public data class FormattedMeasure(
    /**
     * Formatted value.
     */
    public val value: String,
    /**
     * Measure unit.
     */
    public val unit: String
)
