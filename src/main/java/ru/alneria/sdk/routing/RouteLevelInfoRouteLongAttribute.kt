package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

/**
 * Wraps a native object by pointer; the internal constructor keeps creation inside this module.
 * Every property read below calls native code again, with no caching here.
 */
public class RouteLevelInfoRouteLongAttribute internal constructor(nativePointer: Long) :
    NativeObject(nativePointer) {
    /** Returns [RouteLevelInfoRouteLongEntry] entries for the given range of route points.
     */
    public external fun entries(routePointFrom: RoutePoint, routePointTo: RoutePoint): List<RouteLevelInfoRouteLongEntry>

    /** Returns [RouteLevelInfoRouteLongEntry] entry containing routePoint.
     */
    public external fun entry(routePoint: RoutePoint): RouteLevelInfoRouteLongEntry?

    /** All the contained [RouteLevelInfoRouteLongEntry] entries.
     */
    public val entries: List<RouteLevelInfoRouteLongEntry>
        get() = _entries()

    /** Returns the first [RouteLevelInfoRouteLongEntry] value of the attribute or `null` if `this` attribute is empty.
     */
    public val first: RouteLevelInfoRouteLongEntry?
        get() = _first()

    /** Returns the last [RouteLevelInfoRouteLongEntry] value of the attribute or `null` if `this` attribute is empty.
     */
    public val last: RouteLevelInfoRouteLongEntry?
        get() = _last()

    /** Returns the number of entries in `this` attribute.
     */
    public val size: Long
        get() = _size()

    /** Returns `true` if `this` attribute is empty.
     */
    public val isEmpty: Boolean
        get() = _isEmpty()

    /**
     * Native backing for the properties above; renaming any of them breaks JNI binding at runtime.
     */
    private external fun _entries(): List<RouteLevelInfoRouteLongEntry>

    private external fun _first(): RouteLevelInfoRouteLongEntry?

    private external fun _last(): RouteLevelInfoRouteLongEntry?

    private external fun _size(): Long

    private external fun _isEmpty(): Boolean

    public companion object
}
