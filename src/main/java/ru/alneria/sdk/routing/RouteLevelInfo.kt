package ru.alneria.sdk.routing

import ru.alneria.sdk.LevelId

/** Information about the level where laying the route.
 */
public data class RouteLevelInfo(
    /** Id of the level where the RouteLevelInfo begins to apply. It is null if the route is laid up to the first levels.
     */
    val beginId: LevelId?,

    /** Id of the level where the RouteLevelInfo ends to apply. It is null if the route is laid to the last levels.
     */
    val endId: LevelId?,

    /** Human-readable name corresponding to the [LevelId] in the geo context.
     */
    val name: String,
) {
    /**
     * Both level ids may be null together, yet name is always required. Empty companion allows
     * extensions.
     */
    public companion object
}
