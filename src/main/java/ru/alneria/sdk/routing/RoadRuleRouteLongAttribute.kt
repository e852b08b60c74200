/*
 * Wraps a native list of road-rule entries laid along a route, read whole, at one point or between
 * two points. The properties have no backing field, so every read crosses into native code again.
 */
package ru.alneria.sdk.routing

import ru.alneria.sdk.NativeObject

public class RoadRuleRouteLongAttribute(ptr: Long) : NativeObject(ptr) {
  /**
   * May return null, so callers must check the result before using it.
   */
  public external fun entry(point: RoutePoint): RoadRuleRouteLongEntry?

  public external fun entries(
    from: RoutePoint,
    to: RoutePoint,
  ): List<RoadRuleRouteLongEntry>

  public val entries: List<RoadRuleRouteLongEntry>
    get() = _entries()

  public val first: RoadRuleRouteLongEntry?
    get() = _first()

  public val last: RoadRuleRouteLongEntry?
    get() = _last()

  public val size: Long
    get() = _size()

  public fun isEmpty(): Boolean = _isEmpty()

  private external fun _entries(): List<RoadRuleRouteLongEntry>

  private external fun _first(): RoadRuleRouteLongEntry?

  private external fun _isEmpty(): Boolean

  private external fun _last(): RoadRuleRouteLongEntry?

  private external fun _size(): Long

  public companion object
}
