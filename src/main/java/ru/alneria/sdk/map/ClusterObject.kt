package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Объект кластер карты.
 *
 */
class ClusterObject internal constructor(handle: Long): MapObject(handle) {
    companion object {
    }

    /**
    *  Объект на карте.
    */
    val geometryObject: GeometryMapObject get() = _geometryObject()

    /**
     * Количество объектов в кластере.
     */
    val objectCount: Int get() = _objectCount()

    /**
    *  Список объектов на карте.
    */
    val objects: List<GeometryMapObject> get() = _objects()

    /**
    *  Координаты объекта.
    */
    val position: GeoPointWithElevation get() = _position()

    /**
     * No getter caches its result. Each read of a property makes a fresh native call, including a
     * new objects list.
     */
    private external fun _geometryObject(): GeometryMapObject

    /**
     * The count comes from its own native call, separate from objects, so it can be read without
     * building the list.
     */
    private external fun _objectCount(): Int

    private external fun _objects(): List<GeometryMapObject>

    private external fun _position(): GeoPointWithElevation

}
