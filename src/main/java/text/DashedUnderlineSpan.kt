/*
 * Draws a dashed line under the text this span covers, one segment per laid-out line. The dash
 * pattern and stroke width come from dimension resources at construction; drawBackground, called
 * for each line, clips the span's range to that line, measures the segment with the text paint and
 * strokes it just below the descent.
 */
package text

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.Spanned
import android.text.style.LineBackgroundSpan
import androidx.annotation.ColorInt
import com.quarovex.core.ui.R
import kotlin.math.max
import kotlin.math.min

class DashedUnderlineSpan(context: Context, @ColorInt color: Int) : LineBackgroundSpan
{
    private val strokePaint = Paint()
    private val dashWidth: Float
    private val gapWidth: Float
    private val strokeWidth: Float
    private val path = Path()

    init
    {
        dashWidth = context.resources.getDimension(R.dimen.base_3)
        gapWidth = context.resources.getDimension(R.dimen.base_2)
        strokeWidth = context.resources.getDimension(R.dimen.base_1)

        strokePaint.style = Paint.Style.STROKE
        strokePaint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, gapWidth), 0f)
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = color
        strokePaint.isAntiAlias = true
    }

    override fun drawBackground(canvas: Canvas,
                                paint: Paint,
                                left: Int,
                                right: Int,
                                top: Int,
                                baseline: Int,
                                bottom: Int,
                                text: CharSequence,
                                start: Int,
                                end: Int,
                                lnum: Int)
    {
        // Without Spanned text the span's own range is unknown, so nothing is drawn.
        if (text is Spanned)
        {
            val myStart = text.getSpanStart(this)
            val myEnd = text.getSpanEnd(this)
            // This is the overlap of the line's range and the span's: a line covering 0..10 and a
            // span 5..20 give the segment 5..10.
            val mStart = max(start, myStart)
            var mEnd = min(end, myEnd)

            if (mStart < mEnd)
            {
                // the span continues on the next line: leave out trailing whitespace
                if (mEnd < myEnd)
                    while (mEnd > mStart && mEnd <= text.length
                       && text[mEnd - 1].isWhitespace())
                            mEnd --

                val x = left + if (mStart > start)
                    paint.measureText(text, start, mStart) else 0f
                val width = paint.measureText(text, mStart, mEnd)
                // Adding a stroke width below the descent sets the line under the paint's
                // descenders.
                val y = (baseline + paint.descent() + strokeWidth)

                // The path is reused across calls, so it is reset before each segment.
                path.reset()
                path.moveTo(x, y)
                path.lineTo(x + width, y)
                canvas.drawPath(path, strokePaint)
            }
        }
    }
}
