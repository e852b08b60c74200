/*
 * Lays out children in a ConstraintLayout whose background is a tinted MaterialShapeDrawable with
 * rounded corners and a shadow drawn by the drawable. The constructor reads corner radius,
 * elevation and tint from the BottomContainer attributes, and elevation reaches the drawable
 * through the overridden setElevation. When attached, the drawable learns the parent's elevation
 * and the parent stops clipping its children.
 */
package com.quarovex.core.ui.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.MaterialShapeUtils
import com.google.android.material.shape.ShapeAppearanceModel
import com.quarovex.core.ui.R

class BottomContainer(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    private val backgroundDrawable = MaterialShapeDrawable()

    init {
        // Starts from a model with default corners, and setRadius then swaps in the corner size
        // from the radius attribute.
        val shapeAppearanceModel = ShapeAppearanceModel.builder().build()
        backgroundDrawable.apply {
            this.shapeAppearanceModel = shapeAppearanceModel
            shadowCompatibilityMode = MaterialShapeDrawable.SHADOW_COMPAT_MODE_ALWAYS
            paintStyle = Paint.Style.FILL
            initializeElevationOverlay(context)
        }

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.BottomContainer)
        // Goes through the overridden setElevation, so the value, 0 when unset, lands only on the
        // drawable.
        elevation = typedArray.getDimension(R.styleable.BottomContainer_elevation, 0f)
        setRadius(typedArray.getDimension(R.styleable.BottomContainer_radius, 0f))
        var backgroundStateList =
            typedArray.getColorStateList(R.styleable.BottomContainer_backgroundTint)
        // Without a backgroundTint attribute the theme's colorBackground is used, and
        // R.color.background_color only if that attribute does not resolve.
        if (backgroundStateList == null) {
            val defaultBackgroundStateList =
                ContextCompat.getColorStateList(context, R.color.background_color)!!

            backgroundStateList = MaterialColors.getColorStateList(
                context,
                android.R.attr.colorBackground,
                defaultBackgroundStateList
            )
        }
        DrawableCompat.setTintList(backgroundDrawable, backgroundStateList)
        typedArray.recycle()

        ViewCompat.setBackground(this, backgroundDrawable)
    }

    private fun setRadius(newRadius: Float) {
        backgroundDrawable.shapeAppearanceModel = backgroundDrawable.shapeAppearanceModel
            .withCornerSize(newRadius)
    }

    /**
     * Super is not called, so the view's own elevation stays unchanged and any shadow comes from
     * the drawable.
     */
    override fun setElevation(elevation: Float) {
        backgroundDrawable.elevation = elevation
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        MaterialShapeUtils.setParentAbsoluteElevation(this, backgroundDrawable)
        (parent as? ViewGroup)?.clipChildren = false
    }
}
