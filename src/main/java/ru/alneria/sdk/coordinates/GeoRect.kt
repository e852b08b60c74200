package ru.alneria.sdk.coordinates

/**
 * Прямоугольная зона на земле.
 *
 * @property southWestPoint - юго-западная точка
 * @property northEastPoint - северо-восточная точка
 * */
public data class GeoRect(
    /**
     * Юго-западная точка
     */
    val southWestPoint: GeoPoint,
    /**
     * Северо-восточная точка
     */
    val northEastPoint: GeoPoint
) {

    /**
     * Функция возвращает расширенную зону, которая содержит указанную точку.
     *
     * @param[point] точка, которую должна содержать текущая зона.
     * @return расширенная зона, которая содержит переданную точку
     */
    public fun expand(point: GeoPoint): GeoRect = CoordinatesGlobal.`$expand`(this, point)

    /**
     * Функция возвращает расширенную текущую зону, которая содержит переданную зону.
     *
     * @param[rect2] зона, которую должна содержать текущая зона.
     * @return расширенная зона, которая содержит переданную зону
     */
    public fun expand(rect2: GeoRect): GeoRect = CoordinatesGlobal.`$expand`(this, rect2)

    /**
     * true, если прямоугольник сжат в линию или точку.
     */
    public val isDegenerate: Boolean
        get() = CoordinatesGlobal.`$isDegenerate`(this)

    /**
     * Проверяет корректность текущей зоны.
     */
    public val isValid: Boolean
        get() = CoordinatesGlobal.`$isValid`(this)

    /**
     * Функция проверяет, содержит ли текущая зона зону, переданную в аргумент.
     *
     * @param[rect2] проверяемая зона
     * @return true, если текущая зона содержит переданную зону
     */
    public fun contains(rect2: GeoRect): Boolean = CoordinatesGlobal.`$contains`(this, rect2)

    /**
     * Функция проверяет, содержит ли текущая зона точку, переданную в аргумент.
     *
     * @param[point] проверяемая точка
     * @return true, если текущая зона содержит переданную точку
     */
    public fun contains(point: GeoPoint): Boolean = CoordinatesGlobal.`$contains`(this, point)

    /**
     * Функция проверяет, есть ли у текущей зоны общая зона с зоной, переданной в аргументе.
     *
     * @param[rect2] проверяемая зона
     * @return true, если есть общая зона
     */
    public fun intersects(rect2: GeoRect): Boolean = CoordinatesGlobal.`$intersects`(this, rect2)

    /**
     * Empty companion lets callers declare extensions on GeoRect.Companion. Every member above
     * delegates to CoordinatesGlobal on each call. The data class's equals and hashCode compare
     * only the two corner points.
     */
    public companion object
}
