/*
 * Draws an order tracker as a row of circles joined by connectors, with one circle for each index
 * below currentStep. The last drawn circle has a check mark cut through it. A connector is solid
 * while the next index is below stepCount and dashed otherwise. stepSpacing is computed from
 * currentStep only in onSizeChanged, so a later change to currentStep keeps the old spacing until
 * the view is resized, while onDraw reads both counts on every pass.
 */
package com.quarovex.saas.ma.ui.tracker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import app.common.DimensionUtils
import com.quarovex.saas.directions.R

class OrderProgressView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {

    /**
     * Indexes below stepCount - 1 get solid connectors, and an index equal to stepCount - 1 (other
     * than 0) may get an inner dot.
     */
    var stepCount = 0
    /**
     * Number of circles drawn; zero draws nothing.
     */
    var currentStep = 0

    private var radius = 0f
    private var stepSpacing = 0f
    /**
     * Serves as both the dash length and the gap length, and also as the inset at each end of the
     * dashed connector.
     */
    private val dashLength = DimensionUtils.dp(9).toFloat()

    init {
        // The CLEAR xfermode used for the check mark needs a software layer
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    private val dashPaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = DimensionUtils.dp(3).toFloat()
            strokeCap = Paint.Cap.ROUND
            color = ContextCompat.getColor(context, R.color.dark_grey_30)
            pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0f)
        }

    private val filledPaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.dark_grey_30)
        }

    private val checkPaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = DimensionUtils.dp(2).toFloat()
            color = ContextCompat.getColor(context, R.color.white)
        }

    private val clearPaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = DimensionUtils.dp(2).toFloat()
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }

    private val linePaint = Paint()
        .apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = DimensionUtils.dp(3).toFloat()
        }

    override fun onDraw(canvas: Canvas) {
        // Each circle sits at it * stepSpacing. For example, width 300, height 20 and currentStep
        // 5 give a spacing of 70, so the circles span 0-20, 70-90 and so on up to 280-300.
        repeat(currentStep) {
            canvas.drawOval(
                it * stepSpacing, 0f, radius + it * stepSpacing, radius,
                if (it <= stepCount - 1) linePaint else filledPaint
            )
            if (it == currentStep - 1) {
                // Check mark cut out of the last circle
                canvas.drawLine(
                    0.23f * radius + it * stepSpacing,
                    0.43f * radius,
                    0.5f * radius + it * stepSpacing,
                    0.65f * radius,
                    clearPaint
                )
                canvas.drawLine(
                    0.45f * radius + it * stepSpacing,
                    0.65f * radius,
                    0.75f * radius + it * stepSpacing,
                    0.3f * radius,
                    clearPaint
                )
            } else if (it != 0 && it == stepCount - 1) {
                // The final step, when it is neither the current step nor index 0, gets a white
                // inner dot 0.625 of the circle's width.
                canvas.drawOval(
                    0.1875f * radius + it * stepSpacing,
                    0.1875f * radius,
                    0.8125f * radius + it * stepSpacing,
                    0.8125f * radius,
                    checkPaint
                )
            }
            // The solid connector runs from this circle's right edge to the next circle's left
            // edge. The dashed one is shortened by dashLength at both ends.
            if (it + 1 < stepCount) {
                canvas.drawLine(
                    radius + it * stepSpacing,
                    height / 2f,
                    (it + 1) * stepSpacing,
                    height / 2f,
                    linePaint
                )
            } else {
                canvas.drawLine(
                    radius + it * stepSpacing + dashLength,
                    height / 2f,
                    (it + 1) * stepSpacing - dashLength,
                    height / 2f,
                    dashPaint
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The ovals span this value in both directions, so it is the circle's full width, equal to
        // the view height.
        radius = height.toFloat()
        // The width minus one circle is split into currentStep - 1 gaps, with at least one gap so
        // that zero or one step never divides by zero.
        stepSpacing = (width - radius) / (currentStep - 1).coerceAtLeast(1)
    }
}
