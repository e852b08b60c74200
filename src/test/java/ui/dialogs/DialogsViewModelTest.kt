/*
 * Starts a ShopServer on the default data file, points an API client at it, and gives
 * DialogsViewModel a repository over an in-memory Room database. The test sends a dialog message
 * straight through the API, triggers a refresh, and expects that item's dialog to appear. @After
 * stops the server and closes the database.
 */
package ui.dialogs

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.CitiesRepository
import com.quarovex.data.db.MaDatabase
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

/** The manufacturer dialogs list: the client's dialogs as the shop holds them, again on each refresh. */
@RunWith(RobolectricTestRunner::class)
class DialogsViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val client = ShopApiClient(server)
    /**
     * The database lives in memory, so nothing outlives the test; main-thread queries are allowed
     * because the test body runs inside runBlocking on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun aMessageAboutAnItemOpensItsDialogOnTheNextRefresh() = runBlocking {
        val viewModel = DialogsViewModel(CitiesRepository(db.currentCityDao(), client.api))
        // The first emission that carries data is the empty list, because the shop starts with no
        // dialogs for this client.
        val empty = withTimeout(60_000) { viewModel.dialogs.first { it.data != null } }
        assertEquals(emptyList<Any>(), empty.data)

        client.api.sendDialogMessage(101, "Можно ли детям?", "uuid-1")
        // The view model does not see the new message until this trigger makes it load again.
        viewModel.refreshTrigger.tryEmit(Unit)
        val listed = withTimeout(60_000) { viewModel.dialogs.first { !it.data.isNullOrEmpty() } }
        assertEquals(listOf(101L), listed.data!!.map { it.itemId })
        // The server holds exactly the one message sent above.
        assertEquals(1, client.api.fetchDialogMessages(101, null, null, 20).items.size)
    }
}
