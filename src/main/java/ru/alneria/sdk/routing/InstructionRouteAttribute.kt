/*
 * Wraps a natively held route attribute whose entries pair a RoutePoint with a RouteInstruction.
 * The handle goes to NativeObject, and every member reads through external functions, so no data
 * is kept on the Kotlin side.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

class InstructionRouteAttribute(handle: Long) : NativeObject(handle) {
    val size: Long
        get() = _size()

    val isEmpty: Boolean
        get() = _isEmpty()

    external fun entries(from: RoutePoint, to: RoutePoint): List<InstructionRouteEntry>

    external fun findNearForward(point: RoutePoint): InstructionRouteEntry

    external fun findNearBackward(point: RoutePoint): InstructionRouteEntry

    /**
     * Each read makes a new native call, so hold the result in a local rather than reading it in a
     * loop.
     */
    val entries: List<InstructionRouteEntry>
        get() = _entries()

    val first: InstructionRouteEntry
        get() = _first()

    val last: InstructionRouteEntry
        get() = _last()

    private external fun _entries(): List<InstructionRouteEntry>

    private external fun _first(): InstructionRouteEntry

    private external fun _isEmpty(): Boolean

    private external fun _last(): InstructionRouteEntry

    private external fun _size(): Long

    companion object
}
