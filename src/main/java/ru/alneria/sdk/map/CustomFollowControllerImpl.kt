package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.coordinates.Bearing
import ru.alneria.sdk.coordinates.GeoPoint
import java.util.EnumSet

/**
 * Контроллер для создания пользовательских видов следования за точкой.
 *
 */
internal class CustomFollowControllerImpl
/**
 * Every member is external. The object holds no Kotlin state beyond the native handle owned by
 * NativeObject, and it is created only from an existing handle.
 */
internal constructor(handle: Long) : NativeObject(handle), CustomFollowController {
    companion object {
    }

    /** 
    * Сеттер обратного вызова
    */
    override external fun setNewValuesNotifier(notificator: NewValuesNotifier)

    /** 
    * Возвращает имеющиеся данные контроллера
    */
    override external fun availableValues(): EnumSet<FollowValue>

    /**
    *  Текущий азимут.
    */
    override external fun bearing(): Bearing

    /**
    *  Текущая координата.
    */
    override external fun coordinates(): GeoPoint

    /**
    *  Текущие запрашиваемые данные
    */
    override external fun requestValues(value: EnumSet<FollowValue>)

    /**
    *  Зум.
    */
    override external fun styleZoom(): StyleZoom

    /**
    *  Текущий наклон камеры.
    */
    override external fun tilt(): Tilt

}
