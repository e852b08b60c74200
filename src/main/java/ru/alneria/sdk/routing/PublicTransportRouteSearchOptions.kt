package ru.alneria.sdk.routing

import ru.alneria.sdk.TimePoint
import java.util.EnumSet

/**
 * Данные для поиска маршрутов на общественном транспорте.
 */
data class PublicTransportRouteSearchOptions(

    /** Запланированное время отправления. По умолчанию null. */
    val startTime: TimePoint? = null,
    /** Использовать ли расписание. По умолчанию false */
    val useSchedule: Boolean = false,
    /** Разрешённые типы транспорта для поиска. По умолчанию пустое множество. */
    val transportTypes: EnumSet<PublicTransportType> = EnumSet.noneOf(PublicTransportType::class.java),
) {
    /**
     * copy() is shallow, so copies share the same mutable transportTypes EnumSet unless a new set
     * is passed.
     */
    companion object
}
