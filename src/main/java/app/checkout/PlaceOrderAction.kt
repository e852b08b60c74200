/*
 * Places an order and then updates local state. execute builds the request map from the
 * constructor values and repository state, then picks the API endpoint by OrderType. consume takes
 * the OrderingResult, reports the purchase and lowers cart quantities by what was ordered. It then
 * restarts item sync, clears the stores DAO, signals orderFlow and sends an analytics profile.
 */
package app.checkout

import app.analytics4.AnalyticsReporter
import app.action.SuspendAction
import app.dao.CartDao
import com.quarovex.data.valueobject.Check
import com.quarovex.data.valueobject.OrderType
import com.quarovex.data.valueobject.OrderingResult

class PlaceOrderAction(
    private val uuid: String,
    private val prevOrderId: Long?,
    private val context: OrderRepository,
    private val check: Check,
    private val fio: String,
    private val phone: String,
    private val email: String?,
    private val type: OrderType
) : SuspendAction<OrderingResult>() {

    override suspend fun execute(): OrderingResult {
        val params = mutableMapOf<String, Any>()
        params["uuid"] = uuid
        // A value of -1 is treated like null, so prev_order_id is left out in both cases.
        if (prevOrderId != null && prevOrderId != -1L) params["prev_order_id"] = prevOrderId
        params["device_token"] = context.identifyUtils.resolveDeviceId()
        // Without a current city this throws, and no request is sent.
        params["city_id"] = context.citiesDao.currentCityId
            ?: throw IllegalStateException("No current city")
        params["store_id"] = check.store.id
        params["items"] = check.positiveItems
        // The type and payment ids stay 1 for every OrderType; only the endpoint chosen below
        // differs.
        params["type_id"] = 1
        params["payment_type_id"] = 1
        params["fio"] = fio
        params["phone"] = phone
        // A missing email is replaced by a fixed address, so the key is always present.
        params["email"] = email ?: "noreply@shop.example"
        params["is_notifications_enabled"] =
            context.appRepository.areNotificationsEnabled()
        // src is added only when an install id exists.
        context.appRepository.resolveInstallId()?.let { params["src"] = it }

        // The when covers every OrderType, so adding an enum value without a branch will not
        // compile.
        return when (type) {
            OrderType.STORE -> context.apiService.createOrder(params)
            OrderType.STOCK -> context.apiService.createStockOrder(params)
            OrderType.PREORDER -> context.apiService.createPreorder(params)
            OrderType.DISCOUNTED -> context.apiService.createDiscountedOrder(params)
        }
    }

    override suspend fun consume(result: OrderingResult) {
        context.reportPurchase(result)
        // Each item is matched by originalId, or by id when that is null. A cart row holding 5
        // with 2 ordered becomes 3 and is marked true. Items with no cart quantity are skipped.
        result.getOrders().forEach { order ->
            order.items.forEach { orderItem ->
                val key = orderItem.originalId ?: orderItem.id
                (context.itemsDao as CartDao).getQuantityByItemId(key)?.let {
                    (context.itemsDao as CartDao).updateCartItem(key, it - orderItem.quantity, true)
                }
            }
        }
        // Sync restarts only after every cart row has been updated.
        context.itemsRepository.restartSync(true, false, true)
        context.storesDao.clear()
        // tryEmit does not suspend; it returns false instead of waiting if the flow cannot take
        // the value now.
        context.orderFlow.tryEmit(Unit)
        context.let { c ->
            val city = c.citiesDao.currentCity
            val client = c.clientDao.client
            // currentOrdersCount is fixed at 1. A null client sends null name, id and auth
            // methods.
            AnalyticsReporter.sendUserProfile(
                userName = client?.name,
                userId = client?.id,
                userAuthMethods = client?.authList?.mapNotNull { it.code },
                deviceToken = c.identifyUtils.resolveDeviceId(),
                selectedCityId = city?.id,
                selectedCityName = city?.name,
                isAuth = c.accountRepository.hasAccount(),
                isNotificationAllowed = c.appRepository.areNotificationsEnabled(),
                isNightMode = c.appRepository.isDarkTheme(),
                currentOrdersCount = 1
            )
        }
    }
}
