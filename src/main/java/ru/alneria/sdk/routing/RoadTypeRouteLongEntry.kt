/*
 * Holds a road type with its route point and length.
 */
package ru.alneria.sdk.routing

public data class RoadTypeRouteLongEntry(
  public val point: RoutePoint,

  public val length: RouteDistance,

  public val value: RoadType,
) {
  public companion object
}
