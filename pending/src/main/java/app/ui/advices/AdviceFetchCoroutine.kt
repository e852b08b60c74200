/*
 * Suspend callback that reports a fetch analytics event for the fragment; its integer argument is
 * ignored.
 */
package app.ui.advices

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.saas.ma.ui.advices.AdvicesFragment

fun adviceFetchCoroutine(fragment: AdvicesFragment): suspend (Int) -> Unit = {
    AnalyticsReporter.reportEvent(AnalyticsEvent.fetch(fragment))
}
