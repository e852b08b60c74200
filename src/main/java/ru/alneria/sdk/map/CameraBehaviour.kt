package ru.alneria.sdk.map

/** Слежение камеры: за позицией (с поворотом и масштабом или без) и за наклоном */
public data class CameraBehaviour(
    val position: FollowPosition? = null,
    val tilt: FollowTilt = FollowTilt.OFF
) {
    public companion object
}

/** Слежение за позицией */
public data class FollowPosition(
    val bearing: FollowBearing = FollowBearing.OFF,
    val styleZoom: FollowStyleZoom = FollowStyleZoom.OFF
)

public enum class FollowBearing { OFF, ON }

public enum class FollowStyleZoom { OFF, ON }

public enum class FollowTilt { OFF, ON }

/** Новое поведение камеры */
public data class CameraBehaviourChange(
    val newBehaviour: CameraBehaviour
)
