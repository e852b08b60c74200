package ru.alneria.sdk.routing

/** Exit sign table.
 */
public data class RouteExitSignTable(
    /** Background color.
     */
    val backgroundColor: RouteExitSignTableColor = RouteExitSignTableColor.UNDEFINED,

    /** Text.
     */
    val text: String,
) {
    /**
     * Only text must be given; backgroundColor falls back to UNDEFINED when omitted.
     */
    public companion object
}
