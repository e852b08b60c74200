package app.analytics4

/** A button tapped on a screen: the screen's event with the button's name under «Название». */
suspend fun AnalyticsEvent.Companion.create(screen: TokenProvider, buttonName: String): AnalyticsEvent =
    create(screen, mapOf("Название" to buttonName))

/** Sends the event to both analytics services (the name the podcast screens call it by). */
fun AnalyticsReporter.report(event: AnalyticsEvent) = reportEvent(event)
