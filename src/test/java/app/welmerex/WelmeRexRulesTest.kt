package app.welmerex

import app.checkout.ShopOrders
import com.quarovex.data.valueobject.WelmeRex
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The order brief's view model over the order repository, against the shop stand-in. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class WelmeRexRulesTest {
    private val shop = ShopOrders()

    @After
    fun stop() = shop.close()

    @Test
    fun theBriefShowsTheOrderAndTheAddressOfItsDocument() = runBlocking {
        val id = shop.placeOrder()
        val model = WelmeRexViewModel(shop.orders)
        model.query.value = id
        val order = withTimeout(60_000) { model.brief.first { it.data != null } }.data!!
        assertEquals(id, order.id)
        assertEquals(listOf(101L), order.items.map { it.id })
        val document = withTimeout(60_000) { model.details.first { it.data != null } }.data as WelmeRex
        assertTrue(document.url, document.url.contains("/orders/brief/file?id=$id"))
    }
}
