package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.GeoRect
import ru.alneria.sdk.geometry.Geometry

/**
 * Базовый класс для камер.
 *
 * Позволяет задавать и управлять движением виртуальной камеры.
 * Управление включает в себя:
 *
 * - установка и изменение размера области камеры;
 * - установка и изменение позиции камеры;
 * - получение видимой области.
 *
 **/
public open class BaseCamera internal constructor(handle: Long) : NativeObject(handle) {
    /**
     * Declared empty so extensions can be added on BaseCamera.Companion.
     */
    public companion object

    /**
     * Возвращает поток, в который отправляют значения текущей плотности в точках вида камеры.
     *
     * @return  Поток, в который отправляют значения текущей плотности в точках вида камеры.
     *
     **/
    public val deviceDensityChannel: StatefulChannel<DeviceDensity>
        get() = _deviceDensityChannel()

    /**
     * Возвращает  поток, в который отправляют значения текущих настроек плотности пикселей на
     * дюйм устройства.
     *
     * @return  Поток, в который отправляют значения текущих настроек плотности пикселей на дюйм
     * устройства.
     *
     **/
    internal val devicePpiChannel: StatefulChannel<DevicePpi>
        get() = _devicePpiChannel()

    /**
     * Возвращает поток, в который отправляют установленные на данный момент  значения отступов видимой области
     * от краев видимой области объекта камеры.
     *
     * @return  Поток, в который отправляют установленные на данный момент  значения отступов  видимой области
     * от краев видимой области объекта камеры.
     *
     **/
    public val paddingChannel: StatefulChannel<Padding>
        get() = _paddingChannel()

    /**
     * Возвращает поток, в который отправляют положение камеры.
     *
     * @return  Поток, в который отправляют текущую позицию камеры.
     *
     **/
    public val positionChannel: StatefulChannel<CameraPosition>
        get() = _positionChannel()

    /**
     * Возвращает поток, в который отправляют текущую позицию камеры в точке.
     *
     * @return  Поток, в который отправляют текущую позицию камеры в точке.
     *
     **/
    public val positionPointChannel: StatefulChannel<CameraPositionPoint>
        get() = _positionPointChannel()

    /**
     * Возвращает поток, в который отправляют размер области данного объекта камеры.
     *
     * @return  Поток, в который отправляют размер области данного объекта камеры.
     *
     **/
    public val sizeChannel: StatefulChannel<ScreenSize>
        get() = _sizeChannel()

    /**
     * Возвращает поток, в который отправляют географическую границу, описывающую видимую область
     * данного объекта камеры, с учетом текущих отступов.
     *
     * @return  Текущие границы положения камеры.
     *
     **/
    public val visibleRectChannel: StatefulChannel<GeoRect>
        get() = _visibleRectChannel()

    /**
     * Возвращает поток, в который отправляют границы, описывающие ограничения, установленные для
     * программных значений zoom и tilt.
     *
     * @return  Текущие ограничения для минимальных и максимальных значений камеры по zoom и tilt.
     *
     **/
    public val zoomRestrictionsChannel: StatefulChannel<CameraZoomRestrictions>
        get() = _zoomRestrictionsChannel()

    /**
     * Возвращает поток, в который отправляют информацию об ограничении максимальной наклоненности (tilt)
     * камеры относительно зума (zoom).
     *
     * @return  Текущие ограничения для максимального наклона камеры.
     *
     **/
    public val maxTiltRestrictionChannel: StatefulChannel<StyleZoomToTiltRelation>
        get() = _maxTiltRestrictionChannel()

    /**
     * Возвращает проекцию камеры.
     *
     **/
    public val projection: Projection
        get() = _projection()

    /**
     * Возвращает текущую плотность в точках вида камеры.
     *
     **/
    public val deviceDensity: DeviceDensity
        get() = _deviceDensity()

    /**
     * Возвращает текущие настройки плотности пикселей на дюйм устройства.
     *
     * @return  Текущие настройки плотности пикселей на дюйм устройства.
     *
     **/
    internal val devicePpi: DevicePpi
        get() = _devicePpi()

    /**
     * Устанавливает или возвращает значения отступов видимой области от краев видимой области объекта камеры.
     *
     * При изменении значений [Padding] видимая на экране область будет изменена.
     *
     **/
    public var padding: Padding
        get() = _padding()
        set(value) {
            // Nothing is cached on the Kotlin side. The getter and setter both go to native code,
            // so a read always reflects the native state.
            _setPadding(value)
        }

    /**
     * Устанавливает или возвращает текущую позицию камеры.
     *
     **/
    public var position: CameraPosition
        get() = _position()
        set(value) {
            // Each assignment is a single native call. To move the camera with a described change,
            // use changePosition.
            _setPosition(value)
        }

    /**
     * Позволяет получать текущую позицию камеры вне зависимости от того,
     * ведется ли сейчас анимация изменения положения камеры.
     *
     **/
    public var positionPoint: CameraPositionPoint
        get() = _positionPoint()
        set(value) {
            // Writes through to native code. According to the property doc, reads return the
            // current point even while an animation runs.
            _setPositionPoint(value)
        }

    /**
     * Возвращает текущий размер области данного объекта камеры.
     *
     * @return  Текущий размер области данного объекта камеры.
     *
     **/
    public var size: ScreenSize
        get() = _size()
        /**
         * Only code in this module can change the size; other callers can only read it or follow
         * sizeChannel.
         */
        internal set(value) {
            // A new size also changes the visible area, so visibleRect and visibleArea read after
            // this call reflect it.
            _setSize(value)
        }

    /**
     * Возвращает видимую область данного объекта камеры с учетом текущих отступов.
     *
     * @return  Текущая видимая область данного объекта камеры.
     *
     **/
    public val visibleArea: Geometry
        get() = _visibleArea()

    /**
     * Возвращает географическую границу, описывающую видимую область данного объекта камеры, с
     * учетом текущих отступов.
     *
     * @return  Текущие границы положения камеры.
     *
     **/
    public val visibleRect: GeoRect
        get() = _visibleRect()

    /**
     * Устанавливает или возвращает границы, описывающие ограничения, установленные для программных значений zoom и tilt.
     *
     * @param value Ограничения для минимальных и максимальных значений камеры по zoom и tilt.
     *
     **/
    public var zoomRestrictions: CameraZoomRestrictions
        get() = _zoomRestrictions()
        set(value) {
            // These limits bound only programmatic zoom and tilt values, as the property doc
            // states.
            _setZoomRestrictions(value)
        }

    /**
     * Задаёт/возвращает информацию об ограничении максимальной наклоненности (tilt) камеры
     * относительно зума (zoom).
     *
     * @param value Ограничения для максимального наклона камеры.
     *
     **/
    public var maxTiltRestriction: StyleZoomToTiltRelation?
        get() = _maxTiltRestriction()
        set(value) {
            // Null is passed through to native code unchanged. The getter can also return null,
            // but maxTiltRestrictionChannel is typed with a non-null element.
            _setMaxTiltRestriction(value)
        }

    /**
     * Копирует камеру и возвращает независимый объект с идентичным состоянием.
     *
     * Используйте [changePosition], когда необходимо изменить положение исходной камеры.
     *
     * @return Новый объект камеры.
     *
     **/
    public external fun clone(): BaseCamera

    /**
     * Private native accessors back the public properties above. Their names start with an
     * underscore, which is why every one carries this suppression.
     */
    @Suppress("FunctionNaming")
    private external fun _deviceDensity(): DeviceDensity

    /**
     * Runs on every read of deviceDensityChannel. Keep the returned channel instead of reading the
     * property again for each subscriber.
     */
    @Suppress("FunctionNaming")
    private external fun _deviceDensityChannel(): StatefulChannel<DeviceDensity>

    /**
     * Backs the internal devicePpi property. setDevicePpi sets this value together with the
     * density in one call.
     */
    @Suppress("FunctionNaming")
    private external fun _devicePpi(): DevicePpi

    @Suppress("FunctionNaming")
    private external fun _devicePpiChannel(): StatefulChannel<DevicePpi>

    /**
     * Returns a nullable value to match the nullable maxTiltRestriction property.
     */
    @Suppress("FunctionNaming")
    private external fun _maxTiltRestriction(): StyleZoomToTiltRelation?

    @Suppress("FunctionNaming")
    private external fun _maxTiltRestrictionChannel(): StatefulChannel<StyleZoomToTiltRelation>

    @Suppress("FunctionNaming")
    private external fun _padding(): Padding

    @Suppress("FunctionNaming")
    private external fun _paddingChannel(): StatefulChannel<Padding>

    @Suppress("FunctionNaming")
    private external fun _position(): CameraPosition

    @Suppress("FunctionNaming")
    private external fun _positionChannel(): StatefulChannel<CameraPosition>

    @Suppress("FunctionNaming")
    private external fun _positionPoint(): CameraPositionPoint

    @Suppress("FunctionNaming")
    private external fun _positionPointChannel(): StatefulChannel<CameraPositionPoint>

    @Suppress("FunctionNaming")
    private external fun _projection(): Projection

    /**
     * Accepts null, which matches the property setter.
     */
    @Suppress("FunctionNaming")
    private external fun _setMaxTiltRestriction(value: StyleZoomToTiltRelation?)

    @Suppress("FunctionNaming")
    private external fun _setPadding(value: Padding)

    @Suppress("FunctionNaming")
    private external fun _setPosition(value: CameraPosition)

    @Suppress("FunctionNaming")
    private external fun _setPositionPoint(value: CameraPositionPoint)

    /**
     * Reached only through the internal size setter.
     */
    @Suppress("FunctionNaming")
    private external fun _setSize(value: ScreenSize)

    @Suppress("FunctionNaming")
    private external fun _setZoomRestrictions(value: CameraZoomRestrictions)

    @Suppress("FunctionNaming")
    private external fun _size(): ScreenSize

    @Suppress("FunctionNaming")
    private external fun _sizeChannel(): StatefulChannel<ScreenSize>

    /**
     * Returns the padded visible area as a Geometry. visibleRect gives its geographic bounds
     * instead.
     */
    @Suppress("FunctionNaming")
    private external fun _visibleArea(): Geometry

    @Suppress("FunctionNaming")
    private external fun _visibleRect(): GeoRect

    @Suppress("FunctionNaming")
    private external fun _visibleRectChannel(): StatefulChannel<GeoRect>

    @Suppress("FunctionNaming")
    private external fun _zoomRestrictions(): CameraZoomRestrictions

    @Suppress("FunctionNaming")
    private external fun _zoomRestrictionsChannel(): StatefulChannel<CameraZoomRestrictions>

    /**
     * Устанавливает плотность пикселей на дюйм и плотность в точках устройства.
     *
     **/
    @Suppress("FunctionNaming")
    @JvmName("\$setDevicePpi")
    internal external fun setDevicePpi(ppi: DevicePpi, density: DeviceDensity)

    /**
     * Изменяет позицию камеры.
     *
     * @param change изменение позиции камеры.
     *
     **/
    public external fun changePosition(change: CameraPositionChange)
}
