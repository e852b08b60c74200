/*
 * Holds a road rule with its route point and length.
 */
package ru.alneria.sdk.routing

public data class RoadRuleRouteLongEntry(
  public val point: RoutePoint,

  public val length: RouteDistance,

  public val value: RoadRule,
) {
  public companion object
}
