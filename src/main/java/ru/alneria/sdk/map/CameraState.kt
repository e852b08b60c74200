package ru.alneria.sdk.map

/** Состояние камеры */
public enum class CameraState {
    /** Камера свободна */
    FREE,
    /** Камеру двигает пользователь или анимация */
    BUSY,
    /** Камера следует за позицией */
    FOLLOW_POSITION
}
