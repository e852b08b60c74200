/*
 * Opens MaDatabase as a file database named database.db with MaDatabase.MIGRATIONS and destructive
 * fallback on downgrade, and tests its DAOs. The cart tests cast itemsDao to CartDao and use the
 * extension queries addCartItem and replaceCartItems; the city test uses saveCityHistory. The
 * orders test inserts parsed Order values and loads one page through OrderPagingSource with a raw
 * query. The database is closed after each test.
 */
package com.quarovex.data.db

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.room.RoomSQLiteQuery
import androidx.test.core.app.ApplicationProvider
import app.dao.CartDao
import app.dao.OrderPagingSource
import app.data.queries.addCartItem
import app.data.queries.replaceCartItems
import app.data.queries.saveCityHistory
import com.google.gson.Gson
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.CityHistory
import com.quarovex.data.valueobject.FavoriteItem
import com.quarovex.data.valueobject.Order
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Room database as app/photos/ProvidersFactory opens it, and the queries the cart, favourites, city and orders rest on. */
@RunWith(RobolectricTestRunner::class)
class MaDatabaseTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.databaseBuilder(app, MaDatabase::class.java, "database.db")
        .addMigrations(*MaDatabase.MIGRATIONS)
        .fallbackToDestructiveMigrationOnDowngrade()
        .allowMainThreadQueries()
        .build()

    @After
    fun close() = db.close()

    @Test
    fun cartKeepsAddTimeCountsPositiveLinesAndReplaces() {
        val cart = db.itemsDao() as CartDao
        cart.addCartItem(101, 2, true)
        cart.addCartItem(201, 1, false)
        // The creation time read here must survive the later update of the same item.
        val added = cart.getCartItemCreatedAt(101)
        cart.updateCartItem(101, 5, true)
        assertEquals(added, cart.getCartItemCreatedAt(101))
        assertEquals(listOf(101L, 201L), cart.getCartItems().map { it.itemId })
        // 5 of 101 plus 1 of 201 gives 6; both lines count, whichever their third flag.
        assertEquals(6, cart.getTotalQuantity())

        // A quantity of 0 drops the line, and the quantity of a missing item reads as 0.
        cart.updateCartItem(201, 0, true)
        assertEquals(listOf(101L), cart.getCartItems().map { it.itemId })
        assertEquals(0, cart.getQuantityByItemId(201))

        // replaceCartItems drops every earlier line, leaving only 301 with 4, and no unsynced line
        // is left.
        cart.replaceCartItems(listOf(CartItem(301, 4, true, true, 0)))
        assertEquals(listOf(301L to 4), cart.getCartItems().map { it.itemId to it.quantity })
        assertTrue(cart.getUnsyncedCartItems().isEmpty())
    }

    @Test
    fun favouritesWithoutVersionArePendingAndClearWithTheCart() {
        val cart = db.itemsDao() as CartDao
        // The favourite with a null version is the pending one; the max version skips it and is 3.
        cart.insertCartItems(listOf(FavoriteItem(5, null, false), FavoriteItem(6, 3, true)))
        assertEquals(listOf(5L), cart.getFavoritesPendingVersion().map { it.itemId })
        assertEquals(3L, cart.getMaxFavoriteVersion())
        assertEquals(false, cart.isFavoriteActive(6))
        cart.deleteAllFavorites()
        // With no favourites left the max version is null, not 0.
        assertNull(cart.getMaxFavoriteVersion())
    }

    @Test
    fun cityHistoryKeepsTheFiveLatest() {
        val cities = db.currentCityDao()
        // Six saves with distinct ids and times leave five rows, and a seventh still leaves five.
        for (id in 1L..6L) cities.saveCityHistory(CityHistory(id, 1000 + id))
        assertEquals(5, cities.getCityHistoryCount())
        cities.saveCityHistory(CityHistory(7, 2000))
        assertEquals(5, cities.getCityHistoryCount())
    }

    @Test
    fun activeOrdersPageBackWithTheirStoreItemsAndStatus() = runBlocking {
        val json = """{"id":%d,"title":"Заказ","store":{"id":11,"address":"ул. Тверская, 12","brand":"Аптека","latitude":55.7,"longitude":37.6,
            "is_short_reservation":false},"status":{"name":"Новый","color":"#2E7D32","is_over":false},"creation_date":1700000000,
            "amount":171.0,"sku_quantity":1,"items":[{"id":101,"name":"Ибупрофен","price":85.5,"quantity":2,"available_quantity":2}],
            "actions":{"cancel":true}}"""
        // Order 2 gets type over and the other two active, so the query should return 1 and 3.
        val orders = (1L..3L).map { Gson().fromJson(json.format(it), Order::class.java).apply { type = if (it == 2L) "over" else "active" } }
        db.orderDao().insertAll(orders)

        // The raw query has no bound arguments, hence 0.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM orders WHERE type = 'active' ORDER BY pid ASC", 0)
        val page = OrderPagingSource(db.orderDao(), query, db, arrayOf("orders"), 0)
            .load(PagingSource.LoadParams.Refresh(null, 10, false)) as PagingSource.LoadResult.Page
        val loaded = page.data.map { it as Order }
        assertEquals(listOf(1L, 3L), loaded.map { it.id })
        // The store's address is read back through store.slug.
        assertEquals("ул. Тверская, 12", loaded[0].store.slug)
        // The item row keeps the quantity 2 from the JSON.
        assertEquals(listOf(2), loaded[0].items.map { it.quantity })
        assertEquals("Новый", loaded[0].status.name)
        assertEquals(true, loaded[0].actions?.cancel)
    }
}
