/*
 * Builds an analytics event from the speech search fragment and the enabled flag, then hands it to
 * the reporter.
 */
package app.errors

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import kotlinx.coroutines.CoroutineScope
import voicesearch.SpeechSearchFragment

private suspend fun CoroutineScope.applySettings(fragment: SpeechSearchFragment, enabled: Boolean) {
    val params = AnalyticsEvent.buildEvent(fragment, enabled)
    AnalyticsReporter.reportEvent(params)
}
