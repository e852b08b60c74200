package ru.alneria.sdk.routing

/** Additional information about the maneuver.
 */
public data class RouteInstruction(
    /** Road name on which maneuver performed.
     */
    val roadName: String,

    /** [RouteDistance] from start of the route.
     */
    val range: RouteDistance,

    /** Additional information about the maneuver
     */
    val extraInstructionInfo: ExtraInstructionInfo,
) {
    /**
     * All three fields are required; the empty companion exists for extension functions.
     */
    public companion object
}
