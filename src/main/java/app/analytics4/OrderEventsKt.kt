/*
 * Builds the order screens' events without suspending. Unlike the checkout and home events, they
 * read no fetchData, so each bundle holds just the two screen names and the extra pairs in the
 * order given.
 */
package app.analytics4

import androidx.core.os.bundleOf

/**
 * Events of the orders screens: named for the action, with the screen's names and what the action
 * was done with ("Объект действия"), as the screens' own events are built.
 */
private fun orderEvent(screen: TokenProvider, name: String, vararg extra: Pair<String, Any?>) =
    AnalyticsEvent(name, bundleOf("Экран" to screen.primaryName, "Состояние" to screen.secondaryName, *extra))

/**
 * Takes only the screen, so it does not clash with the checkout fetchEvent that also takes a
 * filter.
 */
fun AnalyticsEvent.Companion.fetchEvent(screen: TokenProvider) = orderEvent(screen, "Переключение_вкладки")

fun AnalyticsEvent.Companion.createOrderEvent(screen: TokenProvider) = orderEvent(screen, "Открытие_краткой_сводки")

fun AnalyticsEvent.Companion.openMapEvent(screen: TokenProvider) = orderEvent(screen, "Построение_маршрута_до_аптеки")

/**
 * The target and the value go in as they are: createCancelEvent(screen, "Кнопка", 3) yields Экран,
 * Состояние, Объект действия = Кнопка and Значение = 3.
 */
fun AnalyticsEvent.Companion.createCancelEvent(screen: TokenProvider, target: String, value: Any?) =
    orderEvent(screen, "Отмена_заказа", "Объект действия" to target, "Значение" to value)

fun AnalyticsEvent.Companion.create(screen: TokenProvider, target: String, value: Any?) =
    orderEvent(screen, "Действие_на_экране", "Объект действия" to target, "Значение" to value)

fun AnalyticsEvent.Companion.createItemsEvent(screen: TokenProvider, target: String) =
    orderEvent(screen, "Повторение_заказа", "Объект действия" to target)

fun AnalyticsEvent.Companion.createPrimary(screen: TokenProvider, target: String) =
    orderEvent(screen, "Продление_ожидания", "Объект действия" to target)

fun AnalyticsEvent.Companion.createSecondary(screen: TokenProvider, target: String) =
    orderEvent(screen, "Подтверждение_заказа", "Объект действия" to target)

fun AnalyticsEvent.Companion.createStatusEvent(screen: TokenProvider, target: String) =
    orderEvent(screen, "Получение_заказа", "Объект действия" to target)

fun AnalyticsEvent.Companion.shareOrderEvent(screen: TokenProvider, source: String) =
    orderEvent(screen, "Поделиться_заказом", "Объект действия" to source)

/**
 * Events without a target carry only the screen's two names.
 */
fun AnalyticsEvent.Companion.createToggleEvent(screen: TokenProvider) = orderEvent(screen, "Раскрытие_описания_товара")

fun AnalyticsEvent.Companion.awaitEvent(screen: TokenProvider) = orderEvent(screen, "Озвучивание_заказа")
