package ru.alneria.sdk.map

/** Итог анимированного перемещения камеры */
public enum class CameraAnimatedMoveResult {
    FINISHED
}

/** Тип анимации перемещения камеры */
public enum class CameraAnimationType {
    DEFAULT
}
