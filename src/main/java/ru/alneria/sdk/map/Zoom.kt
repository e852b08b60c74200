package ru.alneria.sdk.map

/** @param [value] Уровень приближения */
data class Zoom(val value: Float = 0f) {
    /**
     * Empty companion object gives extension functions a Zoom-level receiver to attach to.
     */
    companion object
}
