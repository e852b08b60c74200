/*
 * Used as a function over a SpanBuilder, it adds a DashedUnderlineSpan in the given color to every
 * builder. For types 0, 2 and 3, and for any value outside 0 to 4, it first sets the bold
 * Montserrat typeface.
 */
package com.quarovex.data.valueobject

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.common.plusAssign
import com.quarovex.data.R as AppResources
import app.span.SpanBuilder
import text.DashedUnderlineSpan

/**
 * Span setup lambdas; [type] selects whether the bold font is applied before the underline span.
 */
class FontColorSpan(val context: Context, val color: Int, val type: Int) :
    Function1<SpanBuilder, Unit> {
    override fun invoke(builder: SpanBuilder) {
        // Only 1 and 4 skip the font. For example, type 3 gives bold plus underline, type 4 gives
        // the underline only, and type 7 or -1 falls to else and gets bold.
        when (type) {
            0 -> {
                builder.apply {
                    // The typeface is a builder property set directly here, while the underline is
                    // added as a span through the plusAssign operator below.
                    typeface =
                        ResourcesCompat.getFont(
                            context,
                            AppResources.font.montserratbold
                        )
                }
                builder += DashedUnderlineSpan(context, color)
            }
            1 -> {
                builder += DashedUnderlineSpan(context, color)
            }
            2 -> {
                builder.apply {
                    typeface =
                        ResourcesCompat.getFont(
                            context,
                            AppResources.font.montserratbold
                        )
                }
                builder += DashedUnderlineSpan(context, color)
            }
            3 -> {
                builder.apply {
                    typeface =
                        ResourcesCompat.getFont(
                            context,
                            AppResources.font.montserratbold
                        )
                }
                builder += DashedUnderlineSpan(context, color)
            }
            4 -> {
                // Same as type 1: the color only reaches the underline span, never the text font.
                builder += DashedUnderlineSpan(context, color)
            }
            else -> {
                builder.apply {
                    typeface =
                        ResourcesCompat.getFont(
                            context,
                            AppResources.font.montserratbold
                        )
                }
                builder += DashedUnderlineSpan(context, color)
            }
        }
    }

}
