package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/** Объект на карте */
public open class MapObject internal constructor(handle: Long) : NativeObject(handle) {
    /** Данные приложения, связанные с объектом */
    public var userData: Any?
        get() = _userData()
        set(value) = _setUserData(value)

    private external fun _userData(): Any?
    private external fun _setUserData(value: Any?)

    public companion object
}

/** Объект карты с геометрией */
public open class GeometryMapObject internal constructor(handle: Long) : MapObject(handle)

/** Отображённый объект карты и источник, из которого он пришёл */
public data class RenderedObject(
    val item: MapObject,
    val source: Source
)

/** Источник данных карты */
public open class Source internal constructor(handle: Long) : NativeObject(handle) {
    public companion object
}

/** Событие для обработки картой */
public open class Event internal constructor(handle: Long) : NativeObject(handle) {
    public companion object
}

/** Начало перетаскивания карты */
public data class DragBeginData(val point: ScreenPoint)
