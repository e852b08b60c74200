/*
 * Reports analytics for a change to an item's cart state on the items-sharing screen, then asks
 * the dialog to recompute its totals. The item's event picks what is sent: BUY reports an
 * add-to-cart press, INC reports a quantity increase, and DEC and REMOVE both report a decrease
 * under the same event name. Any other value sends nothing, but the totals are still updated.
 */
package app.shared.items

import androidx.core.os.bundleOf
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.cart.itemToPriceMap
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.ma.ui.items_shared.ItemsSharedDialog

// Отправляет аналитику изменения корзины и обновляет итоги.
internal class ItemEventHandler(private val dialog: ItemsSharedDialog) : suspend (Item) -> Unit {

    override suspend fun invoke(item: Item) {
        when (item.event) {
            Item.Event.BUY -> {
                val place = item.source?.place
                val itemMap = itemToPriceMap(item)

                // Unlike the quantity events, BUY carries no operation-type key.
                val params = bundleOf(
                    "Экран" to "Шэринг товаров",
                    "Место" to place,
                    "Товар" to itemMap
                )

                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Нажатие_кнопки_в_корзину",
                        eventParams = params
                    )
                )
            }
            Item.Event.INC -> {
                val place = item.source?.place
                val itemMap = itemToPriceMap(item)

                val params = bundleOf(
                    "Экран" to "Шэринг товаров",
                    "Тип_операции" to "Увеличение",
                    "Место" to place,
                    "Товар" to itemMap
                )

                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Изменение_количества_товара",
                        eventParams = params
                    )
                )
            }
            // REMOVE is reported with the same name and the same "decrease" operation as DEC, so
            // the two cannot be told apart in analytics.
            Item.Event.DEC, Item.Event.REMOVE -> {
                val place = item.source?.place
                val itemMap = itemToPriceMap(item)

                val params = bundleOf(
                    "Экран" to "Шэринг товаров",
                    "Тип_операции" to "Уменьшение",
                    "Место" to place,
                    "Товар" to itemMap
                )

                AnalyticsReporter.reportEvent(
                    AnalyticsEvent(
                        eventName = "Изменение_количества_товара",
                        eventParams = params
                    )
                )
            }
            else -> {}
        }

        // Runs after the when for every event, whether or not anything was reported.
        dialog.updateTotals()
    }
}
