/*
 * Drives OrderRateViewModel over ShopOrders, which supplies the order repository, its parameters
 * and an API client. Each test places an order there and hands its id to the view model through a
 * SavedStateHandle under the key orderId. The first test picks a star count, waits for the
 * subjects offered for it, sends a rating through eventSource, then checks the shop's reply and
 * that the order no longer offers rating. The second expects an error for an order not handed
 * over.
 */
package app.ui.order_rate

import androidx.lifecycle.SavedStateHandle
import app.checkout.ShopOrders
import com.quarovex.data.valueobject.OrderRateResult
import com.quarovex.data.valueobject.OrderRateSubject
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rating screen's view model over the order repository, against the shop stand-in. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class OrderRateRulesTest {
    private val shop = ShopOrders()

    @After
    fun stop() = shop.close()

    private fun model(orderId: Long) =
        OrderRateViewModel(shop.orders, shop.parameters, SavedStateHandle(mapOf("orderId" to orderId)))

    @Test
    fun aHandedOverOrderIsRatedWithTheSubjectsOfferedForThePickedStars() = runBlocking {
        val id = shop.placeOrder(handedOver = true)
        val model = model(id)
        model.selectRating(2)
        // States without data are skipped, so the offer read is the one loaded for two stars.
        val offered = withTimeout(60_000) { model.state.first { it.data != null } }.data!!
        assertEquals(2, offered.rate)
        val subjects = (offered.subjects as List<OrderRateSubject>).map { it.id.toInt() }
        assertTrue(subjects.isNotEmpty())

        // The result is collected before the rating is sent, so the reply cannot be missed; first
        // skips the loading states.
        val sent = async { withTimeout(60_000) { model.result.first { !it.isLoading } } }
        // Waits until the view model has a collector on eventSource, so the emitted rating has
        // somewhere to go.
        withTimeout(60_000) { model.eventSource.subscriptionCount.first { it > 0 } }
        // Sends the first offered subject only, with the same two stars picked above and a
        // comment.
        model.eventSource.tryEmit(RateStub(id, 2, subjects.take(1), "Долго ждал"))
        val result = sent.await()
        assertEquals(Resource.Status.SUCCESS, result.status)
        assertEquals("Спасибо за отзыв, мы разберёмся", (result.data as OrderRateResult).alertMsg)
        // Reading the order back from the shop shows the rate action turned off once the rating
        // was taken.
        val order = shop.client.api.fetchOrderDetails(id, null, 1L).element!!
        assertFalse(order.actions!!.rate)
    }

    @Test
    fun anOrderNotYetHandedOverCannotBeRated() = runBlocking {
        val model = model(shop.placeOrder())
        // Loading states are skipped; the first settled form state must be an error.
        val form = withTimeout(60_000) { model.resourceState.first { !it.isLoading } }
        assertEquals(Resource.Status.ERROR, form.status)
    }
}
