@file:JvmName("IndoorUtilsKt")

package ru.alneria.sdk.navigation

import ru.alneria.sdk.routing.ExtraInstructionInfo
import ru.alneria.sdk.routing.Route
import ru.alneria.sdk.routing.RouteLevelInfoRouteLongAttribute
import ru.alneria.sdk.routing.RoutePoint

public fun Route.isIndoor(point: RoutePoint?): Boolean {
    // use closes the levels attribute once the check is done.
    return levels.use { it.isIndoor(point) }
}

public fun RouteLevelInfoRouteLongAttribute.isIndoor(point: RoutePoint?): Boolean {
    // A null point, a missing entry or a missing begin or end id gives false.
    if (point == null) return false
    val value = this.entry(point)?.value
    return value != null && value.beginId != null && value.endId != null
}

/** Whether the instruction is one of a pedestrian's indoor ones: a floor change, an entrance, an exit. */
internal fun ExtraInstructionInfo.isIndoorInstruction(): Boolean =
    isPedestrianIndoorFloorChange() || isPedestrianIndoorEnter() || isPedestrianIndoorExit()
