/*
 * Sends a pharmacy check with one photo through LoadStorePhotosViewModel and confirms the result
 * by reading the shop back through its API. A local ShopServer and an in-memory Room database are
 * created for each test instance and stopped and closed after it. The view model gets its photo
 * URIs from a SavedStateHandle and its work from a command emission. The test waits for the first
 * state that is no longer loading, then checks the photos and the image count of store 11.
 */
package app.photos

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.StoreDependencies
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.Resource
import java.io.File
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

/** A pharmacy check: the comment and the chosen photos reach the shop, and the pharmacy then shows them. */
@RunWith(RobolectricTestRunner::class)
class LoadStorePhotosViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Port 0 lets the server take any free port.
     */
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val api = ShopApiClient(server).api
    /**
     * Main-thread queries are allowed because the test body runs blocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun aCheckWithAPhotoIsSentAndShows() = runBlocking {
        // The three bytes are only file content to upload; nothing reads them as an image.
        val photo = File(app.cacheDir, "store.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val stores = StoreDependencies(app, LocationPermissionChecker(app), api, db.currentCityDao(), db.pushTokenClearDao())
        // The view model gets the chosen photos as URIs under the PHOTO_URIS key.
        val viewModel = LoadStorePhotosViewModel(stores, SavedStateHandle(mapOf(LoadStorePhotosViewModel.PHOTO_URIS to listOf(Uri.fromFile(photo)))))

        // The pair is the store id and the check's comment.
        viewModel.commands.tryEmit(11L to "Витрина в порядке")
        val sent = withTimeout(60_000) { viewModel.state.first { it.status != Resource.Status.LOADING } }
        assertEquals(Resource.Status.SUCCESS, sent.status)
        assertEquals(1, api.fetchStorePhotos(mapOf("store_id" to 11L)).items.size)
        // Narrows city 1's stores to id 11; listOf(1) asserts exactly one such store holding
        // exactly one image.
        assertEquals(listOf(1), api.fetchControlStores(mapOf("city_id" to 1L)).items.filter { it.getId() == 11L }.map { it.totalImages })
    }
}
