package ru.alneria.sdk.map

/** Точка позиции камеры в долях размера области камеры, от 0 до 1 по каждой оси */
public data class CameraPositionPoint(
    val x: Float = 0.5f,
    val y: Float = 0.5f
) {
    public companion object
}
