package ru.alneria.sdk.navigation

import java.util.EnumSet
import ru.alneria.sdk.road_events.Lane
import ru.alneria.sdk.road_events.RoadEventType

/**
 * Краткая информация о дорожном событии
 */
public data class BriefRoadEvent(
    /** Идентификатор дорожного события */
    val id: Long = 0,
    /** Тип дорожного события */
    val eventType: RoadEventType = RoadEventType.OTHER,
    /** Полосы движения, связанные с событием */
    val lanes: EnumSet<Lane>,
) {
    /**
     * lanes has no default, so it must always be passed; the companion allows extensions.
     */
    public companion object
}
