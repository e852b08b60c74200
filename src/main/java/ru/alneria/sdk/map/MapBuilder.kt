/*
 * Fluent builder for a native map. Every setter is an external call declared to return MapBuilder,
 * so settings can be chained in one expression. createMap then turns the collected settings into a
 * Map delivered through a Future, so the result is not ready at the moment of the call.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Context
import ru.alneria.sdk.File
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize

class MapBuilder : NativeObject {
    constructor(nativePtr: Long) : super(nativePtr)
    /**
     * Gets a fresh native pointer from _constructor, unlike the other constructor, which wraps one
     * that already exists.
     */
    constructor() : super(_constructor())

    external fun addSource(source: Source): MapBuilder
    external fun setAttribute(name: String, value: AttributeValue): MapBuilder
    /**
     * Fully qualified because Map in this package names the map class, not the collection.
     */
    external fun setAttributes(attributes: kotlin.collections.Map<String, AttributeValue>): MapBuilder
    external fun setBackgroundColor(color: Color): MapBuilder
    external fun setBehaviour(behaviour: CameraBehaviour): MapBuilder
    external fun setDevicePpi(devicePpi: DevicePpi, deviceDensity: DeviceDensity): MapBuilder
    external fun setFollowController(controller: FollowController): MapBuilder
    external fun setFontIconSizeMultiplier(multiplier: Float): MapBuilder
    external fun setPosition(position: CameraPosition): MapBuilder
    external fun setPositionPoint(position: CameraPositionPoint): MapBuilder
    external fun setSize(size: ScreenSize): MapBuilder
    /**
     * One overload loads the style from a file using a context; the other takes an already built
     * Style.
     */
    external fun setStyle(context: Context, file: File): MapBuilder
    external fun setStyle(style: Style): MapBuilder
    external fun setSystemFontIconSizeMultiplier(multiplier: Float): MapBuilder
    external fun setVisibilityState(state: MapVisibilityState): MapBuilder
    external fun setZoomRestrictions(restrictions: CameraZoomRestrictions): MapBuilder

    external fun createMap(context: Context): Future<Map>

    companion object {
        // JvmStatic makes the native binding a static method, which is needed because it runs
        // before any instance exists.
        @JvmStatic
        private external fun _constructor(): Long
    }
}
