package ru.alneria.sdk.map

/** Ограничения программного масштаба камеры */
public data class CameraZoomRestrictions(
    val minZoom: Zoom = Zoom(0f),
    val maxZoom: Zoom = Zoom(20f)
)
