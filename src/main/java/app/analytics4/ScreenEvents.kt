package app.analytics4

import androidx.core.os.bundleOf

/**
 * The event of a screen being shown, or of [action] taken on it: the screen's names and the data it
 * reports, which it may have to load first.
 */
suspend fun AnalyticsEvent.Companion.awaitEvent(screen: Any, action: String? = null): AnalyticsEvent {
    val provider = screen as? TokenProvider
    val params = bundleOf(
        "Экран" to provider?.primaryName,
        "Состояние" to provider?.secondaryName,
        "Данные" to provider?.fetchData()?.toString(),
    )
    action?.let { params.putString("Действие", it) }
    return AnalyticsEvent(if (action == null) "Просмотр_экрана" else "Действие_на_экране", params)
}

/** The sign-out from [screen]. */
suspend fun AnalyticsEvent.Companion.awaitSync(screen: Any): AnalyticsEvent = awaitEvent(screen, "Выход")
