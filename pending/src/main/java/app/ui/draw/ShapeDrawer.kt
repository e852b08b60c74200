/*
 * Draws one ShapeSpec into a size-by-size square at the canvas origin with the given paint.
 * Rectangles and ovals are drawn directly. A DrawableShape's drawable is first tinted or faded to
 * match the paint, then fitted to the square's width and centred vertically by its aspect ratio.
 */
package app.ui.draw

import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Build
import drawable.shape.DrawableShape
import drawable.shape.OvalShape
import drawable.shape.RectShape
import drawable.shape.ShapeSpec

internal object ShapeDrawer {

    fun drawShape(shape: ShapeSpec, canvas: Canvas, p: Paint, size: Float) {
        when (shape) {
            RectShape -> canvas.drawRect(0F, 0F, size, size, p)
            OvalShape -> {
                // OvalShape.bounds is a property of the shared object, so it is reset on every
                // call before drawing.
                OvalShape.bounds.set(0F, 0F, size, size)
                canvas.drawOval(OvalShape.bounds, p)
            }
            is DrawableShape -> {
                with(shape) {
                    if (tint) {
                        if (Build.VERSION.SDK_INT >= 29) {
                            drawable.colorFilter = BlendModeColorFilter(p.color, BlendMode.SRC_IN)
                        } else {
                            drawable.setColorFilter(p.color, PorterDuff.Mode.SRC_IN)
                        }
                    } else if (applyAlpha) {
                        drawable.alpha = p.alpha
                    }
                    // For example, size 100 and aspectRatio 0.5 give h 50 and top 25, so the
                    // bounds are 0, 25, 100, 75.
                    val h = (size * aspectRatio).toInt()
                    val top = ((size - h) / 2f).toInt()
                    drawable.setBounds(0, top, size.toInt(), top+h)
                    drawable.draw(canvas)
                }
            }
        }
    }
}
