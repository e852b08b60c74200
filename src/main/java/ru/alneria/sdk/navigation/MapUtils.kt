package ru.alneria.sdk.navigation

import ru.alneria.sdk.map.AttributeValue
import ru.alneria.sdk.map.Map
import ru.alneria.sdk.map.RoadEventSource

/**
 *  Проверяет атрибут карты «parkingOn».
 *  @return «true», если состояние «Парковка» включено, иначе «false».
 */
public var Map.isParkingOn: Boolean
    get() = attributes.getAttributeValue("parkingOn").asBoolean == true

    /**
     *  Позволяет включать/выключать состояние «Парковка» на карте.
     *  @param value «true» для включения, «false» для выключения состояния «Парковка».
     */
    set(value) {
        attributes.setAttributeValue("parkingOn", AttributeValue(value))
    }

/**
 * True if at least one map source is a RoadEventSource; MapControls hides its add-event button
 * otherwise.
 */
public fun Map.getRoadEventSourceExists(): Boolean {
    return this.sources.filterIsInstance<RoadEventSource>().isNotEmpty()
}
