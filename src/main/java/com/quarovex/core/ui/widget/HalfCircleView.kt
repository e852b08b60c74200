/*
 * Draws a filled circle whose diameter is the smaller padded content dimension, centred
 * vertically, with its centre moved left by half the view width.
 */
package com.quarovex.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class HalfCircleView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    var circleColor: Int = Color.GRAY
        set(value) {
            field = value
            invalidate()
        }

    private val paint: Paint = Paint().apply {
        isAntiAlias = true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val horizontalPadding = paddingLeft + paddingRight
        val verticalPadding = paddingTop + paddingBottom

        val contentWidth: Int = width - horizontalPadding
        val contentHeight: Int = height - verticalPadding

        // Holds the diameter, which is halved at draw time. A 100 by 60 view with no padding gives
        // radius 30 and centre (0, 30), so a half disc 30 wide shows at the left edge.
        val minRadius = if (contentWidth > contentHeight) contentHeight else contentWidth
        val centerX: Int = contentWidth / 2 + paddingLeft
        val centerY: Int = contentHeight / 2 + paddingTop

        paint.color = circleColor

        // Shifting the centre left by half the width leaves only the right half of the circle visible.
        canvas.drawCircle(
            centerX.toFloat() - width / 2f,
            centerY.toFloat(),
            (minRadius / 2).toFloat(),
            paint
        )
    }
}
