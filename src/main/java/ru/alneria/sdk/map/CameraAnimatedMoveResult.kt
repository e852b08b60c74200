package ru.alneria.sdk.map

/** Итог анимированного перемещения камеры */
public enum class CameraAnimatedMoveResult {
    FINISHED,
    INTERRUPTED
}

/** Тип анимации перемещения камеры */
public enum class CameraAnimationType {
    DEFAULT,
    LINEAR,
    SHOW_BOTH_POSITIONS
}
