package ru.alneria.sdk.routing

/** Route lane sign.
 */
public data class RouteLaneSign(
    /** List of route lanes.
     */
    val lanes: List<RouteLane>,

    /** Route point where the lane sign begins to show.
     */
    val signStartPoint: RoutePoint?,

    /** Route point where the lane sign changes its state.
     */
    val signPoint: RoutePoint?,

    /** Route point where the lane sign finishes to show.
     */
    val signEndPoint: RoutePoint?,
) {
    /**
     * Any of the three sign points may be null; check each before use.
     */
    public companion object
}
