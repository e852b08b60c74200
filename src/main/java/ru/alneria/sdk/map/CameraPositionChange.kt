package ru.alneria.sdk.map

import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint

/** Изменение позиции камеры; null оставляет значение без изменений */
public data class CameraPositionChange(
    val point: GeoPoint? = null,
    val zoom: Zoom? = null,
    val tilt: Tilt? = null,
    val bearing: Bearing? = null
) {
    public companion object
}
