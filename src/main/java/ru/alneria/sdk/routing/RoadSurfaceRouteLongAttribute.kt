/*
 * Wraps a native list of road-surface entries along a route, available whole, at one point or over
 * a point range. Each property getter calls its private native counterpart on every read and
 * stores nothing.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

public class RoadSurfaceRouteLongAttribute(ptr: Long) : NativeObject(ptr) {
  /**
   * Nullable result, so every caller must cope with a missing entry.
   */
  public external fun entry(point: RoutePoint): RoadSurfaceRouteLongEntry?

  public external fun entries(
    from: RoutePoint,
    to: RoutePoint,
  ): List<RoadSurfaceRouteLongEntry>

  public val entries: List<RoadSurfaceRouteLongEntry>
    get() = _entries()

  public val first: RoadSurfaceRouteLongEntry?
    get() = _first()

  public val last: RoadSurfaceRouteLongEntry?
    get() = _last()

  public val size: Long
    get() = _size()

  public fun isEmpty(): Boolean = _isEmpty()

  private external fun _entries(): List<RoadSurfaceRouteLongEntry>

  private external fun _first(): RoadSurfaceRouteLongEntry?

  private external fun _isEmpty(): Boolean

  private external fun _last(): RoadSurfaceRouteLongEntry?

  private external fun _size(): Long

  public companion object
}
