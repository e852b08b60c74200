/*
 * Tests CartViewModel against a stub shop server and an in-memory Room database, with the cart
 * held by CartSyncManager. The cart manager, LocalStoreRepository, DeviceRegistrar and the view
 * model share one database and one API client, so a change made through cart is what the view
 * model reads. Each test stores city 1 as the current city, changes quantities through the cart
 * manager, and waits on the view model's flows for a given quantity, so the totals read are those
 * after that change.
 */
package cart.items

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.CartSyncManager
import app.checkout.DeviceRegistrar
import app.checkout.LocalStoreRepository
import app.checkout.PreferencesStore
import app.flow3.DeviceIdProvider
import com.google.gson.Gson
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.City
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import location.LocationPermissionChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.Shop
import shopserver.ShopServer
import javax.inject.Provider

/** The cart's view model over the app's cart store, priced by the shop stand-in server (city 1). */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class CartViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val client = ShopApiClient(server)
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = PreferencesStore(app)
    private val deviceId = DeviceIdProvider(app, preferences)
    private val cart = CartSyncManager(
        app, deviceId, AccountSession(app), db.remoteMetaDao(), db.itemsDao(), db.currentCityDao(), db.orderDao(), client.api, preferences
    )
    /**
     * The view model gets the same cart manager the tests change, plus a store repository and a
     * registrar over the same database.
     */
    private val viewModel = CartViewModel(
        cart,
        LocalStoreRepository(app, LocationPermissionChecker(app), client.api, db.currentCityDao(), db.pushTokenClearDao()),
        DeviceRegistrar(
            app, client.api, deviceId, preferences, db.thanksDao(), db.currentCityDao(), db.featureViewedDao(),
            db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
        )
    )

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun addedItemsShowWithTheServersTotalAndAChangedAmountChangesIt() = runBlocking {
        // Each test inserts the city itself, since each instance has a new empty database.
        db.currentCityDao().insert(Gson().fromJson("""{"id":1,"name":"Москва","code":"msk"}""", City::class.java))
        cart.updateQuantity(101, 2, true)
        cart.updateQuantity(102, 1, true)
        // Waits for quantity 3, the sum of 2 and 1, so the footer read follows both additions;
        // earlier emissions are skipped.
        val footer = withTimeout(60_000) { viewModel.cartFooter.first { it.data?.quantity == 3 } }.data!!
        // 85.5 × 2 + 42.0 = 213.0, the per-unit prices of 101 and 102 as the test expects them
        // from the shop.
        assertEquals(85.5 * 2 + 42.0, footer.amountSum, 0.001)

        // Lowering 101 to one piece brings the quantity to 2 and the total to 85.5 + 42.0 = 127.5.
        cart.updateQuantity(101, 1, true)
        val changed = withTimeout(60_000) { viewModel.cartFooter.first { it.data?.quantity == 2 } }.data!!
        assertEquals(85.5 + 42.0, changed.amountSum, 0.001)
    }

    @Test
    fun theCartScreensTotalsHoldItsRowsBesideTheSummaryOfTheSameCart() = runBlocking {
        db.currentCityDao().insert(Gson().fromJson("""{"id":1,"name":"Москва","code":"msk"}""", City::class.java))
        cart.updateQuantity(102, 1, true)
        // The condition waits for the summary and the rows in one emission, so both assertions
        // read the same state.
        val totals = withTimeout(60_000) { viewModel.totalsFlow.first { it.summary.data?.quantity == 1 && it.favs.isNotEmpty() } }
        assertEquals(listOf(102L), totals.favs.map { it.id })
        // Only item 102 at one piece is in the cart, so the total is 42.0.
        assertEquals(42.0, totals.summary.data!!.amountSum, 0.001)
    }
}
