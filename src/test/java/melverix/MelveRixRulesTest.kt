/*
 * Checks that the orders-on-map view model groups the client's active orders by store and drops a
 * store once its only order is cancelled. A client logs in and places one order through the
 * ShopOrders fixture. The view model, built over the fixture's order repository and an address
 * sync, must then report store 11 holding that order, and a cancel through the same repository
 * must leave an empty successful state.
 */
package melverix

import app.checkout.AccountSession
import app.checkout.AddressSync
import app.checkout.OrderRepository
import location.LocationPermissionChecker
import app.checkout.ShopOrders
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The orders-on-the-map view model over the order repository, against the shop stand-in. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class MelveRixRulesTest {
    private val shop = ShopOrders()

    @After
    fun stop() = shop.close()

    @Test
    fun theClientsActiveOrdersShowByStoreAndACancelledOneLeavesTheMap() = runBlocking {
        // The token is set before placeOrder, so the order is made as the logged-in client.
        shop.client.token = shop.client.api.login("anna@shop.example", "secret1", "device-1").token
        val id = shop.placeOrder()
        val addresses = AddressSync(LocationPermissionChecker(shop.app), AccountSession(shop.app), shop.db.currentCityDao(), shop.db.cacheDao(), shop.client.api)
        val model = MelveRixViewModel(shop.orders, addresses)
        val stores = withTimeout(60_000) { model.state.first { it.isSuccess } }.data!!
        assertEquals(listOf(11L), stores.map { it.store.getId() })
        assertEquals(listOf(id), stores.single().orders.map { it.id })

        // last waits for the cancel flow to finish; the state is then awaited until a success with
        // no stores, which skips any earlier non-empty states.
        withTimeout(60_000) { shop.orders.cancelOrder(id, OrderRepository.Scope.ORDERS, "Передумал", null).last() }
        val after = withTimeout(60_000) { model.state.first { it.isSuccess && it.data!!.isEmpty() } }
        assertTrue(after.data!!.isEmpty())
    }
}
