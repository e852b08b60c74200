/*
 * Holds a drawable with tint and alpha flags and derives its height-to-width aspect ratio from the
 * intrinsic size.
 */
package drawable.shape

import android.graphics.drawable.Drawable

internal data class DrawableShape(
        val drawable: Drawable,
        val tint: Boolean,
        val applyAlpha: Boolean
) : ShapeSpec {

        /**
         * If both sizes are -1 the ratio is 1, and if one is -1 it is 0; for example, 200 high and
         * 100 wide gives 2.
         */
        val aspectRatio = when {
                drawable.intrinsicHeight == -1 && drawable.intrinsicWidth == -1 -> 1f
                drawable.intrinsicHeight == -1 || drawable.intrinsicWidth == -1 -> 0f
                else -> drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth.toFloat()
        }
}
