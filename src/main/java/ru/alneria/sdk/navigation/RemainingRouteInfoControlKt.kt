/*
 * Provides helpers for the remaining-route panel: an animator that moves a view's left and right
 * margins together, and formatting of a duration as an arrival clock time or as a value with a
 * unit.
 */
@file:JvmName("RemainingRouteInfoControlKt")

package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import java.sql.Date
import java.text.SimpleDateFormat
import java.util.Locale
import ru.alneria.sdk.Duration
import ru.alneria.sdk.R

private fun updateHorizontalMargin(margin: ViewGroup.MarginLayoutParams, view: View, animation: ValueAnimator) {
    // Both margins take the same animated value, so the view stays horizontally centred;
    // requestLayout makes the change take effect.
    margin.leftMargin = animation.animatedValue as Int
    margin.rightMargin = animation.animatedValue as Int
    view.requestLayout()
}

internal fun animateHorizontalMargin(view: View, toMargin: Int): ValueAnimator {
    val margin = view.layoutParams as ViewGroup.MarginLayoutParams
    // Animates from the current left margin over 200 ms and starts at once; the returned animator
    // lets the caller cancel it.
    return ValueAnimator.ofInt(margin.leftMargin, toMargin).apply {
        duration = 200
        addUpdateListener { updateHorizontalMargin(margin, view, it) }
        start()
    }
}

/**
 * The arrival time is now plus the duration, shown in 24-hour HH:mm in the default time zone; for
 * example, 45 min at 13:30 gives "14:15".
 */
internal fun Duration.toArrivalTimeString() =
    SimpleDateFormat("HH:mm", Locale.US).format(Date(System.currentTimeMillis() + inMilliseconds))

fun Duration.toFormattedMeasure(context: Context) =
    when {
        // For example, 125 minutes gives 2 hours and 5 leftover minutes, shown as "2:05" with the
        // hours unit.
        inHours > 0 -> FormattedMeasure(
            value = "${inHours}:${
                with(inMinutes - inHours * 60) {
                    if (this < 10) "0$this"
                    else toString()
                }
            }",
            unit = context.resources.getString(R.string.dgis_h__hours),
        )
        // Durations under a minute show "<1" with the minutes unit.
        inMinutes >= 1 -> FormattedMeasure(
            value = inMinutes.toString(),
            unit = context.resources.getString(R.string.dgis_min__minutes),
        )
        else -> FormattedMeasure(
            value = "<1",
            unit = context.resources.getString(R.string.dgis_min__minutes),
        )
    }
