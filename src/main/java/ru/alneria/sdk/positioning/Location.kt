package ru.alneria.sdk.positioning

import ru.alneria.sdk.Duration

data class Location(

    /**
     * Coordinates of position
     */
    val coordinates: LocationCoordinates,

    /**
     * Position altitude
     */
    val altitude: LocationFuzzyDouble?,

    /**
     * Position course
     */
    val course: LocationCourse?,

    /**
     * Position speed
     */
    val groundSpeed: LocationFuzzyDouble?,

    /**
     * Name of the position source
     */
    val source: String,

    /**
     * Timestamp for the position
     */
    val timestamp: Duration
) {
    /**
     * The empty companion object allows extension functions to be declared on Location.Companion.
     */
    companion object
}
