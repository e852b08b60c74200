/*
 * Applies one of two setups to a SpanBuilder when invoked as a function. Type 0 appends two string
 * resources separated by a space, with the second one given a SpanStyle. Any other type only sets
 * the bold Montserrat typeface on the builder.
 */
package com.quarovex.data.valueobject

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import app.common.appendElement
import app.common.appendText
import com.quarovex.data.R as AppResources
import app.span.SpanBuilder
import app.checkout.ui.SpanStyle

/**
 * Span setup lambdas; [type] selects which setup is applied.
 */
class CashLabelSpan(val context: Context, val type: Int) :
    Function1<SpanBuilder, Unit> {
    override fun invoke(builder: SpanBuilder) {
        when (type) {
            0 -> {
                builder.appendText(context.getString(AppResources.string.label_only_cash_1))
                // A literal space keeps the two labels from running together.
                builder.append(" ")
                builder.appendElement(
                    context.getString(AppResources.string.label_only_cash_2),
                    SpanStyle(context, 25)
                )
            }
            else -> {
                builder.apply {
                    typeface =
                        ResourcesCompat.getFont(
                            context,
                            AppResources.font.montserratbold
                        )
                }
            }
        }
    }

}
