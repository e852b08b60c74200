/*
 * Describes an obstacle; ObstacleInfo() gives type OTHER with UNLIMITED pass limitation.
 */
package ru.alneria.sdk.routing

data class ObstacleInfo(val type: Obstacle = Obstacle.OTHER, val limitation: ObstaclePassLimitation = ObstaclePassLimitation.UNLIMITED) {

    companion object
}
