/*
 * Holds a road surface with its route point and length.
 */
package ru.alneria.sdk.routing

public data class RoadSurfaceRouteLongEntry(
  public val point: RoutePoint,

  public val length: RouteDistance,

  public val value: RoadSurface,
) {
  public companion object
}
