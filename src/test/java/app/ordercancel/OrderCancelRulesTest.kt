package app.ordercancel

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.CartSyncManager
import app.checkout.DeviceRegistrar
import app.checkout.OrderRepository
import app.checkout.PreferencesStore
import app.flow3.DeviceIdProvider
import com.google.gson.Gson
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreOrderingResult
import kotlinx.coroutines.runBlocking
import location.LocationPermissionChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.Shop
import shopserver.ShopServer
import javax.inject.Provider

/** The cancel screen's view model over the order repository, against the shop stand-in. */
@RunWith(RobolectricTestRunner::class)
class OrderCancelRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val client = ShopApiClient(server)
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = PreferencesStore(app)
    private val deviceId = DeviceIdProvider(app, preferences)
    private val accounts = AccountSession(app)
    private val cart = CartSyncManager(
        app, deviceId, accounts, db.remoteMetaDao(), db.itemsDao(), db.currentCityDao(), db.orderDao(), client.api, preferences
    )
    private val registrar = DeviceRegistrar(
        app, client.api, deviceId, preferences, db.thanksDao(), db.currentCityDao(), db.featureViewedDao(),
        db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
    )
    private val orders = OrderRepository(
        app, LocationPermissionChecker(app), deviceId, cart, db, db.remoteMetaDao(), db.clientDao(), db.orderDao(),
        db.pushTokenClearDao(), db.currentCityDao(), db.itemsDao(), client.api, registrar, preferences, accounts
    )

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    /** The device's order of one item in store 11 of city 1, the city the app has chosen. */
    private fun placeOrder(): Long = runBlocking {
        db.currentCityDao().insert(Gson().fromJson("""{"id":1,"name":"Москва","code":"msk"}""", City::class.java))
        val check = client.api.checkOrder(mapOf("city_id" to 1L, "items" to listOf(mapOf("id" to 101L, "quantity" to 1))))
        val store = check.list.first { it.store.getId() == 11L }
        (client.api.createOrder(mapOf("uuid" to "u-1", "city_id" to 1L, "store_id" to 11L, "items" to store.positiveItems,
            "fio" to "Анна", "phone" to "79001234567")) as StoreOrderingResult).id
    }

    private fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
        var last: T? = null
        observeForever { last = it }
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (done(it)) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value, last $last")
    }

    @Test
    fun theShopsReasonsAreOfferedAndThePickedOneCancelsTheOrderOnce() {
        val id = placeOrder()
        val model = OrderCancelViewModel(orders)
        val reasons = model.cancelReasons.await { !it.isLoading }.data!!
        assertTrue(reasons.isNotEmpty())

        model.titleLiveData.value = reasons.first().name
        model.orderIdTrigger.value = id
        assertEquals(Resource.Status.SUCCESS, model.cancelResult.await { !it.isLoading }.status)
        val over = runBlocking { client.api.fetchOrderDetails(id, null, 1L) }.element!!
        assertEquals("Отменён", over.status.name)

        // The shop refuses to cancel an order that is over; the screen gets the error.
        model.orderIdTrigger.value = id
        val again = model.cancelResult.await { it.status == Resource.Status.ERROR }
        assertTrue(again.error != null)
    }
}
