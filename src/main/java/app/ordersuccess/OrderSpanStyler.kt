/*
 * Fills or styles a SpanBuilder for the order success texts, with caseIndex picking the case.
 * Cases 0 and 1 append a two-part note in which one part goes through appendElement with a nested
 * styler. That nested styler's case only sets the bold Montserrat font, as cases 2, 3 and any
 * other index do.
 */
package app.ordersuccess

import androidx.core.content.res.ResourcesCompat
import app.common.appendElement
import app.span.SpanBuilder
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment

class OrderSpanStyler(
    private val fragment: OrderSuccessFragment,
    private val caseIndex: Int,
) : Function1<SpanBuilder, Unit> {
    override fun invoke(span: SpanBuilder) {
        // 0 and 1 build the shelf and recipe notes; the other cases set the bold font.
        when (caseIndex) {
            // The shelf note is a plain start, a space, then a bold end styled by case 4, which
            // reaches the else branch.
            0 -> {
                span.append(fragment.getString(R.string.text_order_shelf_start))
                span.append(" ")
                val container = fragment.requireContext()
                span.appendElement(
                    container.getString(R.string.text_order_shelf_end),
                    OrderSpanStyler(fragment, 4),
                )
            }
            // The recipe note runs the other way: its start is bold through case 2, and a space
            // and the plain end follow.
            1 -> {
                val container = fragment.requireContext()
                span.appendElement(
                    container.getString(R.string.text_order_has_recipe_start),
                    OrderSpanStyler(fragment, 2),
                )
                span.append(" ")
                span.append(fragment.getString(R.string.text_order_has_recipe_end))
            }
            2 -> {
                span.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.montserratbold)
            }
            // OrderThanksSpanBuilder uses case 3 for the start of its Telegram note.
            3 -> {
                span.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.montserratbold)
            }
            else -> {
                span.typeface = ResourcesCompat.getFont(fragment.requireContext(), R.font.montserratbold)
            }
        }
    }
}
