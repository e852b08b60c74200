/*
 * Reports a cart analytics event for the item's event type, then runs a count load on an IO
 * thread. When that load returns false, it zeroes the item and shows a limit message. As a suspend
 * function object, it can be run directly or handed to showCartWarning as the warning's action
 * callback.
 */
package app.cart

import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import com.quarovex.data.valueobject.AddCartWarning
import com.quarovex.data.valueobject.Button
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.directions.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Holds the fragment and the item so a caller can defer the whole step until the user confirms a
 * warning.
 */
class CartItemEventLambda(
    private val fragment: BaseCartFragment,
    private val item: Item
) : suspend () -> Unit {
    override suspend fun invoke() {
        // BUY and INC each log their own event. DEC and REMOVE share the decrease event. Any other
        // event type logs nothing but still reaches the count load below.
        when (item.event) {
            Item.Event.BUY -> AnalyticsReporter.reportEvent(
                AnalyticsEvent(
                    "Нажатие_кнопки_в_корзину", bundleOf(
                        "Экран" to fragment.primaryName,
                        "Место" to item.source?.title,
                        "Товар" to item.toAnalyticsMap(),
                    )
                )
            )

            Item.Event.INC -> AnalyticsReporter.reportEvent(
                AnalyticsEvent(
                    "Изменение_количества_товара", bundleOf(
                        "Экран" to fragment.primaryName,
                        "Тип_операции" to "Увеличение",
                        "Место" to item.source?.title,
                        "Товар" to item.toAnalyticsMap(),
                    )
                )
            )

            Item.Event.DEC, Item.Event.REMOVE -> AnalyticsReporter.reportEvent(
                AnalyticsEvent(
                    "Изменение_количества_товара", bundleOf(
                        "Экран" to fragment.primaryName,
                        "Тип_операции" to "Уменьшение",
                        "Место" to item.source?.title,
                        "Товар" to item.toAnalyticsMap(),
                    )
                )
            )

            else -> Unit
        }
        val viewModel = fragment.createAdapter()
        // Combines the view model's scope context with the IO dispatcher, so the load runs on an
        // IO thread while this coroutine waits for its result.
        val b = withContext(viewModel.viewModelScope.coroutineContext + Dispatchers.IO) { LoadItemCountLambda(viewModel, item)() }
        // Only an explicit false triggers the reset; a null or true result leaves the cart as it
        // is.
        if (b == false) {
            // Reset the item count and tell the user the cart limit was reached
            fragment.submitItems(listOf(CartItem(item.id, 0)))
            fragment.showCartWarning(
                warning = AddCartWarning(
                    fragment.getString(R.string.message_cart_limit_reached),
                    null,
                    false,
                    Button(fragment.getString(R.string.button_its_clear), null)
                ),
                onActionClick = null
            )
        }
    }
}
