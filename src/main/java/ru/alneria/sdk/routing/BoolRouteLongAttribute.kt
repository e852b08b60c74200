/*
 * Wraps a native handle for a boolean-valued route attribute, read as entries at route points;
 * each query calls external native code, and properties forward to private native getters.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

public class BoolRouteLongAttribute(pointer: Long) : NativeObject(pointer) {

public external fun entry(point: RoutePoint): BoolRouteLongEntry

public external fun entries(from: RoutePoint, to: RoutePoint): List<BoolRouteLongEntry>

/**
 * Recomputed by native code on every read; nothing is cached here.
 */
public val entries: List<BoolRouteLongEntry>
get() {
return _entries()
}
private external fun _entries(): List<BoolRouteLongEntry>

public val first: BoolRouteLongEntry
get() {
return _first()
}
private external fun _first(): BoolRouteLongEntry

public val last: BoolRouteLongEntry
get() {
return _last()
}
private external fun _last(): BoolRouteLongEntry

public val size: Long
get() {
return _size()
}
private external fun _size(): Long

public val isEmpty: Boolean
get() {
return _isEmpty()
}
private external fun _isEmpty(): Boolean
public companion object {

}
}
