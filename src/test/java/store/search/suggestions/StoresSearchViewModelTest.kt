package store.search.suggestions

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.AddressSync
import app.checkout.CityRepository
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import app.flow3.DeviceIdProvider
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreSearchSuggest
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

/** The store search in the checkout: the saved addresses for an empty query, the city's stores for a typed one. */
@RunWith(RobolectricTestRunner::class)
class StoresSearchViewModelTest {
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
    fun aTypedQueryFindsTheCurrentCitysStores() = runBlocking {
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
        val viewModel = StoresSearchViewModel(AddressSync(location, accounts, db.currentCityDao(), db.cacheDao(), api), cities)

        val saved = withTimeout(10_000) { viewModel.suggestions.first { it.status == Resource.Status.SUCCESS } }
        assertEquals(emptyList<Any>(), saved.data)

        viewModel.queryFlow.value = "тверская"
        val found = withTimeout(10_000) { viewModel.suggestions.first { !(it.data as List<*>?).isNullOrEmpty() } }
        assertEquals(listOf("ул. Тверская, 12"), (found.data as List<*>).map { (it as StoreSearchSuggest).text })
    }
}
