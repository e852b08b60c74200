/*
 * Applies span styling chosen by kind: 0 sets the bold font, 1 sets the medium font, and any other
 * value builds the AI label text itself. That last case nests new SpanStyleAction instances with
 * kinds 0 and 1, so the label is bold, followed by a space and then the term in medium.
 */
package app.cart

import androidx.core.content.res.ResourcesCompat
import app.span.SpanBuilder
import app.common.appendElement
import com.quarovex.saas.directions.R

/**
 * Span styling chosen by [kind]: bold font, medium font, or the AI label followed by its term
 */
class SpanStyleAction(
    private val fragment: BaseCartFragment,
    private val kind: Int
) : (SpanBuilder) -> Unit {
    override fun invoke(spanBuilder: SpanBuilder) {
        when(kind) {
            0 -> {
                // requireContext throws if the fragment is not attached, so this may only run
                // while it is attached.
                spanBuilder.font = ResourcesCompat.getFont(fragment.requireContext(), R.font.montserratbold)
            }
            1 -> {
                spanBuilder.font = ResourcesCompat.getFont(fragment.requireContext(), R.font.montserratmedium)
            }
            else -> {
                spanBuilder.appendElement(fragment.requireContext().getString(R.string.label_ai), SpanStyleAction(fragment, 0))
                spanBuilder.append(" ")
                spanBuilder.appendElement(fragment.requireContext().getString(R.string.label_ai_term), SpanStyleAction(fragment, 1))
            }
        }
    }
}
