package ru.alneria.sdk.navigation

import ru.alneria.sdk.map.CameraBehaviour
import ru.alneria.sdk.map.CameraPositionPoint
import ru.alneria.sdk.map.MyLocationMapObjectSource

/**
 * Состояние карты, которое будет использовано после прекращения навигации.
 */
internal data class MapNavigationState(
    val prevPositionPoint: CameraPositionPoint,
    val prevCameraBehaviour: CameraBehaviour,
    var prevMyLocationMapObjectSource: MyLocationMapObjectSource? = null
)
