/*
 * Kotlin face of a native map object. Each property and method forwards to an external function,
 * so every read goes into native code and nothing is cached on this side. Most settable values
 * pair a plain getter with a StatefulChannel for watching changes. Queries about rendered objects
 * return Futures that complete asynchronously.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Channel
import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel

class Map : NativeObject {

    private external fun _id(): MapId

    /**
     * Calls native code on every access, so repeated reads are not free.
     */
    val id: MapId get() = _id()

    /**
     * With the default distance of 1, only objects within one screen unit of the point are asked
     * for.
     */
    external fun getRenderedObjects(point: ScreenPoint, distance: ScreenDistance = ScreenDistance(1f)): Future<List<RenderedObjectInfo>>

    /**
     * The JVM-level name becomes $getMapObject, so native registration and Java callers must use
     * that name.
     */
    @JvmName("\$getMapObject")
    external fun getMapObject(point: ScreenPoint, distance: ScreenDistance): Future<RenderedObjectInfo?>

    private external fun _getSources(): List<Source>
    /**
     * The list comes straight from native code on each access; adding or removing goes through
     * addSource and removeSource, not through this list.
     */
    val sources: List<Source> get() = _getSources()
    external fun addSource(source: Source)
    external fun removeSource(source: Source)

    private external fun _style(): Style
    private external fun _setStyle(style: Style)
    /**
     * The setter hands the value to native code; observers learn of the change through
     * styleChannel.
     */
    var style: Style
        get() = _style()
        set(value) = _setStyle(value)
    private external fun _styleChannel(): StatefulChannel<Style>
    val styleChannel: StatefulChannel<Style> get() = _styleChannel()

    private external fun _attributes(): Attributes
    val attributes: Attributes get() = _attributes()

    private external fun _camera(): Camera
    val camera: Camera get() = _camera()

    private external fun _interactive(): Boolean
    private external fun _setInteractive(interactive: Boolean)
    var interactive: Boolean
        get() = _interactive()
        set(interactive) = _setInteractive(interactive)
    private external fun _interactiveChannel(): StatefulChannel<Boolean>
    val interactiveChannel: StatefulChannel<Boolean> get() = _interactiveChannel()

    private external fun _mapVisibilityState(): MapVisibilityState
    private external fun _setMapVisibilityState(mapVisibilityState: MapVisibilityState)
    var mapVisibilityState: MapVisibilityState
        get() = _mapVisibilityState()
        set(value) = _setMapVisibilityState(value)
    private external fun _mapVisibilityStateChannel(): StatefulChannel<MapVisibilityState>
    val mapVisibilityStateChannel: StatefulChannel<MapVisibilityState> get() = _mapVisibilityStateChannel()

    private external fun _fontIconSizeMultiplier(): Float
    private external fun _setFontIconSizeMultiplier(multiplier: Float)
    var fontIconSizeMultiplier: Float
        get() = _fontIconSizeMultiplier()
        set(multiplier) = _setFontIconSizeMultiplier(multiplier)
    private external fun _fontIconSizeMultiplierChannel(): StatefulChannel<Float>
    val fontIconSizeMultiplierChannel: StatefulChannel<Float> get() = _fontIconSizeMultiplierChannel()
    /**
     * Shares the $-prefixed JVM naming of getMapObject; resetFontIconSizeMultiplier is a separate
     * call.
     */
    @JvmName("\$setSystemFontIconSizeMultiplier")
    external fun setSystemFontIconSizeMultiplier(multiplier: Float)
    external fun resetFontIconSizeMultiplier()

    @JvmName("\$takeSnapshot")
    external fun takeSnapshot(alignment: Alignment): ImageData
    @JvmName("\$processEvent")
    external fun processEvent(event: Event)

    private external fun _productType(): ProductType
    /**
     * Internal like the members below, so only this module can read these values.
     */
    internal val productType: ProductType get() = _productType()
    private external fun _productTypeChannel(): StatefulChannel<ProductType>
    internal val productTypeChannel: StatefulChannel<ProductType> get() = _productTypeChannel()

    private external fun _hideCopyright(): Boolean
    internal val hideCopyright: Boolean get() = _hideCopyright()
    private external fun _hideCopyrightChannel(): StatefulChannel<Boolean>
    internal val hideCopyrightChannel: StatefulChannel<Boolean> get() = _hideCopyrightChannel()

    /**
     * A plain Channel rather than a StatefulChannel, so it has no current value to read back.
     */
    private external fun _needRedraw(): Channel<Boolean>
    internal val needRedraw: Channel<Boolean> get() = _needRedraw()

    private external fun _dataLoadingState(): MapDataLoadingState
    val dataLoadingState: MapDataLoadingState get() = _dataLoadingState()

    private external fun _dataLoadingStateChannel(): StatefulChannel<MapDataLoadingState>
    val dataLoadingStateChannel: StatefulChannel<MapDataLoadingState> get() = _dataLoadingStateChannel()

    private external fun _indoorManager(): IndoorManager
    val indoorManager: IndoorManager get() = _indoorManager()

    /**
     * Wraps an existing native pointer; all external calls on this instance act on that pointer.
     */
    constructor(nativePtr: Long) : super(nativePtr)

    /**
     * Left empty so extension functions can be declared on the companion.
     */
    companion object
}
