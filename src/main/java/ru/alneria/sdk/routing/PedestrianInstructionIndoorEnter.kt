/*
 * Records the level being entered indoors, falling back to a default-built LevelId when none is
 * passed.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.LevelId

data class PedestrianInstructionIndoorEnter(
    val levelId: LevelId = LevelId()
) {
    companion object
}
