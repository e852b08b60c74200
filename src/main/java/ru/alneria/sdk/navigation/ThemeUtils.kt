/*
 * Reads a color attribute from the context's theme and can wrap it as a single-color state list.
 */
package ru.alneria.sdk.navigation

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue

internal fun Context.getThemeColor(attribute: Int): Int {
    val value = TypedValue()
    // The true flag follows references, so data holds the final color rather than a reference id.
    theme.resolveAttribute(attribute, value, true)
    return value.data
}

internal fun Context.getThemeColorStateList(attribute: Int): ColorStateList =
    ColorStateList.valueOf(getThemeColor(attribute))
