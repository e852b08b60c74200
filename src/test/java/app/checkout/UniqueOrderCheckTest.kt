/*
 * Exercises OrderCheckRepository.checkUniqueItemOrder for single-item checks in city 1 against a
 * local ShopServer. A discounted item (403) must yield only store 11, with its item lines
 * expanded. A pre-order item (402) must yield stores 11 and 12, with lines collapsed. The in-store
 * type must be rejected with IllegalArgumentException. After each test the server is stopped
 * before the database is closed.
 */
package app.checkout

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.OrderType
import kotlinx.coroutines.runBlocking
import location.LocationPermissionChecker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Shop
import shopserver.ShopServer

/** The order-type rules of the one-item checks (discounted, pre-order), against the shop stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UniqueOrderCheckTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val checks = OrderCheckRepository(LocationPermissionChecker(app), db.currentCityDao(), ShopApiClient(server).api)

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    @Test
    fun aDiscountedItemComesFromTheStoresThatHoldItWithItsLinesOpenAPreorderFromEveryStore() = runBlocking {
        val discounted = checks.checkUniqueItemOrder(1, null, 403, 1, OrderType.DISCOUNTED, null)
        // The store list must be exactly [11], so any extra store fails the check.
        assertEquals(listOf(11L), discounted.list.map { it.store.getId() })
        assertTrue(discounted.list.all { it.isItemsExpanded })

        val preorder = checks.checkUniqueItemOrder(1, null, 402, 1, OrderType.PREORDER, null)
        // Sorting makes the comparison independent of the order in which the server returns the
        // stores.
        assertEquals(listOf(11L, 12L), preorder.list.map { it.store.getId() }.sorted())
        assertFalse(preorder.list.any { it.isItemsExpanded })
    }

    /**
     * The test passes only if the exception escapes runBlocking as an IllegalArgumentException;
     * returning normally fails it.
     */
    @Test(expected = IllegalArgumentException::class)
    fun anInStoreOrderIsNoOneItemCheck() {
        // Item 101 with OrderType.STORE is the case that must be refused.
        runBlocking { checks.checkUniqueItemOrder(1, null, 101, 1, OrderType.STORE, null) }
    }
}
