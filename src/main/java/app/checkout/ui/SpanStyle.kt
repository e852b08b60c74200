/*
 * Styles a SpanBuilder by a numeric style id, setting its font, its text size, or both from app
 * resources. Ids 2 and 3 set both font and size, ids 5 and 6 set only size, and the rest set only
 * font. Fonts come either from the directions module's R (ids 0 and 1) or from the data module's
 * R. Any id outside 0 to 28 falls back to the data module's bold font.
 */
package app.checkout.ui

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.span.SpanBuilder
import com.quarovex.saas.directions.R
import com.quarovex.data.R as DataR

class SpanStyle(
    private val context: Context,
    private val styleId: Int,
) : (SpanBuilder) -> Unit {
    /**
     * Each call looks up the font through ResourcesCompat.getFont and the size through
     * getDimensionPixelSize on the current context. Properties that a branch does not set keep
     * whatever value the SpanBuilder already had.
     */
    override fun invoke(span: SpanBuilder) {
        when (styleId) {
            // Ids 0 and 1 read fonts from the directions module's R, while every later branch
            // reads DataR.
            0 -> {
                span.font = ResourcesCompat.getFont(context, R.font.montserratbold)
            }
            1 -> {
                span.font = ResourcesCompat.getFont(context, R.font.montserratmedium)
            }
            // Sets the medium font together with the font_13 dimension, which
            // getDimensionPixelSize rounds to whole pixels.
            2 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
                span.textSize = context.resources.getDimensionPixelSize(DataR.dimen.font_13)
            }
            // Sets the bold font with the larger font_22 size.
            3 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
                span.textSize = context.resources.getDimensionPixelSize(DataR.dimen.font_22)
            }
            4 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            // Ids 5 and 6 change only the size and leave the span's font as it was.
            5 -> {
                span.textSize = context.resources.getDimensionPixelSize(DataR.dimen.font_13)
            }
            6 -> {
                span.textSize = context.resources.getDimensionPixelSize(DataR.dimen.font_16)
            }
            // From id 7 to id 28, each id sets only a DataR font, bold or medium, and no size. The
            // pattern is not strictly alternating: for example, ids 8 and 9 both give bold, and
            // ids 12 and 13 both give medium.
            7 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            8 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            9 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            10 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            11 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            12 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            13 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            14 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            15 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            16 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            17 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            18 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            19 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            20 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            21 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            22 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            23 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            24 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            25 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            26 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            27 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
            28 -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratmedium)
            }
            else -> {
                span.font = ResourcesCompat.getFont(context, DataR.font.montserratbold)
            }
        }
    }
}
