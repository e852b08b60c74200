package ru.alneria.sdk.map

import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.StatefulChannel
import ru.alneria.sdk.coordinates.Bearing

/**
 * Представляет собой состояние элемента управления картой, который отвечает за отображение текущего
 * угла поворота карты и переориентацию карты на север.
 *
 * @param map Карта, для которой создаётся модель.
 *
 * @constructor Создаёт модель кнопки возврата в исходное положение.
 */
class CompassControlModel internal constructor(handle: Long) : NativeObject(handle) {
    /** Конструктор модели на java. */
    constructor(
        map: Map,
    ) : this(_constructor(map)) {
    }

    /**
     * The native constructor returns the handle that NativeObject holds.
     */
    companion object {
        @JvmStatic
        private external fun _constructor(
            map: Map,
        ): Long
    }

    /**
    *  Синхронно получает текущий азимут от управления.
    */
    val bearing: Bearing get() = _bearing()

    /**
    *  Получает канал значений азимута, который можно использовать для подписки на изменения азимута.
    */
    val bearingChannel: StatefulChannel<Bearing> get() = _bearingChannel()

    /**
     * This reads the value once. Use bearingChannel to follow changes.
     */
    private external fun _bearing(): Bearing

    /**
     * CompassControl connects here and closes the returned subscription on detach.
     */
    private external fun _bearingChannel(): StatefulChannel<Bearing>

    /**
    *  Обрабатывает нажатие на кнопку.
    */
    external fun onClicked()

}
