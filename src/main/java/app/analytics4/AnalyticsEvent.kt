package app.analytics4

import android.os.Bundle

/** An analytics event: its name and parameters, as [AnalyticsReporter] sends them. */
class AnalyticsEvent(eventName: String, eventParams: Bundle) {
    val name = eventName
    val params = eventParams

    companion object
}
