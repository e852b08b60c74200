package app.startup2

import androidx.core.content.res.ResourcesCompat
import app.common.span
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.splash.SplashActivity
import spans.SpanBuilder

/**
 * Styles text as light, bold, light around [start, end). Needs 0 <= start <= end <= text.length,
 * or substring throws.
 */
class SplashTitleSpans(
    private val text: String,
    private val start: Int,
    private val end: Int,
    private val activity: SplashActivity
) : (SpanBuilder) -> Unit {

    override fun invoke(spanBuilder: SpanBuilder) {
        spanBuilder.span(text.substring(0, start)) {
            font = ResourcesCompat.getFont(
                activity,
                R.font.montserratlight
            )
        }
        // Only this middle slice is bold; an empty range leaves it empty.
        spanBuilder.span(text.substring(start, end)) {
            font = ResourcesCompat.getFont(
                activity,
                R.font.montserratbold
            )
        }
        spanBuilder.span(text.substring(end)) {
            font = ResourcesCompat.getFont(
                activity,
                R.font.montserratlight
            )
        }
    }
}
