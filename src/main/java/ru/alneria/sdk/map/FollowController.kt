package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject

/** Источник значений, за которыми следует камера */
public open class FollowController internal constructor(handle: Long) : NativeObject(handle) {
    public companion object
}

/** Значения, которые может давать контроллер слежения; код их не называет */
public enum class FollowValue

/** Сообщает камере, что у контроллера есть новые значения */
public interface NewValuesNotifier

/** Контроллер слежения, значения которого задаёт приложение */
public interface CustomFollowController {
    public fun setNewValuesNotifier(notificator: NewValuesNotifier)
    public fun availableValues(): java.util.EnumSet<FollowValue>
    public fun bearing(): ru.alneria.sdk.coordinates.Bearing
    public fun coordinates(): ru.alneria.sdk.coordinates.GeoPoint
    public fun requestValues(value: java.util.EnumSet<FollowValue>)
    public fun styleZoom(): StyleZoom
    public fun tilt(): Tilt
}

/** Движение камеры, которое задаёт приложение */
public interface CameraMoveController
