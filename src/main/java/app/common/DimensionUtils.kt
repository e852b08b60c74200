/*
 * Every other name here delegates to dpToPx, screenWidth or screenHeight; dp sizes use the
 * system's density, and screen sizes use the given context's display metrics.
 */
package app.common

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/** Converts dp to pixels by the screen density, and reads the screen size in pixels. */
object DimensionUtils {
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun toPx(dp: Int): Int = dpToPx(dp)

    @JvmStatic
    fun screenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidthPx(context: Context): Int = screenWidth(context)

    @JvmStatic
    fun getWidth(context: Context): Int = screenWidth(context)

    @JvmStatic
    fun screenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    @JvmStatic
    fun getHeight(context: Context): Int = screenHeight(context)
}
