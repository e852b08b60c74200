package app.jalrorio

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.AddressSync
import app.checkout.CityRepository
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import app.checkout.StoreDependencies
import app.flow3.DeviceIdProvider
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.City
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import location.LocationPermissionChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Shop
import shopserver.ShopServer

/** The pharmacy checks' list: the current city's pharmacies from the shop, narrowed by the search query. */
@RunWith(RobolectricTestRunner::class)
class JalroRioViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val api = ShopApiClient(server).api
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun theQueryNarrowsTheCitysPharmaciesByAddressOrBrand() = runBlocking {
        val preferences = PreferencesStore(app)
        val deviceId = DeviceIdProvider(app, preferences)
        val accounts = AccountSession(app)
        val registrar = DeviceRegistrar(
            app, api, deviceId, preferences, db.thanksDao(), db.currentCityDao(), db.featureViewedDao(),
            db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
        )
        val location = LocationPermissionChecker(app)
        val cities = CityRepository(
            location, deviceId, db.currentCityDao(), db.pushTokenClearDao(), db.pushTokenDao(), db.clientDao(), accounts, registrar, api
        )
        db.currentCityDao().insert(City(0, 1, "Москва", "москва", false, null, null))
        val viewModel = JalroRioViewModel(
            StoreDependencies(app, location, api, db.cacheDao(), db.pushTokenClearDao()), cities,
            AddressSync(location, accounts, db.currentCityDao(), db.cacheDao(), api)
        )

        suspend fun visible() = withTimeout(10_000) { viewModel.visibleStores.first { it.isNotEmpty() } }.map { it.address }
        assertEquals(listOf("ул. Тверская, 12", "Ленинский пр-т, 45"), visible())
        viewModel.onQueryChanged("  ПАРКА ")
        assertEquals(listOf("Ленинский пр-т, 45"), withTimeout(10_000) { viewModel.visibleStores.first { it.size == 1 } }.map { it.address })
        viewModel.onQueryChanged("Казань")
        assertEquals(emptyList<String>(), withTimeout(10_000) { viewModel.visibleStores.first { it.isEmpty() } }.map { it.address })
    }
}
