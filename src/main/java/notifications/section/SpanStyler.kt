/*
 * Styles spans for two labels. Kinds 0 and 3 each append two localized strings with a space
 * between them. Each part is styled by a nested SpanStyler: kinds 1 and 4 make the first part
 * bold, and kinds 2 and 5 make the second part medium weight.
 */
package notifications.section

import android.view.View
import androidx.core.content.res.ResourcesCompat
import com.quarovex.saas.directions.R as AppResources
import app.common.appendElement
import app.span.SpanBuilder

// Kinds 0 and 3 build two-part labels; the other kinds set the font of one part.
class SpanStyler(private val view: View, private val kind: Int) : (SpanBuilder) -> Unit {

    override fun invoke(span: SpanBuilder) {
        with(span) {
            // Fonts are resolved from the view's context each time a kind runs, and
            // ResourcesCompat.getFont may yield null, which is then set as the typeface.
            val dynamicFont = { font: Int -> ResourcesCompat.getFont(view.context, font) }
            when (kind) {
                0 -> {
                    appendElement(
                        view.context.getString(AppResources.string.label_notifications_disabled_start),
                        SpanStyler(view, 1)
                    )
                    append(" ")
                    appendElement(
                        view.context.getString(AppResources.string.label_notifications_disabled_end),
                        SpanStyler(view, 2)
                    )
                }
                1 -> typeface = dynamicFont(AppResources.font.montserratbold)
                2 -> typeface = dynamicFont(AppResources.font.montserratmedium)

                3 -> {
                    appendElement(
                        view.context.getString(AppResources.string.label_economy),
                        SpanStyler(view, 4)
                    )
                    append(" ")
                    appendElement(
                        view.context.getString(AppResources.string.label_economy_term),
                        SpanStyler(view, 5)
                    )
                }
                // Kind 5 and any other number not matched above fall to else and get the medium
                // font, so an unknown kind is not rejected.
                4 -> typeface = dynamicFont(AppResources.font.montserratbold)
                else -> typeface = dynamicFont(AppResources.font.montserratmedium)
            }
        }
    }
}
