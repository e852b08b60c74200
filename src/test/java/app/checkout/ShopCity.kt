/*
 * Builds the city and address repositories the way the app wires them: over an in-memory Room
 * database and the app's API client, aimed at a local ShopServer. Kotlin runs property
 * initializers and the init block in declaration order. So CityRepository exists before the
 * current city is stored, and AddressSync is built after it. Every instance opens a server and a
 * database, and close must be called to release both.
 */
package app.checkout

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.flow3.DeviceIdProvider
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.City
import javax.inject.Provider
import location.LocationPermissionChecker
import shopserver.Shop
import shopserver.ShopServer

/** The city's repositories as the app builds them (in-memory database, the app's API client) against a running shop stand-in, city 1 chosen. */
class ShopCity {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    val api = ShopApiClient(server).api
    /**
     * allowMainThreadQueries lets the DAO calls here, such as the insert in init, run on the test
     * thread without Room refusing them.
     */
    val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    val location = LocationPermissionChecker(app)
    val preferences = PreferencesStore(app)
    val deviceId = DeviceIdProvider(app, preferences)
    val accounts = AccountSession(app)
    /**
     * The referrer Provider throws when asked, so any registrar path that reads it fails the test.
     */
    val registrar = DeviceRegistrar(
        app, api, deviceId, preferences, db.thanksDao(), db.currentCityDao(), db.featureViewedDao(),
        db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
    )
    val cities = CityRepository(
        location, deviceId, db.currentCityDao(), db.pushTokenClearDao(), db.pushTokenDao(), db.clientDao(), accounts, registrar, api
    )

    init {
        // As in CitySearchTest's city helper, the second argument is the city id, so city 1
        // becomes the current city.
        db.currentCityDao().insert(City(0, 1, "Москва", "москва", false, null, null))
    }

    val addresses = AddressSync(location, accounts, db.currentCityDao(), db.cacheDao(), api)

    /**
     * Stops the server before closing the database.
     */
    fun close() {
        server.stop()
        db.close()
    }
}
