/*
 * Logs in through ShopOrders, places one handed-over and one active order, and reads them back
 * through the two pagers the orders list uses. Each pager's PagingData flow is fed into an
 * AsyncPagingDataDiffer on a Main-dispatcher scope. The test pumps the Robolectric main looper
 * until both lists fill, then checks that each list holds only its own order. It also checks that
 * refreshing the over list leaves the active one untouched and that the active pager's meta has no
 * next cursor. After each test the scope is cancelled before the shop closes.
 */
package app.checkout

import android.os.Looper
import androidx.paging.AsyncPagingDataDiffer
import androidx.paging.PagingData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.Order
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

/** The client's active and over orders page from the shop into Room and out of it, as the orders list reads them. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class OrderPagersTest {
    private val shop = ShopOrders()
    /**
     * SupervisorJob keeps one failing collector from cancelling the other; on Dispatchers.Main the
     * launched work runs only as the test idles the main looper.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    @After
    fun stop() {
        // Cancelling the scope's Job ends both collectLatest loops first, so neither still reads
        // from the shop after it is closed.
        scope.coroutineContext[kotlinx.coroutines.Job]!!.cancel()
        shop.close()
    }

    /**
     * Items count as the same when their Order ids match and as unchanged when equal; the casts
     * assume every paged item is an Order.
     */
    private val same = object : DiffUtil.ItemCallback<Any>() {
        override fun areItemsTheSame(oldItem: Any, newItem: Any) = (oldItem as Order).id == (newItem as Order).id
        override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
    }
    /**
     * The differ needs a ListUpdateCallback, but the test reads only snapshot(), so every update
     * is dropped.
     */
    private val none = object : ListUpdateCallback {
        override fun onInserted(position: Int, count: Int) {}
        override fun onRemoved(position: Int, count: Int) {}
        override fun onMoved(fromPosition: Int, toPosition: Int) {}
        override fun onChanged(position: Int, count: Int, payload: Any?) {}
    }

    /**
     * collectLatest cancels the submitData of an older PagingData when a newer one arrives; the
     * unchecked cast is needed because the pagers' flows are typed Flow<Any?>.
     */
    private fun differ(pages: Flow<Any?>) = AsyncPagingDataDiffer(same, none).also { differ ->
        @Suppress("UNCHECKED_CAST")
        scope.launch { (pages as Flow<PagingData<Any>>).collectLatest { differ.submitData(it) } }
    }

    /**
     * Each round advances the main looper by 50 ms, running posted and delayed work, then sleeps
     * 20 ms so network and database threads can progress. After 60 s the assert fails with its
     * message.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        while (!done()) {
            assertTrue("orders not paged in time", System.currentTimeMillis() < deadline)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    @Test
    fun anActiveAndAHandedOverOrderEachShowInTheirOwnList() {
        shop.client.token = runBlocking { shop.client.api.login("anna@shop.example", "secret1", "device-1") }.token
        // placeOrder returns the order id that is compared with Order.id below.
        val over = shop.placeOrder(handedOver = true)
        val active = shop.placeOrder()

        val activePager = runBlocking { ActiveOrdersPagerLambda(shop.orders, "").invoke(null) }
        val activeList = differ(activePager.pager.flow)
        // The flow builder lets OrdersFlowLambda emit straight into the collector the differ
        // launches.
        val overList = differ(flow<Any?> { OrdersFlowLambda(2, shop.orders, "").invoke(this, true) })
        idleUntil { activeList.snapshot().items.isNotEmpty() && overList.snapshot().items.isNotEmpty() }
        // Non-empty may still be a partial load, so ten more rounds let later loads settle before
        // the exact lists are compared.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }

        assertEquals(listOf(active), activeList.snapshot().items.map { (it as Order).id })
        assertEquals(listOf(over), overList.snapshot().items.map { (it as Order).id })
        // Pulling the over list again leaves the active one as it was.
        overList.refresh()
        // Twenty rounds give the refresh time to reload before the lists are compared again.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); Thread.sleep(20) }
        assertEquals(listOf(active), activeList.snapshot().items.map { (it as Order).id })
        assertEquals(listOf(over), overList.snapshot().items.map { (it as Order).id })
        // The last page's meta is kept with the active pager: one page, nothing after it.
        assertNull((activePager.meta as kotlinx.coroutines.flow.StateFlow<*>).value.let { (it as Meta).nextCursor() })
    }
}
