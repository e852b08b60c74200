package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 * Режим следования по координате с нативной анимацией.
 *
 * @constructor Создаёт режим следования по координате с нативной анимацией.
 *
 * @param animationDuration Продолжительность анимации после каждого изменения координаты.
 * @param valueThreshold Минимальное отличие координаты, которое является значимым для начала анимации перехода из текущей позиции к следующей.
 */
class CoordinatesFollowController internal constructor(handle: Long): FollowController(handle) {
    /** Конструктор контроллера на java. */
    constructor(
        animationDuration: Duration = Duration.ofMilliseconds(1000L),
        valueThreshold: Meter = Meter(0.1f),
    ) : this(_constructor(animationDuration, valueThreshold)) {
    }

    /**
     * By default each animation lasts 1000 ms. A coordinate shift under 0.1 m starts no new
     * animation.
     */
    companion object {
        @JvmStatic
        private external fun _constructor(
            animationDuration: Duration,
            valueThreshold: Meter,
        ): Long
    }

}
