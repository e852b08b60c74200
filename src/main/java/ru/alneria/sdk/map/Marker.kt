/*
 * Wraps native map objects that live behind Long handles. A Marker is built by passing
 * MarkerOptions to the native _constructor, and the handle it returns goes to the superclass. Its
 * properties read and write native state on each access. MapObjectManager is built for a Map and
 * is given MapObjects to show, and SimpleClusterObject reports the members of a cluster.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

/** Параметры метки на карте */
public data class MarkerOptions(
    val position: GeoPointWithElevation,
    val icon: Image? = null,
    val anchor: Anchor = Anchor(),
    val text: String? = null,
    val userData: Any? = null,
    val zIndex: ZIndex = ZIndex(0),
    val animatedAppearance: Boolean = true
) {
    public companion object
}

/** Метка: иконка с подписью в точке карты */
public class Marker internal constructor(handle: Long) : GeometryMapObject(handle) {
    /**
     * The native side creates the marker from the options and returns the handle that the internal
     * constructor keeps.
     */
    public constructor(options: MarkerOptions) : this(_constructor(options))

    /**
     * These properties have no backing field, so each get and set calls into native code.
     */
    public var position: GeoPointWithElevation
        get() = _position()
        set(value) = _setPosition(value)

    public var icon: Image?
        get() = _icon()
        set(value) = _setIcon(value)

    public var zIndex: ZIndex
        get() = _zIndex()
        set(value) = _setZIndex(value)

    private external fun _position(): GeoPointWithElevation
    private external fun _setPosition(value: GeoPointWithElevation)
    private external fun _icon(): Image?
    private external fun _setIcon(value: Image?)
    private external fun _zIndex(): ZIndex
    private external fun _setZIndex(value: ZIndex)

    public companion object {
        // JvmStatic makes this a static method for native code, because it runs before any
        // instance exists.
        @JvmStatic
        private external fun _constructor(options: MarkerOptions): Long
    }
}

/** Кластер объектов, собранный [MapObjectManager] */
public class SimpleClusterObject internal constructor(handle: Long) : MapObject(handle) {
    public val objects: List<MapObject>
        get() = _objects()

    public val objectCount: Int
        get() = _objectCount()

    private external fun _objects(): List<MapObject>
    private external fun _objectCount(): Int
}

/** Показывает на карте добавленные объекты */
public class MapObjectManager internal constructor(handle: Long) : ru.alneria.sdk.NativeObject(handle) {
    /**
     * The manager is bound to the map it is built for.
     */
    public constructor(map: Map) : this(_constructor(map))

    public external fun addObject(item: MapObject)
    public external fun addObjects(objects: List<MapObject>)
    public external fun removeAll()

    public companion object {
        @JvmStatic
        private external fun _constructor(map: Map): Long
    }
}
