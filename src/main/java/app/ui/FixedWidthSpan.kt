/*
 * Invisible replacement span whose width fills what the rest of the text leaves of a fixed pixel
 * width. draw paints nothing, so only the reported size matters.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

class FixedWidthSpan(private val width: Int) : ReplacementSpan() {

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        println("!!! $width")

        // A non-positive target width makes the span take no space.
        if (width <= 0) {
            return 0
        }

        val before = text.subSequence(0, start)
        val after = text.subSequence(end, text.length)
        val restWidth =
            width - paint.measureText(before, 0, before.length) - paint.measureText(after, 0, after.length)

        // Example: width 300 with 120 px before and 100 px after gives 80. If the surrounding text
        // is wider than 300, the span still takes one space's width.
        return maxOf(
            restWidth.coerceAtLeast(0F),
            paint.measureText(" ", 0, 1)
        ).toInt()
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        //no-op
    }
}
