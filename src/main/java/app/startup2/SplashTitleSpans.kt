/*
 * Styles a title for a span builder in three parts. The text before start and the text from end
 * onward use the light font, and the range between them uses the bold font.
 */
package app.startup2

import androidx.core.content.res.ResourcesCompat
import app.common.appendElement
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.splash.SplashActivity
import app.span.SpanBuilder

class SplashTitleSpans(
    private val text: String,
    private val start: Int,
    private val end: Int,
    private val activity: SplashActivity
) : (SpanBuilder) -> Unit {

    override fun invoke(spanBuilder: SpanBuilder) {
        // Needs 0 <= start <= end <= text.length, or substring throws. For example, with "Hello
        // world", start 6 and end 11, only "world" is bold and the last part is empty.
        spanBuilder.appendElement(text.substring(0, start)) {
            font = ResourcesCompat.getFont(
                activity,
                R.font.montserratlight
            )
        }
        spanBuilder.appendElement(text.substring(start, end)) {
            font = ResourcesCompat.getFont(
                activity,
                R.font.montserratbold
            )
        }
        spanBuilder.appendElement(text.substring(end)) {
            font = ResourcesCompat.getFont(
                activity,
                R.font.montserratlight
            )
        }
    }
}
