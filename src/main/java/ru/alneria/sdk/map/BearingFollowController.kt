package ru.alneria.sdk.map

import ru.alneria.sdk.Duration
import ru.alneria.sdk.coordinates.Bearing

/**
 * Контроллер для задания ориентации пользователя камере.
 *
 **/
public class BearingFollowController : FollowController {
    /**
     * Wraps an existing native handle. The public constructor creates a new native object instead.
     */
    internal constructor(handle: Long) : super(handle)

    /**
     * Создает [BearingFollowController].
     *
     * @param bearingSource источник данных об угле ориентации пользователя.
     * @param animationDuration продолжительность анимации перемещения.
     * @param valueThreshold минимальное значение изменения угла ориентации пользователя.
     *
     **/
    public constructor(
        bearingSource: BearingSource,
        animationDuration: Duration = Duration.ofMilliseconds(1000),
        valueThreshold: Bearing = Bearing(1.0),
    ) : super(
        _constructor(bearingSource, animationDuration, valueThreshold)
    )
    /**
     * _constructor lives in the companion because it must run before the super constructor, where
     * no instance members are available yet.
     */
    public companion object {
        /**
         * @suppress
         *
         **/
        @JvmStatic
        @Suppress("FunctionNaming")
        private external fun _constructor(bearingSource: BearingSource, duration: Duration, bearing: Bearing): Long
    }
}
