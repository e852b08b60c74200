package app.checkout

import androidx.datastore.preferences.core.edit
import app.dao.CartDao
import app.data.queries.addCartItem
import com.quarovex.saas.ma.startup.AnUtilsInitializer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The order split over several stores, against the shop stand-in. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class MultiOrderRulesTest {
    private val shop = ShopOrders()

    @After
    fun stop() = shop.close()

    /**
     * A line that no store holds stays out of the split and in the cart; each store's order takes
     * its lines' quantities out of the cart.
     */
    @Test
    fun eachStoreGetsWhatItHoldsAndTheCartKeepsTheRest() = runBlocking {
        AnUtilsInitializer().create(shop.app)
        shop.orders.preferences.dataStore.edit { it[PreferencesStore.installReferrerKey] = "ref-1" }
        val cart = shop.db.itemsDao() as CartDao
        cart.addCartItem(104, 2, true)
        cart.addCartItem(103, 1, true)
        cart.addCartItem(301, 5, true)
        val lines = listOf(104L to 2, 103L to 1, 301L to 5).map { (id, quantity) -> mapOf("id" to id, "quantity" to quantity) }
        val split = shop.checks.loadChecks(1L, null, lines, null).single()
        assertEquals(listOf(11L, 12L), split.checks.map { it.store.getId() })

        val action = OrderSubmitAction(split, "u-m", -1L, shop.checks, "Анна", "79001234567", null)
        action.consume(action.execute())

        assertEquals(listOf(mapOf(104L to 2), mapOf(103L to 1)), shop.server.shop.orders.map { it.items })
        assertEquals(listOf(0, 0, 5), listOf(104L, 103L, 301L).map { cart.getQuantityByItemId(it) })
    }
}
