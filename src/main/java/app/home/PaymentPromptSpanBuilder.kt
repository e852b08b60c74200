/*
 * Builds the payment prompt: the start text, a space, then the end text styled by FontSpanStyler.
 */
package app.home

import app.common.appendElement
import app.common.appendText
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.home.HomeFragment
import app.span.SpanBuilder

class PaymentPromptSpanBuilder(private val fragment: HomeFragment) : (SpanBuilder) -> Unit {
    override fun invoke(span: SpanBuilder) {
        val prompt = fragment.getString(R.string.text_prompt_payment_start)
        span.appendText(prompt)
        // The space is appended as plain text, so it stays outside the styled element.
        span.append(" ")
        val payment = fragment.getString(R.string.text_prompt_payment_end)
        span.appendElement(payment, FontSpanStyler(fragment))
    }
}
