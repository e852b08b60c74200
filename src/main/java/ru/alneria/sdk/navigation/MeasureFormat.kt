/*
 * Converts speeds between m/s and km/h and rounds distances into a value and unit for display.
 * metersToUiString joins the two with a space.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import kotlin.math.max
import ru.alneria.sdk.R

internal fun metersPerSecondToKilometersPerHour(metersPerSecond: Double) =
    metersPerSecond * 3.6

internal fun kilometersPerHourToMetersPerSecond(kilometersPerHour: Double) =
    kilometersPerHour / 3.6

internal fun formatMeters(meters: Int, context: Context): FormattedMeasure {
    val value: String
    val unit: String
    if (meters > 3000) {
        // Integer division truncates: 3999 gives "3 km".
        value = "${meters / 1000}"
        unit = context.getString(R.string.dgis_km)
    } else if (meters > 1000) {
        // One decimal, truncated: 1549 gives 15, then "1.5 km". Exactly 1000 falls to the next
        // branch as "1000 m".
        value = "${(meters / 100) / 10f}"
        unit = context.getString(R.string.dgis_km)
    } else if (meters > 500) {
        // 740 gives "700 m".
        value = "${100 * (meters / 100)}"
        unit = context.getString(R.string.dgis_m__meters)
    } else if (meters > 250) {
        // 260 gives "250 m".
        value = "${50 * (meters / 50)}"
        unit = context.getString(R.string.dgis_m__meters)
    } else if (meters == 0) {
        value = "0"
        unit = context.getString(R.string.dgis_m__meters)
    } else {
        // Truncates to tens with a floor of 10: 7 gives "10 m" and 249 gives "240 m". Negative
        // input also lands here, so -30 gives "10 m".
        val decimalPlace = max(1, meters / 10)
        value = "${10 * decimalPlace}"
        unit = context.getString(R.string.dgis_m__meters)
    }
    return FormattedMeasure(value, unit)
}

internal fun metersToUiString(meters: Int, context: Context): String {
    val formattedMeasure = formatMeters(meters, context)
    return "${formattedMeasure.value} ${formattedMeasure.unit}"
}
