/*
 * Wraps a native indoor control model that is reached through a pointer. Every property forwards
 * to an external function, so reads and writes go straight to native state. The two channels let a
 * view follow the level names and the active index. The Map constructor gets a pointer from the
 * static native _constructor and passes it to the primary constructor.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.LevelId
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class IndoorControlModel(nativePointer: Long) : NativeObject(nativePointer) {
    /**
     * Available level names
     */
    val levelNames: List<String> get() = _levelNames()

    /**
     * Level names channel
     */
    val levelNamesChannel: StatefulChannel<List<String>> get() = _levelNamesChannel()

    /**
     * Current active level index
     */
    var activeLevelIndex: Long? get() = _activeLevelIndex()
        set(value) = _setActiveLevelIndex(value)

    /**
     * Current active level index channel
     */
    val activeLevelIndexChannel: StatefulChannel<Long?> get() = _activeLevelIndexChannel()

    /**
     * Levels marks
     */
    var markedLevels: Set<LevelId> get() = _markedLevels()
        set(value) = _setMarkedLevels(value)

    /**
     * Creates the model for the given [map].
     */
    constructor(map: Map) : this(_constructor(map)) {

    }

    external private fun _levelNames(): List<String>
    external private fun _levelNamesChannel(): StatefulChannel<List<String>>
    /**
     * A null result means no level is active.
     */
    external private fun _activeLevelIndex(): Long?
    external private fun _setActiveLevelIndex(value: Long?)
    external private fun _activeLevelIndexChannel(): StatefulChannel<Long?>
    external private fun _markedLevels(): Set<LevelId>
    external private fun _setMarkedLevels(value: Set<LevelId>)

    /**
     * levelIndex is a position in levelNames, which IndoorControl derives from the reversed row
     * order.
     */
    external fun isLevelMarked(levelIndex: Long): Boolean

    companion object {
        @JvmStatic
        external private fun _constructor(map: Map): Long
    }
}
