package ru.alneria.sdk.navigation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.coroutineContext
import kotlin.math.ceil
import kotlinx.coroutines.isActive
import ru.alneria.sdk.R
import ru.alneria.sdk.routing.TrafficSpeedColor
import ru.alneria.sdk.routing.TrafficSpeedColorRouteLongEntry
import ru.alneria.sdk.ui.dp

/**
 * Returns the started animator so the caller can cancel it, or null when the margin is set at
 * once. The view must have MarginLayoutParams, or the cast throws.
 */
private fun setTopMargin(view: View, topMargin: Int, animate: Boolean): ValueAnimator? {
    val params = view.layoutParams as ViewGroup.MarginLayoutParams

    return if (animate) {
        ValueAnimator.ofInt(params.topMargin, topMargin).apply {
            duration = 250L
            addUpdateListener {
                params.topMargin = it.animatedValue as Int
                view.requestLayout()
            }
            start()
        }
    } else {
        params.topMargin = topMargin
        view.requestLayout()

        null
    }
}

private fun onHeightChanged(view: View, action: () -> Unit) {
    // The seventh and ninth lambda parameters are the old top and bottom, so the action runs only
    // when a layout changes the view's height.
    view.addOnLayoutChangeListener { _, _, _, _, _, _, top, _, bottom ->
        if (view.height != bottom - top) action()
    }
}

private suspend fun createTrafficDrawable(
    context: Context,
    height: Int,
    length: Double,
    data: List<TrafficSpeedColorRouteLongEntry>
): Drawable? {
    // Zero height leaves nothing to draw, and zero length would divide by zero below.
    if (height == 0 || length == 0.0) return null

    if (data.isEmpty()) {
        return ColorDrawable(context.getThemeColor(R.attr.dgis_blueLineColor))
    }

    val minSize = context.dp(2)
    // Every row starts green, and sections with slower traffic paint over it.
    val pixelValues = IntArray(height) { context.getThemeColor(R.attr.dgis_greenLineColor) }

    data class Layer(val type: TrafficSpeedColor, val color: Int)

    val dataTrafficColorLayers = with(context) {
        listOf(
            Layer(TrafficSpeedColor.UNDEFINED, getThemeColor(R.attr.dgis_undefinedLineColor)),
            Layer(TrafficSpeedColor.YELLOW, getThemeColor(R.attr.dgis_yellowLineColor)),
            Layer(TrafficSpeedColor.RED, getThemeColor(R.attr.dgis_redLineColor)),
            Layer(TrafficSpeedColor.DEEP_RED, getThemeColor(R.attr.dgis_deepRedLineColor)),
        )
    }

    // Layers are painted in this order, so where entries overlap the later, slower colour wins.
    // Cancellation is checked between layers.
    for (layer in dataTrafficColorLayers) {
        if (!coroutineContext.isActive) return null

        for (routeEntry in data) {
            if (routeEntry.value != layer.type) continue

            val start = routeEntry.point.distance.millimeters
            val end = start + routeEntry.length.millimeters

            // Example: length 10,000,000 mm and height 500; an entry starting at 2,000,000 mm and
            // 10,000 mm long gives startPos 100 and endPos ceil(100.5) = 101.
            val startPos = ((start / length * height).toInt()).coerceAtMost(height - 1)
            var endPos = ceil(end / length * height).toInt()

            // Short sections are stretched to at least 2 dp so they stay visible.
            if (endPos - startPos < minSize) endPos = startPos + minSize

            // The bitmap is filled from its bottom row upwards.
            for (i in (startPos..endPos.coerceAtMost(height - 1))) {
                pixelValues[height - 1 - i] = layer.color
            }
        }
    }

    if (!coroutineContext.isActive) return null

    // A one-pixel-wide column that is stretched to the view's width when drawn.
    val bitmap = Bitmap.createBitmap(1, height, Bitmap.Config.ARGB_8888)
    bitmap.setPixels(pixelValues, 0, 1, 0, 0, 1, height)
    return BitmapDrawable(context.resources, bitmap)
}
