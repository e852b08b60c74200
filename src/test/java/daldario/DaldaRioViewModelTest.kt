/*
 * Checks that the prompt view model stays in LOADING until a current city exists, then loads the
 * prompt from the local shop server. It also checks that the prompt fragment shows the loaded
 * title and button text. The view model gets a DeviceRegistrar built over the in-memory database
 * and the server's API, and inserting a city through the current-city DAO is what lets the load go
 * on. The same instance is then handed to the fragment through a factory, so the screen renders
 * the state already loaded.
 */
package daldario

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import app.flow3.DeviceIdProvider
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.ui.stores_control_prompt.DaldaRioFragment
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.Shop
import shopserver.ShopServer

/** The pharmacy-check prompt: asked for the current city once one is chosen, then shown. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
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
    fun thePromptLoadsOnceACityIsChosenAndShows() = runBlocking {
        val preferences = PreferencesStore(app)
        // The referrer provider throws if it is ever asked, so any path that needs a referrer
        // fails the test at once.
        val registrar = DeviceRegistrar(
            app, api, DeviceIdProvider(app, preferences), preferences, db.thanksDao(), db.currentCityDao(),
            db.featureViewedDao(), db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
        )
        val viewModel = DaldaRioViewModel(registrar)
        // The pause gives the view model time to start; the state must still be LOADING, because
        // no city is stored yet.
        Thread.sleep(300)
        assertEquals(Resource.Status.LOADING, viewModel.promptState.value.status)

        db.currentCityDao().insert(City(0, 1, "Москва", "москва", false, null, null))
        // withTimeout caps the wait at a minute, so a load that never succeeds fails the test
        // instead of hanging it.
        val prompt = withTimeout(60_000) { viewModel.promptState.first { it.status == Resource.Status.SUCCESS } }
        assertEquals("Проверить аптеку", prompt.data!!.button)

        // The screen shows the prompt it is given.
        val fragment = DaldaRioFragment(object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
        })
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Megapteka)
        controller.setup()
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // One drain of the looper lets the views bind the current state before the text checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Аптечный контроль", fragment.binding.title.text.toString())
        assertEquals("Проверить аптеку", fragment.binding.button.text.toString())
    }
}
