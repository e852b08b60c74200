package app.itemdetails

import app.checkout.CartSyncManager
import app.checkout.ShopCity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the item details screen's view model asks its repositories, against the shop stand-in: the
 * item of a code comes with its quantity in the cart, its analogs are the other items of its
 * substance, and its manufacturer's page is there or the request fails.
 */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class ItemDetailsRequestsTest {
    private val city = ShopCity()
    private val items = CartSyncManager(
        city.app, city.deviceId, city.accounts, city.db.remoteMetaDao(), city.db.itemsDao(),
        city.db.currentCityDao(), city.db.orderDao(), city.api, city.preferences
    )

    @After
    fun stop() = city.close()

    @Test
    fun itemOfItsCodeCarriesItsCartQuantityAndItsAnalogs() = runBlocking {
        val item = items.getItems("ibuprofen-200", null)!!
        assertEquals(101L, item.id)
        assertEquals(0, item.quantityInCart)

        items.putIntoCart(item, 2)
        assertEquals(2, items.getItems(null, item)!!.quantityInCart)
        assertEquals(listOf(104L), items.getAnalogs(item, "session").items.map { it.id })
    }

    @Test
    fun manufacturerPageOfAnItemWithoutOneFails() = runBlocking {
        assertEquals(2, items.getDetails("ibuprofen-200")!!.sections.size)
        val failed = runCatching { items.getDetails("no-such-code") }
        assertTrue(failed.isFailure)
    }
}
