/*
 * Prepares road event data for display: picks and downloads a preview photo and turns authors,
 * timestamps and lane sets into localized text. getPreviewUrl supplies the URL that loadBitmap
 * fetches and decodes.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.format.DateUtils

import java.util.EnumSet

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ru.alneria.sdk.DGis
import ru.alneria.sdk.R
import ru.alneria.sdk.ScreenSize
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.await
import ru.alneria.sdk.http.HttpGlobal

/**
 * A zero or negative dimension gives null without querying photos; otherwise this is the first
 * photo's preview URL, or null if the event has no photos.
 */
internal suspend fun getPreviewUrl(event: RoadEvent, size: ScreenSize): String? {
    return if (size.width <= 0 || size.height <= 0) {
        null
    } else {
        event.photos().await().firstOrNull()?.previewUrl(size)
    }
}

internal suspend fun loadBitmap(url: String): Bitmap {
    val data = try {
        HttpGlobal.`$downloadData`(DGis.context(), url).await()
    } catch (e: Throwable) {
        throw RuntimeException("Failed to load bitmap '$url'", e)
    }
    // Decoding runs on Dispatchers.Default; decodeByteArray returns null for undecodable data, and
    // that null is raised here as an exception.
    return withContext(Dispatchers.Default) {
        BitmapFactory.decodeByteArray(data, 0, data.size)
            ?: throw RuntimeException("Failed to decode bitmap '$url'")
    }
}

internal fun AuthorInfo.toUiString(): String {
    return name
}

private fun TimePoint.toUiString(context: Context): String {
    val widget = System.currentTimeMillis()
    val ms = timeFromEpoch.inMilliseconds
    val duration = widget - ms

    // Ages up to four minutes show just now, and so do future times, whose duration is negative;
    // ages up to a day show relative minutes; older ones show a date with trailing dots trimmed.
    return if (duration <= 4 * DateUtils.MINUTE_IN_MILLIS) {
        context.getString(R.string.dgis_just_now)
    } else if (duration <= DateUtils.DAY_IN_MILLIS) {
        DateUtils.getRelativeTimeSpanString(ms, widget, DateUtils.MINUTE_IN_MILLIS).toString()
    } else {
        DateUtils.formatDateTime(context, ms, DateUtils.FORMAT_SHOW_DATE).trimEnd('.')
    }
}

private fun EnumSet<Lane>.toUiString(context: Context): String? {
    if (isEmpty()) return null
    return joinToString {
        var laneName = context.getString(
            when (it) {
                Lane.LEFT -> R.string.dgis_route_event_left_lane
                Lane.CENTER -> R.string.dgis_route_event_middle_lane
                Lane.RIGHT -> R.string.dgis_route_event_right_lane
            }
        )
        // Only the set's first lane is capitalized, so LEFT and RIGHT join as a capitalized
        // left-lane name followed by the right-lane name.
        if (it == first() && laneName.isNotEmpty()) {
            laneName = laneName[0].uppercase() + laneName.substring(1)
        }
        laneName
    }
}
