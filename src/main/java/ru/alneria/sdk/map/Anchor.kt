package ru.alneria.sdk.map

/**
 * Точка привязки виджета или маркера.
 *
 * Координаты привязки вычисляются как точка в рамке маркера.
 *
 **/
public data class Anchor(
    /**
     * Относительная координата по оси X.
     **/
    val x: Float = 0.5f,
    /**
     * Относительная координата по оси Y.
     **/
    val y: Float = 0.5f,
) {
    /**
     * Declared empty so extensions can be added on Anchor.Companion.
     */
    public companion object
}
