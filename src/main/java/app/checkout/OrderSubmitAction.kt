/*
 * Submits a multi-store order and then updates local state from the result. execute builds an
 * ordered request map from the checks, the current city, contact fields and app settings, and
 * sends it through deps.apiService.createMultiStoreOrder. consume takes an ordering result and
 * flattens the items of every order. It lowers the cart quantity of each item already in the cart,
 * restarts item sync and reports a user profile to analytics.
 */
package app.checkout

import app.action.SuspendAction
import app.analytics4.AnalyticsReporter
import app.dao.CartDao
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.MultiOrderingResult

class OrderSubmitAction(
    private val multiCheck: MultiCheck,
    private val uuid: String,
    private val prevOrderId: Long?,
    private val deps: CheckRepository,
    private val fio: String?,
    private val phone: String?,
    private val email: String?
) : SuspendAction<MultiOrderingResult>() {

    override suspend fun execute(): MultiOrderingResult {
        // Only prev_order_id and src are left out when they have no value, while fio and phone are
        // sent even when null.
        val result = deps.apiService.createMultiStoreOrder(
            LinkedHashMap<String, Any?>().apply {
                this["code"] = multiCheck.code
                this["uuid"] = uuid
                // Sent only for a real previous order: 42 adds the key, while null or -1 leaves it
                // out.
                prevOrderId?.takeIf { it != -1L }?.let { this["prev_order_id"] = it }
                // Throws IllegalStateException when no current city is stored, so no request goes
                // out without a city.
                this["city_id"] = deps.citiesDao.currentCityId ?: error("No current city")
                // Each check becomes one store entry holding its id and only its positiveItems.
                this["stores"] = multiCheck.checks.map { check ->
                    mapOf("id" to check.id, "items" to check.positiveItems)
                }
                this["fio"] = fio
                this["phone"] = phone
                // A null email is replaced by a fixed fallback, so this key always has a value.
                this["email"] = email ?: "noreply@shop.example"
                this["is_notifications_enabled"] = deps.appRepository.areNotificationsEnabled()
                deps.appRepository.resolveInstallId()?.let { this["src"] = it }
            }
        )

        return result

    }

    override suspend fun consume(result: MultiOrderingResult) {
        // Items of all orders are collected into one list, keeping order and then item order.
        val items = buildList {
            for (order in result.getOrders()) {
                addAll(order.items)
            }
        }

        for (item in items) {
            // todo: multi check
            val itemId = item.originalId ?: item.id

            val current = (deps.itemsDao as CartDao)
                .getQuantityByItemId(itemId)

            // Items not found in the cart are skipped; for example, a cart quantity of 5 with 2
            // ordered becomes 3.
            if (current != null) {
                val newQuantity = current - item.quantity

                (deps.itemsDao as CartDao).updateCartItem(
                    itemId,
                    newQuantity,
                    true
                )
            }

        }

        // Sync restarts only after every cart quantity has been written.
        deps.itemsRepository.restartSync(
            preferHistory = true,
            withQuantity = false,
            withSelection = true
        )

        // Initialize profile
        val currentCity = deps.citiesDao.currentCity

        // With no client, name, id and auth tokens all go to the report as null.
        val client = deps.clientDao.client
        // ordersCount is the number of orders in this result, and the scheduled-notifications flag
        // comes from hasAccount.
        AnalyticsReporter.sendUserProfile(
            name = client?.name,
            id = client?.id,
            authTokens = client?.authList?.map { it.code },
            deviceId = deps.identifyUtils.resolveDeviceId(),
            cityId = currentCity?.id,
            cityName = currentCity?.name,
            isScheduledNotifications = deps.accountRepository.hasAccount(),
            isPushEnabled = deps.appRepository.areNotificationsEnabled(),
            isDarkModeEnabled = deps.appRepository.isDarkTheme(),
            ordersCount = result.getOrders().size
        )


    }
}

/**
 * The profile report in the names this action passes: AnalyticsReporter.sendUserProfile's parameters in
 * their order (the account flag, notifications, dark theme and the orders placed).
 */
private fun AnalyticsReporter.sendUserProfile(
    name: String?, id: Long?, authTokens: List<String?>?, deviceId: String, cityId: Long?, cityName: String?,
    isScheduledNotifications: Boolean, isPushEnabled: Boolean, isDarkModeEnabled: Boolean, ordersCount: Int
) = sendUserProfile(
    name, id, authTokens?.filterNotNull(), deviceId, cityId, cityName,
    isScheduledNotifications, isPushEnabled, isDarkModeEnabled, ordersCount
)
