package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/** Позиция камеры: точка, масштаб, наклон и поворот */
public data class CameraPosition(
    val point: GeoPoint,
    val zoom: Zoom = Zoom(0f),
    val tilt: Tilt = Tilt(0f),
    val bearing: Bearing = Bearing(0.0)
) {
    public companion object
}
