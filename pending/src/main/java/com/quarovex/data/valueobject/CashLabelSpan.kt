package com.quarovex.data.valueobject

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import richtext.appendElement
import richtext.appendText
import com.quarovex.data.AppResources
import span.SpanBuilder
import ui.ContextAction

/**
 * Span setup lambdas; [type] selects which setup is applied.
 */
class CashLabelSpan(val context: Context, val type: Int) :
    Function1<SpanBuilder, Unit> {
    override fun invoke(builder: SpanBuilder) {
        when (type) {
            // Type 0 writes the two label strings separated by a space, with the second bound to a
            // ContextAction.
            0 -> {
                appendText(builder, context.getString(AppResources.string.label_only_cash_1))
                builder.append(" ")
                appendElement(
                    builder,
                    context.getString(AppResources.string.label_only_cash_2),
                    ContextAction(context, 25)
                )
            }
            else -> {
                // Every other type adds no text and only sets the bold font on the builder.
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
