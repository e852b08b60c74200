package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.routing.TransportType

/**
 * Crossroads offsets and merge distances are stored per TransportType, so they are get/set
 * function pairs, not properties. Each ringroad offset is a single value for all transport types.
 */
class RouteSourceSettings(nativePointer: Long) : NativeObject(nativePointer) {
    /**
     * calloutVisualizationMode - Определяет, как отрисовываются трафиковые калауты.
     */
    var calloutVisualizationMode: CalloutVisualizationMode
        get() = _calloutVisualizationMode()
        set(value) = _setCalloutVisualizationMode(value)

    /**
     * largeScaleCrossroadsOffsetMeters - Расстояния в метрах от перекрестка до сегментов собранного трафика на нем для
     * крупного масштаба
     */
    external fun setLargeScaleCrossroadsOffsetMeters(
        meters: Float,
        transportType: TransportType
    )

    /**
     * Pass the same TransportType used when setting; the value is in meters.
     */
    external fun getLargeScaleCrossroadsOffsetMeters(
        transportType: TransportType
    ): Float

    /**
     * largeScaleMergeDistanceMeters - проекция расстояния в метрах между сегментами на экране для крупного масштаба.
     * Если на этих сегментах одинаковые цвета и скорости, они сливаются. В противном случае между ними проводится
     * разрыв.
     */
    external fun setLargeScaleMergeDistanceMeters(
        meters: Float,
        transportType: TransportType
    )

    /**
     * Large scale and small scale keep separate values. Adjacent segments with equal colour and
     * speed merge; otherwise a gap is drawn between them.
     */
    external fun getLargeScaleMergeDistanceMeters(
        transportType: TransportType
    ): Float

    /**
     * largeScaleRingroadOffsetMeters - Дистанция проекции в метрах от кольцевой развязки, на которой отрисовывается
     * собранный трафик для крупного масштаба
     */
    var largeScaleRingroadOffsetMeters: Float
        get() = _getLargeScaleRingroadOffsetMeters()
        set(value) = _setLargeScaleRingroadOffsetMeters(value)

    /**
     * smallScaleCrossroadsOffsetMeters - Расстояния в метрах от перекрестка до сегментов собранного трафика на нем для
     * мелкого масштаба.
     */
    external fun setSmallScaleCrossroadsOffsetMeters(
        meters: Float,
        transportType: TransportType
    )

    /**
     * Small-scale counterpart of the large-scale crossroads offset, also per TransportType.
     */
    external fun getSmallScaleCrossroadsOffsetMeters(
        transportType: TransportType
    ): Float

    /**
     * smallScaleMergeDistanceMeters - расстояние в метрах между сегментами на экране для мелкого масштаба. Если на этих
     * сегментах одинаковые цвета и скорости, они сливаются. В противном случае между ними проводится разрыв.
     */
    external fun setSmallScaleMergeDistanceMeters(
        meters: Float,
        transportType: TransportType
    )

    /**
     * Like its large-scale counterpart, this applies only to segments with equal colour and speed.
     */
    external fun getSmallScaleMergeDistanceMeters(
        transportType: TransportType
    ): Float

    /**
     * smallScaleRingroadOffsetMeters - Дистанция проекции в метрах от кольцевой развязки, на которой отрисовывается
     * собранный трафик для мелкого масштаба
     */
    var smallScaleRingroadOffsetMeters: Float
        get() = _getSmallScaleRingroadOffsetMeters()
        set(value) = _setSmallScaleRingroadOffsetMeters(value)

    /**
     * These back the properties above and are bound to native code by name through JNI.
     */
    private external fun _setCalloutVisualizationMode(value: CalloutVisualizationMode)
    private external fun _calloutVisualizationMode(): CalloutVisualizationMode

    private external fun _getLargeScaleRingroadOffsetMeters(): Float
    private external fun _setLargeScaleRingroadOffsetMeters(value: Float)

    private external fun _getSmallScaleRingroadOffsetMeters(): Float
    private external fun _setSmallScaleRingroadOffsetMeters(value: Float)

    companion object
}
