/*
 * Wires the app's order, check and parameter repositories over one in-memory database and one API
 * client aimed at a local ShopServer. They share a single cart sync manager and device registrar.
 * The current city is written in init, after every repository field is built, because Kotlin runs
 * initializers and init in declaration order. placeOrder goes straight to the API: it checks an
 * order, takes store 11's offer and creates the order, and can then complete it. close stops the
 * server and then the database, and must follow each use.
 */
package app.checkout

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.flow3.DeviceIdProvider
import com.google.gson.Gson
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.City
import com.quarovex.data.valueobject.StoreOrderingResult
import kotlinx.coroutines.runBlocking
import location.LocationPermissionChecker
import shopserver.Shop
import shopserver.ShopServer
import javax.inject.Provider

/**
 * The order repository as the app builds it (in-memory database, the app's API client) against a
 * running shop stand-in, with the app's city chosen (city 1).
 */
class ShopOrders {
    val app = ApplicationProvider.getApplicationContext<Application>()
    val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    val client = ShopApiClient(server)
    val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = PreferencesStore(app)
    private val deviceId = DeviceIdProvider(app, preferences)
    private val accounts = AccountSession(app)
    /**
     * One cart manager instance is passed to both OrderRepository and CheckRepository below.
     */
    private val cart = CartSyncManager(
        app, deviceId, accounts, db.remoteMetaDao(), db.itemsDao(), db.currentCityDao(), db.orderDao(), client.api, preferences
    )
    private val registrar = DeviceRegistrar(
        app, client.api, deviceId, preferences, db.thanksDao(), db.currentCityDao(), db.featureViewedDao(),
        db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
    )
    val orders = OrderRepository(
        app, LocationPermissionChecker(app), deviceId, cart, db, db.remoteMetaDao(), db.clientDao(), db.orderDao(),
        db.pushTokenClearDao(), db.currentCityDao(), db.itemsDao(), client.api, registrar, preferences, accounts
    )
    val parameters = ParameterRepository(db.pushTokenInsertDao(), db.remoteMetaDao(), client.api)
    val checks = CheckRepository(
        LocationPermissionChecker(app), deviceId, db.currentCityDao(), db.itemsDao(), db.clientDao(), client.api, accounts, cart, registrar
    )

    init {
        // The city comes from JSON with only id, name and code given, so Gson sets just those
        // fields from the string.
        db.currentCityDao().insert(Gson().fromJson("""{"id":1,"name":"Москва","code":"msk"}""", City::class.java))
    }

    /** The device's order of one item in store 11; [handedOver] waits until it is ready and takes it. */
    fun placeOrder(handedOver: Boolean = false): Long = runBlocking {
        // The check asks for item 101 in quantity 1 in city 1; the answer lists one offer per
        // store.
        val check = client.api.checkOrder(mapOf("city_id" to 1L, "items" to listOf(mapOf("id" to 101L, "quantity" to 1))))
        // first throws NoSuchElementException if store 11 is not among the offers, which fails the
        // calling test at this step.
        val store = check.list.first { it.store.getId() == 11L }
        // The lines sent are store 11's positiveItems from the check. The cast throws
        // ClassCastException if createOrder answers with any other type.
        val id = (client.api.createOrder(mapOf("uuid" to "u-1", "city_id" to 1L, "store_id" to 11L, "items" to store.positiveItems,
            "fio" to "Анна", "phone" to "79001234567")) as StoreOrderingResult).id
        if (handedOver) {
            // Made long ago: its status has moved on to the last, ready.
            server.shop.order(id).createdAt = 0
            // Completion runs only after the order's creation time has been set back, and only
            // when handedOver is true.
            client.api.completeOrder(id, 1L)
        }
        // runBlocking returns this last expression, so the caller gets the created order id in
        // both cases.
        id
    }

    fun close() {
        server.stop()
        db.close()
    }
}
