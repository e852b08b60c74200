package app.analytics4

import androidx.core.os.bundleOf

/**
 * An event on a screen: named by the screen (its primary name), with the screen's own parameters
 * (fetchData, when it gives a map) and then the given ones.
 */
suspend fun AnalyticsEvent.Companion.create(screen: TokenProvider, params: Map<String, Any?> = emptyMap()): AnalyticsEvent {
    val screenParams = (screen.fetchData() as? Map<*, *>).orEmpty().map { (key, value) -> key.toString() to value }
    return AnalyticsEvent(screen.primaryName.orEmpty(), bundleOf(*(screenParams + params.toList()).toTypedArray()))
}
