package com.quarovex.saas.ma.ui.orders_on_map

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.AccountSession
import app.checkout.AddressSync
import app.checkout.ShopOrders
import com.quarovex.saas.directions.R
import kotlinx.coroutines.runBlocking
import location.LocationPermissionChecker
import melverix.MelveRixViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.alneria.sdk.DGis

/** Orders on the map: the stores the client's active orders wait in become pins, and a pin's card lists its orders. */
@RunWith(RobolectricTestRunner::class)
class MelveRixFragmentTest {
    private val shop = ShopOrders()

    @After
    fun stop() = shop.close()

    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    @Test
    fun theOrdersStoreIsPinnedAndItsCardListsTheOrder() {
        DGis.initialize(shop.app)
        shop.client.token = runBlocking { shop.client.api.login("anna@shop.example", "secret1", "device-1") }.token
        val id = shop.placeOrder()
        val addresses = AddressSync(LocationPermissionChecker(shop.app), AccountSession(shop.app), shop.db.currentCityDao(), shop.db.cacheDao(), shop.client.api)
        val viewModels = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MelveRixViewModel(shop.orders, addresses) as T
        }
        val fragment = MelveRixFragment(viewModels)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Megapteka)
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()

        assertEquals(listOf(11L), fragment.pinMarkers.keys.toList())
        val store = fragment.viewModel.stores.value.data!!.single()
        runBlocking { fragment.selectPin(store) }
        idle()
        assertNotNull(fragment.selectedItem())
        assertEquals(store.store.slug, fragment.viewBinding.card.address.text.toString())
        val row = fragment.viewBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        val order = store.orders.single { it.id == id }
        assertEquals(order.title ?: order.displayNumber, row.findViewById<android.widget.TextView>(R.id.tvOrderId).text.toString())
    }
}
