/*
 * Checks FavoriteUpdater.getSpecialDetailed against a local ShopServer and an in-memory database.
 * Each call passes a city code, a numeric id and a text code. Long.MIN_VALUE in the id slot, or
 * "-" in the code slot, is what each case passes for the identifier it does not look up by.
 */
package app.checkout

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import shopserver.Shop
import shopserver.ShopServer

/** The special detail screen's request: by code or by id (the other one left out), an unknown one an error. */
@RunWith(RobolectricTestRunner::class)
class SpecialDetailRequestTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The repository needs only the current-city DAO, the API and an account session for these
     * lookups.
     */
    private val repository = FavoriteUpdater(db.currentCityDao(), ShopApiClient(server).api, AccountSession(app))

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    @Test
    fun theSpecialComesByCodeOrByIdAndAnUnknownOneIsAnError() = runBlocking {
        // Code "cold-season" must give special 501. The safe call makes a missing body fail as a
        // null mismatch rather than an exception.
        assertEquals(501L, repository.getSpecialDetailed("moscow", Long.MIN_VALUE, "cold-season").data?.id)
        assertEquals(502L, repository.getSpecialDetailed("moscow", 502, "-").data?.id)
        // An unknown code must come back as a Resource with ERROR status rather than as a thrown
        // exception.
        assertEquals(Resource.Status.ERROR, repository.getSpecialDetailed("moscow", Long.MIN_VALUE, "none").status)
    }
}
