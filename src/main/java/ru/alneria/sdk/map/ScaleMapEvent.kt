package ru.alneria.sdk.map

class ScaleMapEvent(nativePointer: Long) : Event(nativePointer) {
    /**
     * Per the scalingCenter doc, null keeps the screen centre fixed. Zoom grows by zoomDelta, so
     * 1.0 adds one zoom level.
     */
    constructor(
        zoomDelta: Float,
        scalingCenter: ScreenPoint? = null
    ) : this(
        _constructor(zoomDelta, scalingCenter)
    )

    /**
     * scalingCenter - Точка на экране, с которой должно происходить масштабирование. Если передать null, центр экрана
     * останется неподвижен.
     */
    val scalingCenter: ScreenPoint
        get() = _scalingCenter()

    /**
     * zoomDelta - Масштаб будет увеличен на данное значение.
     */
    val zoomDelta: Float
        get() = _zoomDelta()

    private external fun _scalingCenter(): ScreenPoint

    private external fun _zoomDelta(): Float

    companion object {
        @JvmStatic
        private external fun _constructor(
            zoomDelta: Float,
            scalingCenter: ScreenPoint?
        ): Long
    }
}
