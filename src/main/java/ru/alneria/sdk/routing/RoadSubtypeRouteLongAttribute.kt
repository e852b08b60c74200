/*
 * Wraps a native list of road-subtype entries along a route, read whole, at a single point or
 * between two points. No property keeps a backing field, so every read calls native code again.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

public class RoadSubtypeRouteLongAttribute(ptr: Long) : NativeObject(ptr) {
  /**
   * The result is nullable, so callers must handle the case where nothing comes back.
   */
  public external fun entry(point: RoutePoint): RoadSubtypeRouteLongEntry?

  public external fun entries(
    from: RoutePoint,
    to: RoutePoint,
  ): List<RoadSubtypeRouteLongEntry>

  public val entries: List<RoadSubtypeRouteLongEntry>
    get() = _entries()

  public val first: RoadSubtypeRouteLongEntry?
    get() = _first()

  public val last: RoadSubtypeRouteLongEntry?
    get() = _last()

  public val size: Long
    get() = _size()

  public fun isEmpty(): Boolean = _isEmpty()

  private external fun _entries(): List<RoadSubtypeRouteLongEntry>

  private external fun _first(): RoadSubtypeRouteLongEntry?

  private external fun _isEmpty(): Boolean

  private external fun _last(): RoadSubtypeRouteLongEntry?

  private external fun _size(): Long

  public companion object
}
