/*
 * Builds the home screen's view model by hand over one ShopOrders instance and checks what four of
 * its state flows finally hold. The database, API client, app context, parameters and orders all
 * come from that one instance, so every repository below reads and writes the same store. Each
 * flow is read through the loaded helper, which blocks until the flow carries data or an error,
 * fails unless it is a success, and casts the list to the row type the test names.
 */
package app.home

import app.checkout.AccountSession
import app.checkout.AdviceFavoriteUseCase
import app.checkout.CartSyncManager
import app.checkout.CityDataSource
import app.checkout.CityRepository
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import app.checkout.SessionRepository
import app.checkout.ShopOrders
import app.flow3.DeviceIdProvider
import com.quarovex.data.valueobject.Acquaintance
import com.quarovex.data.valueobject.Banner
import com.quarovex.data.valueobject.HomeButton
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Thanks
import kotlinx.coroutines.flow.StateFlow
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
import javax.inject.Provider

/** The home screen's sections, through its view model as the component builds it, from the shop stand-in's data. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class HomeViewModelTest {
    /**
     * A new instance is made for each test, and the After method closes it.
     */
    private val shop = ShopOrders()
    private val db = shop.db
    private val api = shop.client.api
    private val preferences = PreferencesStore(shop.app)
    private val deviceId = DeviceIdProvider(shop.app, preferences)
    private val accounts = AccountSession(shop.app)
    /**
     * This one cart manager is handed both to SessionRepository and straight to the view model, so
     * the two share it.
     */
    private val cart = CartSyncManager(shop.app, deviceId, accounts, db.remoteMetaDao(), db.itemsDao(), db.currentCityDao(), db.orderDao(), api, preferences)
    /**
     * The same registrar goes to the view model, SessionRepository and CityRepository; the
     * Provider here always yields null.
     */
    private val registrar = DeviceRegistrar(
        shop.app, api, deviceId, preferences, db.thanksDao(), db.currentCityDao(), db.featureViewedDao(),
        db.notificationDao(), Provider<Any> { null }, db.cacheDao()
    )
    /**
     * Built eagerly as a field, so the graph exists before any test method runs.
     */
    private val viewModel = HomeViewModel(
        shop.app, registrar,
        SessionRepository(
            accounts, deviceId, db.currentCityDao(), db.clientDao(), db.orderDao(), shop.parameters, cart,
            db.remoteMetaDao(), db.cacheDao(), db.pushTokenClearDao(), api, preferences, registrar
        ),
        shop.orders, CityDataSource(db.currentCityDao(), api), cart, shop.parameters,
        AdviceFavoriteUseCase(db.adviceViewedDao(), api, accounts),
        CityRepository(
            LocationPermissionChecker(shop.app), deviceId, db.currentCityDao(), db.pushTokenClearDao(), db.pushTokenDao(),
            db.clientDao(), accounts, registrar, api
        ),
        preferences
    )

    /**
     * Closes the shop's store after each test so no open database lingers into the next test
     * instance.
     */
    @After
    fun stop() = shop.close()

    /**
     * The element type is erased, so a wrong T only shows up as a ClassCastException when an
     * element is read.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> StateFlow<Resource<*>>.loaded(): List<T> = runBlocking {
        // Skips emissions that carry neither data nor an error, such as a loading state;
        // withTimeout throws once 60 s pass without a settled value.
        val resource = withTimeout(60_000) { first { it.data != null || it.error != null } }
        // A settled resource that is not a success fails here, with its error in the message.
        assertEquals("load failed: ${resource.error}", true, resource.isSuccess)
        resource.data as List<T>
    }

    @Test
    fun sectionsHoldTheShopsBannersButtonsThanksAndTasks() {
        // Only the first banner's title is checked; any further banners are ignored.
        assertEquals(listOf("Скидки недели"), viewModel.appContent.loaded<Banner>().take(1).map { it.title })
        // The buttons come highest sort first, as the shop orders them.
        assertEquals(
            listOf("Совместимость лекарств", "Рассказать друзьям", "Как заказать", "Что делать, если?", "Советы провизора", "Аптечный контроль"),
            viewModel.lastViewedFeature.loaded<HomeButton>().map { it.name }
        )
        assertEquals(listOf("Спасибо за отзыв!", "Оцените приложение"), viewModel.storeContent.loaded<Thanks>().map { it.name })
        assertEquals("Включите уведомления", viewModel.appData.loaded<Acquaintance>().first().title)
    }
}
