package ru.alneria.sdk.map

/** Отступы видимой области камеры от краёв, в пикселях */
public data class Padding(
    val left: Int = 0,
    val top: Int = 0,
    val right: Int = 0,
    val bottom: Int = 0
) {
    public companion object
}
