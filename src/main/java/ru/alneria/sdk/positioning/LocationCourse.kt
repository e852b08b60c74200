package ru.alneria.sdk.positioning

import ru.alneria.sdk.coordinates.Bearing

/**
 * Course of the position
 *
 * @property value turn value
 * @property accuracy accuracy of the [value]
 */
public data class LocationCourse @JvmOverloads public constructor(
    public val value: Bearing,
    public val accuracy: Bearing?,
) {
    /**
     * The empty companion object allows extensions on LocationCourse.Companion.
     */
    public companion object
}
