/*
 * Exposes the set of level ids that a route passes through on a map. It offers both a current
 * snapshot and a channel for updates, and both are read from a native object.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

@Suppress("unused")
class IndoorRouteLevelsGetter(nativePointer: Long) : NativeObject(nativePointer) {

    /**
     * Builds the native object for the given map and wraps the returned pointer.
     */
    constructor(map: Map) : this(_constructor(map))

    /**
     * Route level ids channel
     */
    val levelIdsChannel: StatefulChannel<Set<LevelId>>
        get() = _levelIdsChannel()

    /**
     * Route level ids
     */
    val levelIds: Set<LevelId>
        get() = _levelIds()

    /**
     * Both accessors are native calls, so each property read goes to the native side.
     */
    external private fun _levelIdsChannel(): StatefulChannel<Set<LevelId>>
    external private fun _levelIds(): Set<LevelId>

    companion object {
        @JvmStatic
        external private fun _constructor(map: Map): Long
    }
}
