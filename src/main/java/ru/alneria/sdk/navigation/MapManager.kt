package ru.alneria.sdk.navigation

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.map.Map

/**
 * Контроллер карты с обобщёнными настройками, применяемыми к текущему контексту карты
 */
public class MapManager internal constructor(handle: Long) : NativeObject(handle) {
    /**
     * Empty companion lets extension functions be declared on MapManager.Companion.
     */
    public companion object
    /**
    * Добавление основной карты
    */
    public external fun addMap(map: Map)
    /**
    * Удаление основной карты
    */
    public external fun removeMap(map: Map)
}
