/*
 * Starts checkout by generating a fresh order id and navigating to the store or stock store list
 * for that order, chosen by the cart's order type. The displayed items are turned into an
 * ECommerce order and sent as a begin-checkout event to the Yandex reporter. A custom analytics
 * event with selection counts follows.
 */
package cart.items

import app.analytics4.AnalyticsEvent
import app.analytics4.AnalyticsReporter
import app.analytics4.AnItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.quarovex.data.valueobject.CartResponse
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.ma.ui.items_cart.CartFragment
import com.yandex.metrica.ecommerce.ECommerceAmount
import com.yandex.metrica.ecommerce.ECommerceCartItem
import com.yandex.metrica.ecommerce.ECommerceEvent
import com.yandex.metrica.ecommerce.ECommerceOrder
import com.yandex.metrica.ecommerce.ECommercePrice
import com.yandex.metrica.ecommerce.ECommerceProduct
import com.yandex.metrica.ecommerce.ECommerceReferrer
import com.yandex.metrica.ecommerce.ECommerceScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.UUID

class SelectPharmacyClickLambda(private val fragment: CartFragment) : suspend (Unit) -> Unit {
    override suspend fun invoke(view: Unit) {
            // The same id goes into both the navigation action and the ECommerce order, which
            // links the two.
            val orderId = UUID.randomUUID().toString()
            val response: CartResponse? = fragment.viewModel.cart.value.data
            // With no cart data or any other order type there is no navigation, yet both analytics
            // events are still sent.
            val navAction = when (response?.orderType) {
                OrderType.STORE -> ActionToStoresForOrder(orderId)
                OrderType.STOCK -> ActionToStockStoresForOrder(orderId)
                else -> null
            }
            navAction?.let { fragment.findNavController().navigate(it) }
            // All displayed items are included, whether checked or not.
            val items = fragment.favoritesAdapter.currentItems.map { it as com.quarovex.data.valueobject.Item }.map { AnItem(it.id, it.name, it.price, it.quantityInCart) }
            val screen = ECommerceScreen().apply { name = "CartFragment" }
            val order = items.map {
                val productValue = ECommerceProduct(it.id.toString()).apply {
                    actualPrice = ECommercePrice(ECommerceAmount(it.price, "RUB"))
                    name = it.name
                }
                ECommerceCartItem(
                    productValue,
                    ECommercePrice(ECommerceAmount(it.price * it.quantity, "RUB")),
                    it.quantity.toDouble()
                ).apply {
                    // Every cart item gets a referrer pointing to the same screen object.
                    referrer = ECommerceReferrer().also { it.screen = screen }
                }
            }.let { ECommerceOrder(orderId, it) }
            AnalyticsReporter.yandexReporter.reportECommerce(ECommerceEvent.beginCheckoutEvent(order))
            // all() on an empty list yields true, so an empty cart reports all items selected with
            // a count of zero.
            AnalyticsReporter.reportEvent(
                AnalyticsEvent(
                    "Нажатие_кнопки_выбрать_аптеку",
                    bundleOf(
                        "Экран" to "Корзина",
                        "N выбранных товаров" to fragment.favoritesAdapter.currentItems.count { (it as com.quarovex.data.valueobject.Item).isChecked },
                        "Выбраны все товары" to fragment.favoritesAdapter.currentItems.all { (it as com.quarovex.data.valueobject.Item).isChecked }
                    )
                )
            )
    }
}
