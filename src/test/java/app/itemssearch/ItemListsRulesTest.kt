package app.itemssearch

import android.app.Application
import androidx.paging.PagingData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.checkout.AccountSession
import app.checkout.CartSyncManager
import app.checkout.PreferencesStore
import app.paging.PagerWithMeta
import app.paging.pagedItems
import app.flow3.DeviceIdProvider
import com.google.gson.Gson
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.SortingV2
import com.quarovex.data.valueobject.Suggest
import kotlinx.coroutines.flow.Flow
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
 * What the catalog's item lists rest on, against the shop stand-in: a group's list holds that
 * group's items alone, in the order of the chosen sorting; the search lists the items its text
 * names, and no text lists nothing; a picked suggestion stays in the search history.
 */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class ItemListsRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val api = ShopApiClient(server).api
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = PreferencesStore(app)
    private val items = CartSyncManager(
        app, DeviceIdProvider(app, preferences), AccountSession(app), db.remoteMetaDao(), db.itemsDao(),
        db.currentCityDao(), db.orderDao(), api, preferences
    )
    private val city = Gson().fromJson("""{"id":1,"name":"Москва","code":"moscow"}""", City::class.java)

    init {
        db.currentCityDao().insert(city)
    }

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    @Suppress("UNCHECKED_CAST")
    private fun ids(list: PagerWithMeta, count: Int) =
        pagedItems(list.pager.flow as Flow<PagingData<Any>>) { it.size >= count }.map { (it as Item).id }

    @Test
    fun aGroupListsItsOwnItemsInTheOrderOfTheSorting() {
        val byPrice = items.getItems(city, null, SortingV2("price", "По цене", true), null, null, null, "pain", null)
        assertEquals(listOf(102L, 101L, 104L, 103L, 401L), ids(byPrice, 5))
    }

    @Test
    fun theSearchListsTheItemsItsTextNamesAndNoTextNothing() {
        val found = items.observeSearch(listOf(ItemFilterable.SortFilterableV2(null)), SearchKey("гель", "Поле ввода"))!!
        assertEquals(setOf(103L, 401L), ids(found, 2).toSet())
        assertNull(items.observeSearch(emptyList(), SearchKey(null, null)))
    }

    @Test
    fun aPickedSuggestionStaysInTheSearchHistory() {
        items.selectSuggest(Suggest.Query().apply { name = "ибупрофен" })
        db.query("SELECT name, saved_at FROM suggestions_products", null).use { row ->
            row.moveToFirst()
            assertEquals("ибупрофен", row.getString(0))
            assertEquals(false, row.isNull(1))
        }
    }
}
