/*
 * Builds the home screen's tap events: the screen's primary name, then its map of values, then the
 * caller's params, so a caller key equal to a screen key wins.
 */
package app.analytics4

import androidx.core.os.bundleOf

/** A tap on the home screen: the event [name] with the screen's values and [params]. */
private suspend fun homeEvent(name: String, screen: TokenProvider, params: Map<String, Any?>): AnalyticsEvent {
    // Values keep their own types, unlike the checkout events' strings, so a value that a Bundle
    // cannot hold makes bundleOf throw.
    val screenParams = (screen.fetchData() as? Map<*, *>).orEmpty().map { (key, value) -> key.toString() to value }
    return AnalyticsEvent(name, bundleOf("Экран" to screen.primaryName, *(screenParams + params.toList()).toTypedArray()))
}

suspend fun AnalyticsEvent.Companion.bannerClick(screen: TokenProvider, params: Map<String, Any?>) =
    homeEvent("Нажатие_на_баннер", screen, params)

suspend fun AnalyticsEvent.Companion.homeButtonClick(screen: TokenProvider, params: Map<String, Any?>) =
    homeEvent("Нажатие_на_кнопку_главного", screen, params)

suspend fun AnalyticsEvent.Companion.thanksClick(screen: TokenProvider, params: Map<String, Any?>) =
    homeEvent("Нажатие_на_пункт_спасибо", screen, params)
