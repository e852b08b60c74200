/*
 * Builds the span text of a cart notice prompt. Kind 0 appends the payment start text, a space and
 * the end text; it passes the end text to appendElement with a kind-1 styler. Any other kind only
 * sets the Montserrat regular typeface on the builder it is given.
 */
package app.itemssearch

import androidx.core.content.res.ResourcesCompat
import com.quarovex.saas.directions.R
import coroutines.appendElement
import coroutines.appendText
import span.SpanBuilder

class PromptSpanStyler(
        val owner: CartNoticeViewHolder,
        val kind: Int
) : (SpanBuilder) -> Unit {

    override fun invoke(builder: SpanBuilder) {
        when (kind) {
            0 -> {
                builder.appendText(owner.binding.text.context.getString(R.string.text_prompt_payment_start))
                builder.append(" ")
                // The nested styler reuses the same view holder's context, so both resources and
                // the font come from the bound text view.
                builder.appendElement(owner.binding.text.context.getString(R.string.text_prompt_payment_end), PromptSpanStyler(owner, 1))
            }
            else -> {
                builder.typeface = ResourcesCompat.getFont(owner.binding.text.context, R.font.montserratregular)
            }
        }
    }

}
