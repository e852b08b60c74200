/*
 * Handles the select-all toggle by disabling checkout and passing the requested state to the view
 * model's updateSelection on the IO dispatcher. It then reports an analytics event whose operation
 * type is addition for true and removal for false.
 */
package cart.items

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SelectAllLambda(private val fragment: CartFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(value: Boolean) {
            // CartStateLambda re-enables checkout once a non-loading cart state with items
            // arrives.
            fragment.viewBinding.checkout.isEnabled = false
            fragment.viewModel.apply { viewModelScope.launch(Dispatchers.IO) { updateSelection(value) } }
            AnalyticsReporter.reportEvent(
                AnalyticsEvent(
                    "Выбор_всех_товаров_для_заказа",
                    bundleOf(
                        "Экран" to "Корзина",
                        "Тип операции" to if (value) "Добавление" else "Удаление"
                    )
                )
            )
    }
}
