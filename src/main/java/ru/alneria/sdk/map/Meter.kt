package ru.alneria.sdk.map

/** Расстояние в метрах */
public data class Meter(val value: Float = 0f) {
    public companion object
}
