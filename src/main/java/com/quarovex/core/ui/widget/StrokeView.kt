/*
 * Draws one dashed horizontal line near the bottom of the view. Colour, line width, dash and gap
 * come from styled attributes, with a grey colour and dimension resources as defaults.
 */
package com.quarovex.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.quarovex.core.ui.R

class StrokeView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val paint: Paint

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        paint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL_AND_STROKE
        }
        val styleable = R.styleable.StrokeView
        val array = context.obtainStyledAttributes(attrs, styleable, 0, 0)
        paint.color = array.getColor(
            R.styleable.StrokeView_color,
            Color.rgb(185, 185, 185)
        )
        paint.strokeWidth =
            array.getDimension(R.styleable.StrokeView_lineWidth,
                array.resources.getDimension(R.dimen.stroke_line_width));
        val dashWidth =
            array.getDimension(R.styleable.StrokeView_dashWidth,
                array.resources.getDimension(R.dimen.stroke_line_dashsize));
        val gapWidth =
            array.getDimension(R.styleable.StrokeView_gapWidth,
                array.resources.getDimension(R.dimen.stroke_gap_dashsize));
        // The dashes alternate dashWidth drawn and gapWidth empty from phase 0; e.g. 4 and 2
        // repeat every 6 pixels.
        paint.pathEffect = DashPathEffect(floatArrayOf(dashWidth, gapWidth), 0f)
        array.recycle()
    }

    /**
     * The line sits at height minus stroke width, so a 2-pixel stroke in a 10-pixel view is
     * centred at y 8 and covers 7 to 9.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawLine(0f,
            (height - paint.strokeWidth).toFloat(),
            width.toFloat(),
            (height - paint.strokeWidth).toFloat(),
            paint)
    }

    /**
     * Only the paint changes; nothing here invalidates the view, so the new colour shows on its
     * next draw.
     */
    fun setColor(color: Int) {
        paint.color = color
    }
}
