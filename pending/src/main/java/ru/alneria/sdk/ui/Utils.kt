package ru.alneria.sdk.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams

/**
 * The result is truncated toward zero, so 3dp at density 1.5 gives 4 (4.5 cut down).
 */
internal fun dp(context: Context, value: Int): Int =
    (value * context.resources.displayMetrics.density).toInt()

internal fun sp(context: Context, value: Int): Float =
    value * context.resources.displayMetrics.scaledDensity

internal inline fun <reified T : View> ViewGroup.forEachChild(action: (T) -> Unit) {
    for (i in 0 until childCount) {
        val childView = getChildAt(i)
        if (childView is T)
            action(childView)
    }
}

/**
 * Negative sizes pass through unconverted as layout constants (-2 is WRAP_CONTENT, -1 is
 * MATCH_PARENT). All other sizes and all margins are in dp.
 */
internal fun layoutParams(context: Context, w: Int = -2, h: Int = -2, l: Int = 0, t: Int = 0, r: Int = 0, b: Int = 0): MarginLayoutParams {
    return MarginLayoutParams(if (w >= 0) dp(context, w) else w, if (h >= 0) dp(context, h) else h).apply {
        setMargins(dp(context, l), dp(context, t), dp(context, r), dp(context, b))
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
    // Throws ClassCastException if layoutParams is not a MarginLayoutParams. A null argument
    // leaves that margin unchanged.
    val params = layoutParams as MarginLayoutParams
    left?.let { params.leftMargin = it }
    top?.let { params.topMargin = it }
    right?.let { params.rightMargin = it }
    bottom?.let { params.bottomMargin = it }
    requestLayout()
}
