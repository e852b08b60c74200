package daldario

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import app.flow3.DeviceIdProvider
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Shop
import shopserver.ShopServer

/** The pharmacy-check prompt: asked for the current city once one is chosen. */
@RunWith(RobolectricTestRunner::class)
class DaldaRioViewModelTest {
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
    fun thePromptLoadsOnlyOnceACityIsChosen() = runBlocking {
        val preferences = PreferencesStore(app)
        val registrar = DeviceRegistrar(
            app, api, DeviceIdProvider(app, preferences), preferences, db.thanksDao(), db.currentCityDao(),
            db.featureViewedDao(), db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
        )
        val viewModel = DaldaRioViewModel(registrar)
        Thread.sleep(300)
        assertEquals(Resource.Status.LOADING, viewModel.promptState.value.status)

        db.currentCityDao().insert(City(0, 1, "Москва", "москва", false, null, null))
        val prompt = withTimeout(10_000) { viewModel.promptState.first { it.status == Resource.Status.SUCCESS } }
        assertEquals("Проверить аптеку", prompt.data!!.button)
    }
}
