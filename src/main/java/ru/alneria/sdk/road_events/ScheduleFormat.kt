/*
 * Picks the one schedule interval worth showing on a card and formats it. getIntervalToShowInCard
 * maps weekly intervals onto real times around now, clips them to the schedule bounds, and prefers
 * the interval containing now, else the nearest upcoming one. Schedule.toUiString then formats
 * that interval, using the EPOCH and INFINITY sentinels to choose open-ended wording. Calendar
 * math uses the default time zone and locale.
 */
package ru.alneria.sdk.road_events

import android.content.Context
import android.text.format.DateUtils

import java.util.Calendar
import java.util.Calendar.DAY_OF_WEEK
import java.util.Calendar.HOUR_OF_DAY
import java.util.Calendar.MILLISECOND
import java.util.Calendar.MINUTE
import java.util.Calendar.SECOND
import java.util.Calendar.WEEK_OF_YEAR
import java.util.GregorianCalendar

import ru.alneria.sdk.R
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.WeekTime
import ru.alneria.sdk.WeekTimeInterval
import ru.alneria.sdk.max
import ru.alneria.sdk.min

fun Schedule.toUiString(context: Context): String? {
    // When there is no interval to show, the text is null.
    val (startTime, finishTime) = getIntervalToShowInCard(TimePoint.now()) ?: return null
    return when {
        finishTime == TimePoint.INFINITY -> context.getString(
            R.string.dgis_road_event_from,
            formatTimePoint(context, startTime)
        )
        startTime == TimePoint.EPOCH -> context.getString(
            R.string.dgis_road_event_until,
            formatTimePoint(context, finishTime)
        )
        else -> DateUtils.formatDateRange(
            context,
            startTime.timeFromEpoch.inMilliseconds,
            finishTime.timeFromEpoch.inMilliseconds,
            DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
        )
    }
}

private fun formatTimePoint(context: Context, timePoint: TimePoint): String {
    return DateUtils.formatDateTime(
        context,
        timePoint.timeFromEpoch.inMilliseconds,
        DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME
    )
}

fun Schedule.getIntervalToShowInCard(now: TimePoint): Pair<TimePoint, TimePoint>? {
    if (startTime == null && finishTime == null) return null
    // Missing bounds become the EPOCH and INFINITY sentinels, which toUiString turns into from or
    // until wording.
    val currentInterval = (startTime ?: TimePoint.EPOCH) to (finishTime ?: TimePoint.INFINITY)
    // Without weekly intervals the bounds are returned as they are, even if they are already over.
    if (weekTimeIntervals.isEmpty()) return currentInterval

    // Переводим недельные интервалы расписания в интервалы времени относительно now.
    val dayTimeIntervals = weekTimeIntervals.toTimeIntervals(now)

    // Пересекаем интервалы с границами расписания
    val uniqueDayTimeIntervals = dayTimeIntervals.mapNotNull { intersection(it, currentInterval) }
    // An interval containing now wins, the first in list order; otherwise the earliest one
    // starting at or after now, or null if none starts at or after now.
    uniqueDayTimeIntervals.firstOrNull { now in it }?.let { return it }

    // Иначе берём ближайший из ещё не начавшихся интервалов
    return uniqueDayTimeIntervals.filter { it.first >= now }.minByOrNull { it.first }
}

/**
 * Inclusive at both ends.
 */
private operator fun Pair<TimePoint, TimePoint>.contains(timePoint: TimePoint) =
    timePoint <= second && timePoint >= first

fun List<WeekTimeInterval>.toTimeIntervals(now: TimePoint): List<Pair<TimePoint, TimePoint>> = flatMap {
    val startTimePoint = it.startTime.toTimePoint(now)
    val finishTimePoint = it.finishTime.toTimePoint(now)
    // For example, Saturday 22:00 to Monday 06:00 lands the Saturday after the Monday within now's
    // week, so it splits into last Saturday to this Monday and this Saturday to next Monday.
    if (startTimePoint <= finishTimePoint) {
        listOf(startTimePoint to finishTimePoint)
    } else {
        // Интервал переходит через границу недели: разбиваем его на два, сдвигая начало на неделю назад
        // в первом и конец на неделю вперёд во втором.
        listOf(startTimePoint.addWeeks(-1) to finishTimePoint, startTimePoint to finishTimePoint.addWeeks(1))
    }
}

private fun TimePoint.addWeeks(weeks: Int): TimePoint {
    val calendar = toCalendar().apply { add(WEEK_OF_YEAR, weeks) }
    return calendar.toTimePoint()
}

/**
 * Overlap is strict, so intervals that only touch, such as 10–12 and 12–14, give null.
 */
private fun intersection(
    interval1: Pair<TimePoint, TimePoint>,
    interval2: Pair<TimePoint, TimePoint>
) = if (interval1.second > interval2.first && interval1.first < interval2.second) {
    max(interval1.first, interval2.first) to min(interval1.second, interval2.second)
} else {
    null
}

private fun WeekTime.toTimePoint(baseTimePoint: TimePoint): TimePoint {
    val dayTime = time
    // Moves the base point to the given weekday, hour and minute within its own calendar week,
    // zeroing seconds and milliseconds.
    val calendar = baseTimePoint.toCalendar().apply {
        set(DAY_OF_WEEK, weekDay.ordinal + 1)
        set(HOUR_OF_DAY, dayTime.hours.toInt())
        set(MINUTE, dayTime.minutes.toInt())
        set(SECOND, 0)
        set(MILLISECOND, 0)
    }
    return calendar.toTimePoint()
}

private fun TimePoint.toCalendar(): Calendar = GregorianCalendar().apply {
    timeInMillis = timeFromEpoch.inMilliseconds
}

private fun Calendar.toTimePoint() = TimePoint.ofEpochMilliseconds(timeInMillis)
