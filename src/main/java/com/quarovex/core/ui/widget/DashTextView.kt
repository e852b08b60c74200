/*
 * Draws a text view with a dashed line under each text line, each dash as long as that line's
 * measured text. The paint is built once from the dash_color attribute and dimension resources.
 * onDraw rebuilds one shared path from the last line upward.
 */
package com.quarovex.core.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.google.android.material.textview.MaterialTextView
import com.quarovex.core.ui.R

class DashTextView(
    context: Context,
    attrs: AttributeSet?
) : MaterialTextView(context, attrs, 0) {

    var showDash: Boolean = true
    var showDashFromLine: Int = 0

    private val dashPaint: Paint
    private val dashPath: Path

    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        // Reads the color as a resource id, with R.color.dark_grey as the default, and recycles
        // the array even if reading throws.
        @ColorRes val dashColorResId: Int = context.obtainStyledAttributes(
            attrs, R.styleable.DashTextView
        ).let {
            try {
                it.getResourceId(
                    R.styleable.DashTextView_dash_color,
                    R.color.dark_grey
                )
            } finally {
                it.recycle()
            }
        }

        dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = ContextCompat.getColor(context, dashColorResId)
            strokeWidth = resources.getDimension(R.dimen.base_1)
            style = Paint.Style.STROKE
            pathEffect = DashPathEffect(
                floatArrayOf(
                    resources.getDimension(R.dimen.base_3),
                    resources.getDimension(R.dimen.base_2)
                ),
                0f
            )
        }

        dashPath = Path()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (showDash) {
            // The last line's dash sits on the bottom content edge, and each earlier line steps up
            // by one lineHeight.
            val y: Float = (height - paddingBottom).toFloat()
            val startX = this.paddingStart.toFloat()
            dashPath.reset()
            for (i in lineCount - 1 downTo showDashFromLine) {
                val delta = layout.getLineWidth(i)
                dashPath.moveTo(startX, y - (lineCount - 1 - i) * lineHeight)
                dashPath.lineTo(startX + delta, y - (lineCount - 1 - i) * lineHeight)
            }
            canvas.drawPath(dashPath, dashPaint)
        }
    }

    /**
     * Does not invalidate, so the new color shows on the next draw.
     */
    fun setDashColor(@ColorInt color: Int) {
        dashPaint.color = color
    }

    fun setDashColorResId(@ColorRes colorResId: Int) {
        dashPaint.color = ContextCompat.getColor(context, colorResId)
    }
}
