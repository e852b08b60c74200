package app.ordercancel

import android.os.Looper
import androidx.lifecycle.LiveData
import app.checkout.ShopOrders
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The cancel screen's view model over the order repository, against the shop stand-in. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class OrderCancelRulesTest {
    private val shop = ShopOrders()

    @After
    fun stop() = shop.close()

    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        var last: T? = null
        observeForever { last = it }
        repeat(6000) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value, last $last")
    }

    @Test
    fun theShopsReasonsAreOfferedAndThePickedOneCancelsTheOrderOnce() {
        val id = shop.placeOrder()
        val model = OrderCancelViewModel(shop.orders)
        val reasons = model.cancelReasons.await { !it.isLoading }.data!!
        assertTrue(reasons.isNotEmpty())

        model.titleLiveData.value = reasons.first().name
        model.orderIdTrigger.value = id
        assertEquals(Resource.Status.SUCCESS, model.cancelResult.await { !it.isLoading }.status)
        val over = runBlocking { shop.client.api.fetchOrderDetails(id, null, 1L) }.element!!
        assertEquals("Отменён", over.status.name)

        // The shop refuses to cancel an order that is over; the screen gets the error.
        model.orderIdTrigger.value = id
        assertNotNull(model.cancelResult.await { it.status == Resource.Status.ERROR }.error)
    }
}
