package app.torlalio.flow

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.ApiServiceHolder
import app.checkout.BarcodeScannerFactory
import app.checkout.CartSyncManager
import app.checkout.PreferencesStore
import app.flow3.DeviceIdProvider
import com.google.gson.Gson
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.BarcodeDecodeResult
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shopserver.Shop
import shopserver.ShopServer

/**
 * The scan screen's lookups: a scanned code brings the shop's item with that barcode (and the
 * screen keeps it as the scanned item), a code the shop doesn't know an error; the product search
 * opened for a product gets the product with the code.
 */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class ScanRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val api = ShopApiClient(server).api
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = PreferencesStore(app)
    private val items = CartSyncManager(
        app, DeviceIdProvider(app, preferences), AccountSession(app), db.remoteMetaDao(), db.itemsDao(),
        db.currentCityDao(), db.orderDao(), api, preferences
    )
    private val viewModel = TorlaLioViewModel(items, ApiServiceHolder(api), BarcodeScannerFactory(app))

    init {
        db.currentCityDao().insert(Gson().fromJson("""{"id":1,"name":"Москва","code":"msk"}""", City::class.java))
    }

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    /** What [flow] gives, past loading, for the code handed to the view model as a camera scan. */
    private fun <T> scan(code: String, flow: kotlinx.coroutines.flow.Flow<Resource<out T>>): Resource<out T> = runBlocking {
        // The lookup of an earlier scan has let go of the codes before this one listens.
        withTimeout(60_000) { viewModel.barcodeResultsFlow.subscriptionCount.first { it == 0 } }
        val result = async(Dispatchers.IO) { withTimeout(60_000) { flow.first { it.status != Resource.Status.LOADING } } }
        withTimeout(60_000) { viewModel.barcodeResultsFlow.subscriptionCount.first { it > 0 } }
        viewModel.barcodeResultsFlow.tryEmit(Pair(BarcodeDecodeResult(code, "ean"), BarcodesSource.CAMERA))
        result.await()
    }

    @Test
    fun aScannedCodeBringsItsItemAndAnUnknownOneAnError() {
        val found = scan("4601234000102", viewModel.resourceFlow)
        assertEquals(102L, found.data!!.id)
        assertEquals(102L, viewModel.scannedItem!!.id)

        val unknown = scan("4600000000000", viewModel.resourceFlow)
        assertEquals(Resource.Status.ERROR, unknown.status)
        assertNull(viewModel.scannedItem)
    }

    @Test
    fun theProductSearchGetsTheProductWithTheCode() {
        val product = scan("4601234000101", viewModel.productResourceFlow)
        assertEquals("Ибупрофен 200 мг, 20 таблеток", product.data!!.name)
    }
}
