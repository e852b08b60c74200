/*
 * Handles toggling one cart item's checked flag. It blocks checkout, hands the new state to the
 * view model on a background coroutine and reports an add-or-remove analytics event for the item.
 */
package cart.items

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.Item
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.cart.ViewDataMappers

class ItemSelectLambda(private val fragment: CartFragment) : suspend (Item) -> Unit {
    override suspend fun invoke(item: Item) {
            // Checkout stays disabled until CartStateLambda receives a non-loading state with
            // items.
            fragment.viewBinding.checkout.isEnabled = false
            val selected = item.isChecked
            // The update runs in the view model's scope on the IO dispatcher, so invoke returns
            // without waiting for it.
            fragment.viewModel.apply { viewModelScope.launch(Dispatchers.IO) { updateItem(item, selected) } }
            val key = ViewDataMappers.itemToPriceMap(item)
            AnalyticsReporter.reportEvent(
                AnalyticsEvent(
                    "Выбор_товара_для_заказа",
                    bundleOf(
                        "Экран" to "Корзина",
                        "Товар" to key,
                        "Тип операции" to if (item.isChecked) "Добавление" else "Удаление"
                    )
                )
            )
    }
}
