package ru.alneria.sdk.map

import ru.alneria.sdk.geometry.GeoPointWithElevation

/**
 * Rendered map objects result.
 */
public data class RenderedObjectInfo(
    /**
     * Point of input with transformed coordinates.
     */
    val closestViewportPoint: ScreenPoint,
    /**
     * Point of input with transformed coordinates.
     */
    val closestMapPoint: GeoPointWithElevation,
    /**
     * Rendered map object.
     */
    val item: RenderedObject,
) {
    /**
     * The empty companion object lets callers attach extension functions to the type name itself.
     */
    public companion object
}
