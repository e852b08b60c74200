/*
 * Helpers for building views in code: dp/sp conversion by display density, typed iteration over
 * children, and margin layout params.
 */
package ru.alneria.sdk.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

/**
 * The result is truncated toward zero: 3 at density 2.75 gives 8.25, then 8.
 */
internal fun Context.dp(value: Int): Int =
    (value * resources.displayMetrics.density).toInt()

internal fun Context.sp(value: Int): Float =
    value * resources.displayMetrics.scaledDensity

/**
 * Only children that are instances of T reach action; others are skipped.
 */
internal inline fun <reified T : View> ViewGroup.forEachChild(action: (T) -> Unit) {
    for (i in 0 until childCount) {
        val childView = getChildAt(i)
        if (childView is T)
            action(childView)
    }
}

internal fun Context.layoutParams(w: Int = ViewGroup.LayoutParams.WRAP_CONTENT, h: Int = ViewGroup.LayoutParams.WRAP_CONTENT, ms: Int = 0, mt: Int = 0, me: Int = 0, mb: Int = 0): MarginLayoutParams {
    // Negative sizes such as MATCH_PARENT and WRAP_CONTENT pass through unconverted; other sizes
    // and all margins are in dp.
    return MarginLayoutParams(if (w >= 0) dp(w) else w, if (h >= 0) dp(h) else h).apply {
        // Left and right are zeroed, and start/end margins are set instead so they follow layout
        // direction.
        setMargins(0, dp(mt), 0, dp(mb))
        marginStart = dp(ms)
        marginEnd = dp(me)
    }
}

/**
 * Устанавливает отступы вью.
 *
 * @param left отступ слева.
 * @param top отступ сверху.
 * @param right отступ справа.
 * @param bottom отступ снизу.
 */
internal fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null
) {
    // Throws if the layout params are not MarginLayoutParams; arguments are pixels, and null
    // leaves that side unchanged.
    val params = layoutParams as MarginLayoutParams
    left?.let { params.leftMargin = it }
    top?.let { params.topMargin = it }
    right?.let { params.rightMargin = it }
    bottom?.let { params.bottomMargin = it }
    requestLayout()
}
