/*
 * Builds the thank-you text into a SpanBuilder in this order: preorder or order thanks, a prompt
 * to turn on notifications when they are off, then a Telegram note. Each added paragraph is set
 * apart by a blank line.
 */
package app.ordersuccess

import app.common.appendElement
import app.span.SpanBuilder
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.order_success.OrderSuccessFragment

class OrderThanksSpanBuilder(
    private val fragment: OrderSuccessFragment,
    private val notificationsEnabled: Boolean,
) : Function1<SpanBuilder, Unit> {
    override fun invoke(span: SpanBuilder) {
        // Any type other than PREORDER gets the order wording.
        val message = if (fragment.args.type != OrderType.PREORDER) {
            fragment.getString(R.string.text_thanks_for_order)
        } else {
            fragment.getString(R.string.text_thanks_for_preorder)
        }
        span.append(message)

        if (!notificationsEnabled) {
            span.append("\n\n")
            span.append(fragment.getString(R.string.label_turn_on_notifications))
        }

        val telegramId = fragment.args.orderingResult.getStatus()
        // The note is added only for a non-empty status, so both null and an empty string skip it.
        if (!telegramId.isNullOrEmpty()) {
            span.append("\n\n")
            val container = fragment.requireContext()
            span.appendElement(
                container.getString(R.string.text_thanks_for_order_telegram_start),
                OrderSpanStyler(fragment, 3),
            )
            span.append(" ")
            span.append(fragment.getString(R.string.text_thanks_for_order_telegram_end))
        }
    }
}
