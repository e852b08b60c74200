package app.checkout

import androidx.datastore.preferences.core.edit
import app.dao.CartDao
import app.data.queries.addCartItem
import com.quarovex.data.valueobject.OrderType
import com.quarovex.saas.ma.startup.AnUtilsInitializer
import com.quarovex.data.valueobject.StoreOrderingResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An order placed from the cart (at one store or split over several), against the shop stand-in: what the shop gets and what the cart keeps. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class OrderPlacementTest {
    private val shop = ShopOrders()

    @After
    fun stop() = shop.close()

    /** The cart holding [lines] (item to quantity), ready to order from. */
    private suspend fun cartOf(vararg lines: Pair<Long, Int>): CartDao {
        // The analytics reporters the purchase and the profile go to, as the app's start sets them up.
        AnUtilsInitializer().create(shop.app)
        // The install referrer is known already, so the order carries it without asking Play.
        shop.orders.preferences.dataStore.edit { it[PreferencesStore.installReferrerKey] = "ref-1" }
        return (shop.db.itemsDao() as CartDao).also { cart -> lines.forEach { (id, quantity) -> cart.addCartItem(id, quantity, true) } }
    }

    @Test
    fun aPlacedOrderReachesTheShopAndTakesTheOrderedQuantityOutOfTheCart() = runBlocking {
        val cart = cartOf(101L to 3, 103L to 1)
        shop.db.pushTokenClearDao().insert(com.quarovex.data.valueobject.ChosenStore(11))
        val check = shop.client.api.checkOrder(mapOf("city_id" to 1L, "items" to listOf(mapOf("id" to 101L, "quantity" to 2))))
        val store = check.list.first { it.store.getId() == 11L }

        val action = PlaceOrderAction("u-2", null, shop.orders, store, "Анна", "79001234567", null, OrderType.STORE)
        val result = action.execute()
        action.consume(result)

        val placed = (result as StoreOrderingResult).id
        assertEquals(11L, shop.client.api.fetchOrderDetails(placed, null, 1L).element!!.store.getId())
        assertEquals(1, cart.getQuantityByItemId(101))
        assertEquals(1, cart.getQuantityByItemId(103))
        // The chosen store is forgotten once the order is placed.
        assertNull(shop.db.pushTokenClearDao().chosenStore)
    }

    /**
     * A line that no store holds stays out of the split and in the cart; each store's order takes
     * its lines' quantities out of the cart.
     */
    @Test
    fun eachStoreGetsWhatItHoldsAndTheCartKeepsTheRest() = runBlocking {
        val cart = cartOf(104L to 2, 103L to 1, 301L to 5)
        val lines = listOf(104L to 2, 103L to 1, 301L to 5).map { (id, quantity) -> mapOf("id" to id, "quantity" to quantity) }
        val split = shop.checks.loadChecks(1L, null, lines, null).single()
        assertEquals(listOf(11L, 12L), split.checks.map { it.store.getId() })

        val action = OrderSubmitAction(split, "u-m", -1L, shop.checks, "Анна", "79001234567", null)
        action.consume(action.execute())

        assertEquals(listOf(mapOf(104L to 2), mapOf(103L to 1)), shop.server.shop.orders.map { it.items })
        assertEquals(listOf(0, 0, 5), listOf(104L, 103L, 301L).map { cart.getQuantityByItemId(it) })
    }
}
