package ru.alneria.sdk.routing

/** Index describing part of route. There are three types of indexes:
- full route index;
- leg index;
- maneuver index.
 */
public data class RouteIndex(
    /** Index of a route.
     */
    val value: Long = 0,
) {
    /**
     * One Long defaulting to 0 serves full-route, leg and maneuver indexes alike.
     */
    public companion object
}
