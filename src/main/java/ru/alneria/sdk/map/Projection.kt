package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.GeoPoint

/** Проекция камеры: перевод между точками экрана и карты */
public class Projection internal constructor(handle: Long) : NativeObject(handle) {
    /** Точка карты под точкой экрана, или null, если под ней нет карты */
    public external fun screenToMap(point: ScreenPoint): GeoPoint?

    /** Точка экрана над точкой карты, или null, если она не видна */
    public external fun mapToScreen(point: GeoPoint): ScreenPoint?

    public companion object
}
