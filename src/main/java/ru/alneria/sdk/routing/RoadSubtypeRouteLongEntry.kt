/*
 * Holds a road subtype with its route point and length.
 */
package ru.alneria.sdk.routing

public data class RoadSubtypeRouteLongEntry(
  public val point: RoutePoint,

  public val length: RouteDistance,

  public val value: RoadSubtype,
) {
  public companion object
}
