/*
 * Wraps a native list of road-type entries along a route, read whole, at one point or between two
 * points. The properties keep no backing field, so every read goes to native code again.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

public class RoadTypeRouteLongAttribute(ptr: Long) : NativeObject(ptr) {
  /**
   * May return null, so callers must check the result first.
   */
  public external fun entry(point: RoutePoint): RoadTypeRouteLongEntry?

  public external fun entries(
    from: RoutePoint,
    to: RoutePoint,
  ): List<RoadTypeRouteLongEntry>

  public val entries: List<RoadTypeRouteLongEntry>
    get() = _entries()

  public val first: RoadTypeRouteLongEntry?
    get() = _first()

  public val last: RoadTypeRouteLongEntry?
    get() = _last()

  public val size: Long
    get() = _size()

  public fun isEmpty(): Boolean = _isEmpty()

  private external fun _entries(): List<RoadTypeRouteLongEntry>

  private external fun _first(): RoadTypeRouteLongEntry?

  private external fun _isEmpty(): Boolean

  private external fun _last(): RoadTypeRouteLongEntry?

  private external fun _size(): Long

  public companion object
}
