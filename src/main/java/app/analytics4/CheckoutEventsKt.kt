/*
 * Builds every cart and checkout analytics event through one private helper, so each public
 * function only picks an event name and the action values. The helper suspends because it asks the
 * screen for its data. The bundle then holds the screen's two names, its map entries as strings
 * and the numbered action values.
 */
package app.analytics4

import androidx.core.os.bundleOf

/**
 * Events of the cart and checkout screens: named for the action, with the screen's names, the
 * screen's own parameters (fetchData, when it gives a map) and the values of the action in order.
 */
private suspend fun checkoutEvent(screen: TokenProvider, name: String, values: Array<out Any?>): AnalyticsEvent {
    // A fetchData result that is not a Map, null included, adds nothing; keys and values become
    // strings, and a null value stays null.
    val screenParams = (screen.fetchData() as? Map<*, *>).orEmpty().map { (key, value) -> key.toString() to value?.toString() }
    // Action values are numbered from 1 in the given order: favoriteEvent's place and item become
    // Значение_1 and Значение_2.
    val actionParams = values.mapIndexed { index, value -> "Значение_${index + 1}" to value?.toString() }
    // bundleOf puts the pairs into one Bundle in order, so a screen or action key equal to Экран
    // or Состояние replaces that name.
    return AnalyticsEvent(
        name,
        bundleOf("Экран" to screen.primaryName, "Состояние" to screen.secondaryName, *(screenParams + actionParams).toTypedArray())
    )
}

/**
 * A String argument resolves to the button event and a Map to the screen event of the same name,
 * because Kotlin picks the most specific overload; any other value lands here as Значение_1.
 */
suspend fun AnalyticsEvent.Companion.create(screen: TokenProvider, value: Any?) = checkoutEvent(screen, "Действие_на_экране", arrayOf(value))

suspend fun AnalyticsEvent.Companion.fetchEvent(screen: TokenProvider, filter: Any?) = checkoutEvent(screen, "Нажатие_на_фильтр_аптек", arrayOf(filter))

suspend fun AnalyticsEvent.Companion.fetchListEvent(screen: TokenProvider) = checkoutEvent(screen, "Изменение_фильтров_аптек", emptyArray())

/**
 * This, tabSelected and loadLabel build identical events; fetchListEvent and loadSchedule likewise
 * share one name, as do storeSelected, sendOrder and fetchOrderEvent.
 */
suspend fun AnalyticsEvent.Companion.fetchStringEvent(screen: TokenProvider) = checkoutEvent(screen, "Переключение_список_карта", emptyArray())

suspend fun AnalyticsEvent.Companion.tabSelected(screen: TokenProvider) = checkoutEvent(screen, "Переключение_список_карта", emptyArray())

suspend fun AnalyticsEvent.Companion.loadLabel(screen: TokenProvider) = checkoutEvent(screen, "Переключение_список_карта", emptyArray())

suspend fun AnalyticsEvent.Companion.loadSchedule(screen: TokenProvider) = checkoutEvent(screen, "Изменение_фильтров_аптек", emptyArray())

suspend fun AnalyticsEvent.Companion.storesShown(screen: TokenProvider) = checkoutEvent(screen, "Показ_аптек", emptyArray())

/**
 * With no values, the event carries only the screen's names and data.
 */
suspend fun AnalyticsEvent.Companion.storeSelected(screen: TokenProvider, vararg values: Any?) = checkoutEvent(screen, "Выбор_аптеки", values)

suspend fun AnalyticsEvent.Companion.sendOrder(screen: TokenProvider, vararg values: Any?) = checkoutEvent(screen, "Выбор_аптеки", values)

suspend fun AnalyticsEvent.Companion.fetchOrderEvent(screen: TokenProvider, vararg values: Any?) = checkoutEvent(screen, "Выбор_аптеки", values)

suspend fun AnalyticsEvent.Companion.createAddEvent(screen: TokenProvider, item: Any?) = checkoutEvent(screen, "Увеличение_количества_товара", arrayOf(item))

suspend fun AnalyticsEvent.Companion.createRemoveEvent(screen: TokenProvider, item: Any?) = checkoutEvent(screen, "Уменьшение_количества_товара", arrayOf(item))

suspend fun AnalyticsEvent.Companion.fromFragment(screen: TokenProvider) = checkoutEvent(screen, "Показ_экрана", emptyArray())

suspend fun AnalyticsEvent.Companion.fromScreen(screen: TokenProvider) = checkoutEvent(screen, "Показ_экрана", emptyArray())

suspend fun AnalyticsEvent.Companion.getEvent(screen: TokenProvider) = checkoutEvent(screen, "Показ_аптек", emptyArray())

suspend fun AnalyticsEvent.Companion.getLatestEvent(screen: TokenProvider) = checkoutEvent(screen, "Переход_к_подтверждению_заказа", emptyArray())

suspend fun AnalyticsEvent.Companion.ordersOpened(screen: TokenProvider) = checkoutEvent(screen, "Переход_к_заказам", emptyArray())

suspend fun AnalyticsEvent.Companion.offerClick(screen: TokenProvider) = checkoutEvent(screen, "Нажатие_на_предложение", emptyArray())

suspend fun AnalyticsEvent.Companion.serviceClick(screen: TokenProvider) = checkoutEvent(screen, "Подписка_на_статус_заказа", emptyArray())

suspend fun AnalyticsEvent.Companion.notificationSettingsOpened(screen: TokenProvider) = checkoutEvent(screen, "Включение_уведомлений", emptyArray())

suspend fun AnalyticsEvent.Companion.forItemSubmit(screen: TokenProvider, vararg values: Any?) = checkoutEvent(screen, "Уменьшение_количества_товара", values)

suspend fun AnalyticsEvent.Companion.forItemRefresh(screen: TokenProvider, vararg values: Any?) = checkoutEvent(screen, "Увеличение_количества_товара", values)

/**
 * The flag picks the add event or the remove event; the payload is the same in both.
 */
suspend fun AnalyticsEvent.Companion.favoriteEvent(screen: TokenProvider, isFavorite: Boolean, place: String?, item: Any?) =
    checkoutEvent(screen, if (isFavorite) "Добавление_в_избранное" else "Удаление_из_избранного", arrayOf(place, item))
