/*
 * Drives a BaseCartFragment subclass inside a Robolectric AppCompatActivity to check three things:
 * sorting results sent through the fragment manager replace the list's sortings, a filter chip's
 * change reaches the list, and a row's buy event writes to the cart store and is echoed back to
 * the screen as cart counts. The graph is wired by hand: an in-memory MaDatabase, preferences and
 * a CartSyncManager whose ApiService points at a fresh ShopServer. open() must run before each
 * test body, because it initializes the analytics component the cart reports to and attaches the
 * screen. The waits use eventually, because the results arrive through coroutines and the main
 * looper.
 */
package app.cart

import android.app.Application
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.room.Room
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.CartSyncManager
import app.checkout.PreferencesStore
import app.checkout.ui.FiltersAdapter
import app.eventually
import app.flow3.DeviceIdProvider
import com.google.gson.Gson
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.Sorting
import com.quarovex.data.valueobject.SortingV2
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.startup.AnUtilsInitializer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import shopserver.Shop
import shopserver.ShopServer

/**
 * What the cart base does for the screens on it: its started flows (startLifecycleFlow) and result
 * listeners, on a list screen whose items come from the app's cart store and the shop stand-in.
 */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class CartBaseJobsTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    /**
     * Main-thread queries are allowed so the assertions can read the DAO directly on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = PreferencesStore(app)
    /**
     * The same DeviceIdProvider and preferences instance back the cart; its api is a separate
     * ShopApiClient that stays a guest.
     */
    private val cart = CartSyncManager(
        app, DeviceIdProvider(app, preferences), AccountSession(app), db.remoteMetaDao(), db.itemsDao(),
        db.currentCityDao(), db.orderDao(), ShopApiClient(server).api, preferences
    )

    /** A list screen as the item lists are: filter chips, a row-event stream, the cart's counts. */
    class ListScreen(private val list: ItemsViewModel) : BaseCartFragment() {
        // The spare buffer lets tryEmit from the test succeed at once without suspending, even
        // before the screen's collector has taken earlier events.
        val rowEvents = MutableSharedFlow<Any>(extraBufferCapacity = 5)
        // Each submitItems call appends the whole cart list, so the last entry is the latest
        // state.
        val cartCounts = mutableListOf<List<CartItem>>()
        override val filtersAdapter = FiltersAdapter()
        override val layoutId get() = R.layout.popup
        override val primaryName: String? = "Список"
        override fun createAdapter() = list
        // Records what the base passes in rather than showing it, so tests can read the cart
        // counts the screen was given.
        override fun submitItems(items: List<CartItem>) { cartCounts += items }
        override fun submitStores(items: List<FavoriteItem>) {}
        override fun observeErrors() = emptyFlow<Any?>()
        override fun observeWarnings() = emptyFlow<String?>()
        override fun observeTotals() = emptyFlow<Any>()
        override fun observeCartItems() = emptyFlow<Any?>()
        override fun observeSelection() = rowEvents
    }

    /**
     * The filterables' positions are fixed here and the tests read them by index: 0 is the first
     * sorting, 1 the second sorting and 2 the distance filter.
     */
    private val list = object : ItemsViewModel(
        cart, initialFilterables = listOf(
            ItemFilterable.SortFilterable(Sorting.Popular),
            ItemFilterable.SortFilterableV2(null),
            ItemFilterable.DistanceFilterable(false, null, null, true, true)
        )
    ) {}

    /**
     * Thirty rounds of idling the main looper with a 20 ms sleep give work handed to other threads
     * about 0.6 s to post back.
     */
    private fun idle() = repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    private fun open(): ListScreen {
        // As the app's start-up provider does: the cart events are reported.
        AppInitializer.getInstance(app).initializeComponent(AnUtilsInitializer::class.java)
        val screen = ListScreen(list)
        // The theme is set before setup, so it is in place when the activity is created.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).also {
            it.get().setTheme(R.style.Theme_Megapteka)
            it.setup()
        }.get()
        // commitNow attaches the fragment synchronously, so its view and started flows exist
        // before idle() and the test body run.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        idle()
        return screen
    }

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun theSortingDialogsResultsReplaceTheListsSortings() {
        val screen = open()
        // Both results go to the screen's parent fragment manager, under the sorting request keys
        // whose bundle keys carry the chosen values.
        screen.parentFragmentManager.setFragmentResult("request_key_sorting", bundleOf("result_key_sorting" to Sorting.PriceAsc))
        val v2 = SortingV2("rating", "По рейтингу", true)
        screen.parentFragmentManager.setFragmentResult("request_key_sorting_v2", bundleOf("result_key_sorting_v2" to v2))
        eventually {
            val filters = list.filterables.value
            assertEquals(Sorting.PriceAsc, (filters[0] as ItemFilterable.SortFilterable).sorting)
            assertEquals(v2, (filters[1] as ItemFilterable.SortFilterableV2).sorting)
        }
    }

    @Test
    fun aFilterChipsChangeReachesTheList() {
        val screen = open()
        // Emits straight into the adapter's update stream, as a tapped chip would; the radius of
        // 3000 must come back at index 2.
        screen.filtersAdapter.filterUpdates.tryEmit(ItemFilterable.DistanceFilterable(true, null, 3000, true, true))
        eventually { assertEquals(3000, (list.filterables.value[2] as ItemFilterable.DistanceFilterable).radius) }
    }

    @Test
    fun aRowsCartButtonPutsTheItemInTheCartAndTheListGetsTheCount() {
        val screen = open()
        // Only the fields the cart needs are given. Setting quantityInCart to 1 and the event to
        // BUY makes the row event a request to put one unit in the cart.
        val item = Gson().fromJson("""{"id":101,"type":"1","name":"item 101","price":85.5,"available_quantity":10}""", Item::class.java)
        item.quantityInCart = 1
        item.event = Item.Event.BUY
        screen.rowEvents.tryEmit(item)
        eventually {
            assertEquals(1, db.itemsDao().getQuantityByItemId(101))
            // Checks both ends: the cart store holds quantity 1 for item 101, and the latest list
            // passed to submitItems includes it.
            assertEquals(1, screen.cartCounts.last().first { it.itemId == 101L }.quantity)
        }
    }
}
