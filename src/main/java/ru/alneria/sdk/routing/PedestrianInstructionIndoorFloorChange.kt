/*
 * Describes an indoor level change by its kind and its start and end level ids, with UNDEFINED and
 * default LevelId values when omitted.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.LevelId

data class PedestrianInstructionIndoorFloorChange(
    val type: PedestrianInstructionIndoorFloorChangeType = PedestrianInstructionIndoorFloorChangeType.UNDEFINED,
    val beginId: LevelId = LevelId(),
    val endId: LevelId = LevelId()
) {
    companion object
}
