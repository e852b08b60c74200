/*
 * Runs SpecialsViewModel against a started stub shop server and an in-memory Room database, and
 * reads its paging data through pagedItems until a wanted id list appears. JUnit builds a new
 * instance for each test, so the server, database and FavoriteUpdater start fresh and with no
 * favourites. The one test walks the view model's state in order: no filter, then a search text,
 * then the text cleared with item 501 marked favourite and the favourites tab on.
 */
package app.specials

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.FavoriteUpdater
import app.paging.pagedItems
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.Special
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Shop
import shopserver.ShopServer

/**
 * The specials screen's list: the shop's specials page by page, narrowed by the search text, and
 * on the favourites tab only those marked as favourites.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialsRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val api = ShopApiClient(server).api
    /**
     * allowMainThreadQueries lets the DAO calls run on the test thread; the database lives only as
     * long as this instance.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val repository = FavoriteUpdater(db.currentCityDao(), api, AccountSession(app))

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    /** The ids the list's adapter would show, once [done] holds. */
    private fun listed(viewModel: SpecialsViewModel, done: (List<Long>) -> Boolean): List<Long> =
        pagedItems(viewModel.pagingData) { items -> done(items.map { (it as Special).id }) }.map { (it as Special).id }

    @Test
    fun theListNarrowsByTheSearchTextAndTheFavouritesTab() {
        val viewModel = SpecialsViewModel(repository)
        // Sorted because the order of the unfiltered page is not asserted; waiting for two ids
        // gives both specials, 501 and 502.
        assertEquals(listOf(501L, 502L), listed(viewModel) { it.size == 2 }.sorted())

        viewModel.queryState.value = "витамин"
        assertEquals(listOf(502L), listed(viewModel) { it == listOf(502L) })

        viewModel.queryState.value = ""
        // The favourite is set through the same repository the view model reads, before the tab
        // turns on.
        runBlocking { repository.setFavorite(501, true) }
        viewModel.favoriteState.value = true
        // With an empty search text and the tab on, only the marked item 501 is expected.
        assertEquals(listOf(501L), listed(viewModel) { it == listOf(501L) })
    }
}
