package ru.alneria.sdk.routing

/** Entries of the [RouteExitSignRouteAttribute]
 */
public data class RouteExitSignRouteEntry(
    /** [RoutePoint] beginning of the range of the attribute value.
     */
    val point: RoutePoint,

    /** [RouteExitSign] value of the attribute.
     */
    val value: RouteExitSign,
) {
    /**
     * Empty companion object lets callers declare extension functions on
     * RouteExitSignRouteEntry.Companion.
     */
    public companion object
}
