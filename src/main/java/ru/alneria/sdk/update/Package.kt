/*
 * Wraps a native package object whose pointer is held by NativeObject. Every property read goes
 * through a private external call with no caching in Kotlin, and the channels return
 * StatefulChannel for observing info and progress. Install and uninstall are native calls.
 */
package ru.alneria.sdk.update

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

/**
 * Casts of the native results to generic types cannot be checked at runtime.
 */
@Suppress("UNCHECKED_CAST")
open class Package constructor(cPtr: Long) : NativeObject(cPtr)  {
    companion object

    val id: String
        get() = _id()
    private external fun _id(): String

    val info: PackageInfo?
        get() = _info() as PackageInfo?
    private external fun _info(): PackageInfo?

    val infoChannel: StatefulChannel<PackageInfo?>
        get() = _infoChannel() as StatefulChannel<PackageInfo?>
    private external fun _infoChannel(): StatefulChannel<PackageInfo?>

    val progress: Byte
        get() = _progress()
    private external fun _progress(): Byte

    val progressChannel: StatefulChannel<Byte>
        get() = _progressChannel()
    private external fun _progressChannel(): StatefulChannel<Byte>

    /**
     * Observe progressChannel or infoChannel to follow the result.
     */
    external fun install() : Unit

    external fun uninstall() : Unit
}
