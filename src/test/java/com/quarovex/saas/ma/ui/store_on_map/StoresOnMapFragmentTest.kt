/*
 * Checks that the stores-on-map screen, given one store in its navigation arguments, shows a pin
 * keyed by that store's id, selects it because it is the only one, and fills the card with its
 * address. A local shop server and an in-memory database back the address sync handed to the view
 * model, and stop shuts both down after each test. The fragment is attached to a bare themed
 * activity, and all three outcomes are retried together until they hold.
 */
package com.quarovex.saas.ma.ui.store_on_map

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.AddressSync
import app.eventually
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.StoreMappable
import com.quarovex.data.valueobject.StoreOfOrder
import com.quarovex.saas.directions.ActionToStoresOnMap
import com.quarovex.saas.directions.R
import location.LocationPermissionChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.alneria.sdk.DGis
import shopserver.Shop
import shopserver.ShopServer
import store.map.ui.AddressesViewModel

/** The stores on the map: the stores the screen is given become pins, and a single one opens its card. */
@RunWith(RobolectricTestRunner::class)
class StoresOnMapFragmentTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * start(0) asks for any free port, so the test does not rely on a fixed one.
     */
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    /**
     * allowMainThreadQueries lets the DAOs be called from the test's main thread without Room
     * rejecting the call.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun aSingleStoreIsPinnedAndItsCardShows() {
        DGis.initialize(app)
        val sync = AddressSync(LocationPermissionChecker(app), AccountSession(app), db.currentCityDao(), db.cacheDao(), ShopApiClient(server).api)
        val viewModels = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = AddressesViewModel(sync) as T
        }
        val store = StoreOfOrder(
            11, "ул. Тверская, 12", "Аптека на Тверской", null, 55.7652, 37.6055, null, null, null, false,
            null, null, "08:00–22:00", null, null, true, null
        )
        val fragment = StoresOnMapFragment(viewModels).apply {
            // The arguments come from the generated navigation action, so the fragment reads the
            // same bundle it would get after a real navigation.
            arguments = ActionToStoresOnMap(arrayOf<StoreMappable>(store), "Заказ").arguments
        }
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Megapteka)
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The three checks are retried together, covering the time the pin takes to appear and be
        // selected.
        eventually {
            assertEquals(listOf(11L), fragment.pinMarkers.keys.toList())
            assertEquals(11L, fragment.selectedPinId)
            assertEquals("ул. Тверская, 12", fragment.viewBinding.shopItem.address.text.toString())
        }
    }
}
