/*
 * Builds an analytics event for the activity with one fixed name parameter and sends it through
 * AnalyticsReporter.
 */
package garvifen

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.create
import com.quarovex.saas.ma.ui.advice_detail.GarviFenActivity

class ShareDialogAction(
    private val activity: GarviFenActivity,
) {

    suspend fun run() {
        val event = AnalyticsEvent.create(activity, mapOf("Название" to "Кнопка «Поделиться советом»"))
        AnalyticsReporter.reportEvent(event)
    }
}
