/*
 * Wraps a native indoor building handle, and each property calls a private external function on
 * every access, so no value is cached on the Kotlin side. Writing activeLevelIndex forwards the
 * new value to native code, while activeLevelIndexChannel exposes the same index as a
 * StatefulChannel for observers.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.DgisObjectId
import ru.alneria.sdk.LevelInfo
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

public class IndoorBuilding(
    handle: Long
) : NativeObject(handle) {
    public val id: DgisObjectId
        get() = _id()

    public val levels: List<LevelInfo>
        get() = _levels()

    public val defaultLevelIndex: Long
        get() = _defaultLevelIndex()

    public val activeLevelIndexChannel: StatefulChannel<Long>
        get() = _activeLevelIndexChannel()

    public var activeLevelIndex: Long
        get() = _activeLevelIndex()
        set(value) = _setActiveLevelIndex(value)

    private external fun _activeLevelIndex(): Long

    private external fun _activeLevelIndexChannel(): StatefulChannel<Long>

    private external fun _defaultLevelIndex(): Long

    private external fun _id(): DgisObjectId

    private external fun _levels(): List<LevelInfo>

    private external fun _setActiveLevelIndex(value: Long)

    public companion object
}
