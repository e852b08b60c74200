/*
 * Maps each RoadEventType to the drawable and the localized string resource used to present it in
 * the add-event card.
 */
package ru.alneria.sdk.road_events

import android.content.Context

import ru.alneria.sdk.ResourceIds

@JvmSynthetic
internal fun RoadEventType.toIcon(): Int {
    // The when has no else branch, so adding a RoadEventType value stops this from compiling until
    // the new value is given an icon.
    return when (this) {
        RoadEventType.ACCIDENT -> ResourceIds.drawable.dgis_ic_road_event_type_accident
        RoadEventType.ROAD_WORKS -> ResourceIds.drawable.dgis_ic_road_event_type_works
        RoadEventType.CAMERA -> ResourceIds.drawable.dgis_ic_road_event_type_camera
        RoadEventType.COMMENT -> ResourceIds.drawable.dgis_ic_road_event_type_comment
        RoadEventType.ROAD_RESTRICTION -> ResourceIds.drawable.dgis_ic_road_event_type_restriction
        RoadEventType.OTHER -> ResourceIds.drawable.dgis_ic_road_event_type_other
    }
}

@JvmSynthetic
internal fun RoadEventType.toUiString(context: Context): String {
    // The text is resolved through the given Context, so it follows that context's locale and
    // configuration.
    return when (this) {
        RoadEventType.ACCIDENT -> context.getString(ResourceIds.string.dgis_road_event_type_accident)
        RoadEventType.ROAD_WORKS -> context.getString(ResourceIds.string.dgis_road_event_type_works)
        RoadEventType.CAMERA -> context.getString(ResourceIds.string.dgis_road_event_type_camera)
        RoadEventType.COMMENT -> context.getString(ResourceIds.string.dgis_road_event_type_comment)
        RoadEventType.ROAD_RESTRICTION -> context.getString(ResourceIds.string.dgis_road_event_type_restriction)
        RoadEventType.OTHER -> context.getString(ResourceIds.string.dgis_road_event_type_other)
    }
}
