package app.checkout

import android.app.Application
import androidx.datastore.preferences.core.edit
import api.ApiService
import app.analytics4.AnalyticsReporter
import app.analytics.PurchaseItem
import app.dao.ClientDao
import app.dao.CurrentCityDao
import app.dao.ItemsDao
import app.dao.OrderDao
import app.dao.PushTokenClearDao
import app.dao.RemoteMetaDao
import app.checkout.ui.ChainedComparator
import app.checkout.ui.SortComparator
import app.flow3.DeviceIdProvider
import location.LocationPermissionChecker
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.OrderCheck
import com.quarovex.data.valueobject.OrderItem
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.OrderingResult
import com.yandex.metrica.ecommerce.ECommerceAmount
import com.yandex.metrica.ecommerce.ECommerceCartItem
import com.yandex.metrica.ecommerce.ECommerceEvent
import com.yandex.metrica.ecommerce.ECommerceOrder
import com.yandex.metrica.ecommerce.ECommercePrice
import com.yandex.metrica.ecommerce.ECommerceProduct
import com.yandex.metrica.ecommerce.ECommerceReferrer
import com.yandex.metrica.ecommerce.ECommerceScreen
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import app.action.SuspendAction
import com.quarovex.data.valueobject.Order
import com.quarovex.data.valueobject.OrderTracker
import com.quarovex.data.valueobject.OrdersWithItem
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreAndOrders
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class OrderRepository(
        val application: Application,
        val locationProvider: LocationPermissionChecker,
        val identifyUtils: DeviceIdProvider,
        val itemsRepository: CartSyncManager,
        val maDatabase: MaDatabase,
        private val fetchHelperDao: RemoteMetaDao,
        val clientDao: ClientDao,
        val ordersDao: OrderDao,
        val storesDao: PushTokenClearDao,
        val citiesDao: CurrentCityDao,
        val itemsDao: ItemsDao,
        val apiService: ApiService,
        val appRepository: DeviceRegistrar,
        val preferences: PreferencesStore,
        val accountRepository: AccountSession
) {

    /**
     * Replay of 4 keeps the initial Unit, so every new collector gets one emission right away,
     * even before any order changes.
     */
    val orderFlow = MutableSharedFlow<Unit>(4).also { it.tryEmit(Unit) }

    @Suppress("BlockingMethodInNonBlockingContext")
    suspend fun buildOrderCheck(cityId : Long, storeId: Long?, items: List<CartItem>?, orderId : Long?
                                , near: Near?, wait: Boolean, phone: String?): OrderCheck {
        // для корзины
        val map = LinkedHashMap<String, Any>().apply {
            put("city_id", cityId)
            storeId?.let { put("store_id", it) }
            // With an order id, items come from that order's details and the passed cart items are
            // ignored; without one, items must be non-null.
            put("items", orderId?.let { apiService.fetchOrderDetails(orderId, null, cityId).element!!.items.map { item -> CartItem(item.id, item.quantity) } } ?: items!!)
            if (phone != null)
                // Only digits are sent, e.g. "+7 (900) 123-45-67" becomes "79001234567".
                put("phone", phone.replace("\\D".toRegex(), ""))
            else
                clientDao.getClient()?.phone?.takeIf { it.isNotEmpty() }?.let { put("phone", it.replace("\\D".toRegex(), "")) }
            // Location is optional here; any failure just leaves user_location out of the check
            // request.
            try {
                locationProvider.checkLocation(false)?.let {
                    put("user_location", mapOf("latitude" to it.latitude, "longitude" to it.longitude))
                }
            } catch (ignored: Exception) {
                // ignore, it is ok
            }
            near?.let { put("near_address", it) }
            put("wait", wait)
        }
        val orderCheck = apiService.checkOrder(map)

        // If at least one store has every item, stores are expanded only when they have some
        // available item; otherwise all are expanded.
        val isDropDown = orderCheck.list.any { it.isAllItemsAvailable }
        val storeChecks = orderCheck.list
        val chosenStoreId = storesDao.getChosenStore()
        for (check in storeChecks) {
            // A null saved store means no store is marked chosen.
            check.isChosen = chosenStoreId != null && chosenStoreId == check.store.id
            if (isDropDown) {
                check.isItemsExpanded = check.items.any { it.availableQuantity > 0 }
            } else {
                check.isItemsExpanded = true
            }
        }
        // store sort order; one of the steps takes the chosen address into account
        val comparator = ChainedComparator(
                NearComparator(
                        ChainedComparator(ChainedComparator(ChainedComparator(SortComparator(3), 4), 5), 6),
                        near,
                        0
                ),
                3
        )
        // The checks are flagged in place above, but the returned list is a sorted copy.
        return OrderCheck.withList(orderCheck, storeChecks.sortedWith(comparator))
    }

    suspend fun reportPurchase(ordering: OrderingResult) {
        // The fresh-install flag must be recorded before FIRST_ORDER_AFTER_INSTALL is cleared
        // below.
        appRepository.preferences.setIsFirstOrderAfterInstall(appRepository.isFreshInstall())
        appRepository.preferences.dataStore.edit {
            it[PreferencesStore.firstOrderAfterInstallKey] = false
        }
        val transactionId: String = ordering.uuid
        val ecommerceCartItems: MutableList<PurchaseItem> = ArrayList()
        for (order in ordering.getOrders()) {
            ecommerceCartItems.addAll(order.items.map {
                PurchaseItem(
                        id = it.id,
                        name = it.name,
                        price = it.price,
                        quantity = it.quantity
                )
            })
        }
        val ecommerceScreen = ECommerceScreen()
        ecommerceScreen.name = "OrderConfirmFragment"
        val eCommerceOrder = ECommerceOrder(transactionId, ecommerceCartItems.map { ecommerceItem ->
            val price = ecommerceItem.price
            val quantity = ecommerceItem.quantity
            // Unit price; the cart item total is computed separately.
            val amount = ECommerceAmount(price, "RUB")
            val totalPrice = ECommercePrice(amount)
            val referrer = ECommerceReferrer()
            referrer.screen = ecommerceScreen
            val product = ECommerceProduct(ecommerceItem.id.toString())
            product.actualPrice = totalPrice
            product.name = ecommerceItem.name
            // Line total is price times quantity, e.g. 150.0 * 3 = 450.0.
            val cartItemPrice = ECommerceAmount(ecommerceItem.price * quantity.toDouble(), "RUB")
            val price1 = ECommercePrice(cartItemPrice)
            val cartItem = ECommerceCartItem(product, price1, quantity.toDouble())
            cartItem.referrer = referrer
            cartItem
        })
        AnalyticsReporter.yandexReporter.reportECommerce(ECommerceEvent.purchaseEvent(eCommerceOrder))
    }

    suspend fun reserveItems(items: List<OrderItem>): List<OrderItem> {
        items.forEach { item ->
            if (item.type == OrderType.STORE || item.type == OrderType.STOCK) {
                // Only STORE and STOCK items are touched; the quantity is capped at what is
                // available, e.g. 5 requested with 3 available gives 3.
                if (item.quantity <= item.availableQuantity) {
                    itemsRepository.updateQuantity(item.id, item.quantity, true)
                } else {
                    itemsRepository.updateQuantity(item.id, item.availableQuantity, true)
                }
            }
        }
        // The input list is returned as is; only the cart quantities change.
        return items
    }



    /** Where a cancel is made from: the orders list, or one order's screen. */
    enum class Scope { ORDERS, ORDER }

    /** Tells the order screens and lists to load again (after a cancel, a rating, a status change). */
    val refreshEvents: MutableSharedFlow<Unit>
        get() = orderFlow

    private suspend fun cityId(): Long = withContext(Dispatchers.IO) { citiesDao.getCurrentCityId() } ?: throw IllegalStateException("No current city")

    /** One order, by its id or by the token of a link to it; loaded again on each refresh signal. */
    fun getOrder(orderId: Long, token: String?): Flow<Resource<Order>> = orderFlow.flatMapLatest {
        object : SuspendAction<Order>() {
            override suspend fun execute(): Order =
                apiService.fetchOrderDetails(orderId.takeIf { it > 0 }, token, cityId()).element
                    ?: throw IllegalStateException("Order $orderId not found")
        }.asFlow()
    }

    /** The client's active orders, loaded again on each refresh signal. */
    fun getAllOrders(): Flow<List<Order>> = orderFlow.map {
        apiService.fetchActiveOrders(null, null, null, 100).items
    }

    /** Cancels an order with the reason the client gave; the order screens then load again. */
    fun cancelOrder(orderId: Long, scope: Scope, reason: String?, comment: String?): Flow<Resource<Any?>> =
        object : SuspendAction<Any?>() {
            override suspend fun execute(): Any? = apiService.cancelOrder(orderId, cityId(), listOfNotNull(reason, comment).joinToString(": "))

            override suspend fun consume(result: Any?) {
                refreshEvents.tryEmit(Unit)
            }
        }.asFlow()

    /** What an order may be rated for (CityRequestAction's rate call). */
    fun orderFlow(orderId: Long): Flow<Resource<Any?>> = CityRequestAction(5, this, orderId).asFlow()

    /** An order for its brief. */
    fun loadWelmeRex(orderId: Long?): Flow<Resource<Order>> = if (orderId == null) emptyFlow() else getOrder(orderId, null)

    /** The address of an order's brief document (CityRequestAction's brief call). */
    fun loadOrder(orderId: Long): Flow<Resource<Any?>> = CityRequestAction(4, this, orderId).asFlow()

    /** The client's orders that held an item, in a city. */
    fun ordersWithItem(itemId: Long, cityId: Long): Flow<Resource<OrdersWithItem>> = orderFlow.flatMapLatest {
        object : SuspendAction<OrdersWithItem>() {
            override suspend fun execute(): OrdersWithItem = apiService.fetchOrdersWithItem(itemId, cityId)
        }.asFlow()
    }

    /** The client's active orders grouped by their stores, for the map. */
    fun ordersOnMap(): Flow<Resource<List<StoreAndOrders>>> = orderFlow.flatMapLatest {
        object : SuspendAction<List<StoreAndOrders>>() {
            override suspend fun execute(): List<StoreAndOrders> = apiService.fetchOrderMap().items
        }.asFlow()
    }

    /** Follows an order's status with notifications. */
    suspend fun subscribeToNotifications(orderId: Long) {
        apiService.subscribeOrderTracker(orderId)
    }

    /** Stops following an order's status. */
    suspend fun unsubscribe(orderId: Long) {
        apiService.unsubscribeOrderTracker(orderId)
    }

    /** Where a followed order stands now. */
    suspend fun getTracker(orderId: Long): OrderTracker = apiService.fetchOrderTracker(orderId)

    /** Tells the order's observers to load it again. */
    suspend fun refreshOrder(orderId: Long) {
        refreshEvents.emit(Unit)
    }

    /**
     * Tells the server the notification about the order with this token was shown.
     */
    suspend fun notificationShown(token: String) = apiService.markOrderViewed(token)
}
