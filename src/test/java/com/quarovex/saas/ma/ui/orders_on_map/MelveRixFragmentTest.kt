/*
 * Drives the orders-on-map screen end to end over the ShopOrders fixture. A logged-in client
 * places one order, and the screen must show a pin for that order's store. Selecting the pin fills
 * the card and the order list, and tapping a row or the route button leaves the screen. openScreen
 * does the shared setup in a fixed order: it initialises the SDKs, sets the login token before
 * placing the order, attaches the fragment, then binds a hand-built nav graph to the fragment's
 * view, and it waits for the pin before returning. The fixture is closed after each test.
 */
package com.quarovex.saas.ma.ui.orders_on_map

import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.Navigator
import app.checkout.AccountSession
import app.checkout.AddressSync
import app.checkout.ShopOrders
import app.eventually
import androidx.startup.AppInitializer
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.startup.AnUtilsInitializer
import kotlinx.coroutines.runBlocking
import location.LocationPermissionChecker
import melverix.MelveRixViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.alneria.sdk.DGis

/** Orders on the map: the stores the client's active orders wait in become pins, and a pin's card lists its orders. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class MelveRixFragmentTest {
    /**
     * A fresh fixture for each test instance; it supplies the app, database and API client that
     * every step below uses, and stop closes it.
     */
    private val shop = ShopOrders()

    @After
    fun stop() = shop.close()

    /**
     * Drains the main looper in twenty rounds with 20 ms sleeps, so results that background
     * threads post back are rendered before the next check.
     */
    private fun idle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * A navigator registered under the name "fragment" that only creates plain destinations, so
     * the graph can be navigated without building any fragment; the test reads navigation only
     * from the controller's back stack.
     */
    @Navigator.Name("fragment")
    class Destinations : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    /** The screen over the client's one active order, in an activity, with a nav controller that knows the order details. */
    private fun openScreen(): Pair<MelveRixFragment, NavHostController> {
        // These run by hand because the config swaps in a plain Application, so the app's own
        // startup does not run.
        DGis.initialize(shop.app)
        AppInitializer.getInstance(shop.app).initializeComponent(AnUtilsInitializer::class.java)
        // login suspends, hence runBlocking, and the token must be set before placeOrder so the
        // order belongs to the logged-in client.
        shop.client.token = runBlocking { shop.client.api.login("anna@shop.example", "secret1", "device-1") }.token
        shop.placeOrder()
        val addresses = AddressSync(LocationPermissionChecker(shop.app), AccountSession(shop.app), shop.db.currentCityDao(), shop.db.cacheDao(), shop.client.api)
        // The factory returns a MelveRixViewModel whatever class is asked for; the unchecked cast
        // holds only while the fragment requests that type.
        val viewModels = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = MelveRixViewModel(shop.orders, addresses) as T
        }
        val fragment = MelveRixFragment(viewModels)
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Megapteka)
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The controller is bound to the fragment's view, so it can only be built once commitNow
        // has created that view.
        val nav = NavHostController(shop.app)
        val destinations = Destinations().also { nav.navigatorProvider.addNavigator(it) }
        // Only the screen and the order-details destination exist; the screen is the start
        // destination, so the back stack begins there.
        nav.graph = NavGraph(NavGraphNavigator(nav.navigatorProvider)).apply {
            addDestination(NavDestination(destinations).apply { id = R.id.melveRix })
            addDestination(NavDestination(destinations).apply { id = R.id.order_details })
            setStartDestination(R.id.melveRix)
        }
        Navigation.setViewNavController(fragment.requireView(), nav)
        // The order's store comes from the shop: its pin shows once the answer is in.
        eventually { assertEquals(listOf(11L), fragment.pinMarkers.keys.toList()) }
        return fragment to nav
    }

    @Test
    fun theOrdersStoreIsPinnedItsCardListsTheOrderAndATapOpensIt() {
        val (fragment, nav) = openScreen()
        // The single store's pin is selected directly rather than through a map tap.
        val store = fragment.viewModel.stores.value.data!!.single()
        // selectPin suspends, hence runBlocking; idle then lets the card and the list render.
        runBlocking { fragment.selectPin(store) }
        idle()
        assertNotNull(fragment.selectedItem())
        assertEquals(store.store.slug, fragment.viewBinding.card.address.text.toString())
        // The row's holder exists only if the list was laid out during idle; the !! fails the test
        // otherwise.
        val row = fragment.viewBinding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        val order = store.orders.single()
        // The row shows the order's title, or its display number when the title is null.
        assertEquals(order.title ?: order.displayNumber, row.findViewById<android.widget.TextView>(R.id.tvOrderId)!!.text.toString())

        // The click must navigate to order details and pass the order's id as the "orderId"
        // argument of the new back-stack entry.
        row.performClick()
        idle()
        assertEquals(R.id.order_details, nav.currentDestination!!.id)
        assertEquals(order.id, nav.currentBackStackEntry!!.arguments!!.getLong("orderId"))
    }

    @Test
    fun theRouteButtonOffersOutsideMapAppsToThePharmacy() {
        val (fragment, _) = openScreen()
        // The single store's point; the chooser's main intent must end with its latitude and
        // longitude as the destination, followed by an empty waypoints parameter.
        val point = fragment.viewModel.stores.value.data!!.single().getPoint()!!

        fragment.viewBinding.buttonRoutes.performClick()
        idle()
        // The route button starts a chooser; shadowOf records it as the next started activity
        // instead of launching it.
        val chooser = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val google = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data.toString()
        assertTrue(google, google.endsWith("destination=${point.latitude.value},${point.longitude.value}&waypoints="))
        @Suppress("DEPRECATION")
        val others = chooser.getParcelableArrayExtra(Intent.EXTRA_ALTERNATE_INTENTS)!!.map { (it as Intent).data!!.scheme }
        assertEquals(listOf("dgis", "yandexnavi", "yandexmaps"), others)
    }
}
