/*
 * Tests the repositories over an in-memory Room database and a Retrofit ApiService pointed at a
 * local ShopServer, with requests signed with a null token. ParameterRepository, CartSyncManager,
 * OrderRepository and ApiRequestRouter share one preferences store, device id and account session,
 * so state written by one call is visible to the next. Several tests stop the server partway,
 * which separates answers served from stored rows from answers that need the network. A failure
 * has to surface as an ERROR Resource rather than an exception.
 */
package app.checkout

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ApiService
import app.flow3.DeviceIdProvider
import app.network.auth.HostInterceptor
import app.network.auth.SigningInterceptor
import com.google.gson.GsonBuilder
import com.quarovex.data.api.base.BaseElementResponse
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.ExcludeDeserializationStrategy
import com.quarovex.data.api.base.ExludeSerializationStrategy
import com.quarovex.data.api.typeadapter.BaseElementDeserializer
import com.quarovex.data.api.typeadapter.BaseListResponseDeserializer
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.CartItem
import com.quarovex.data.valueobject.ChosenStore
import com.quarovex.data.valueobject.PodcastsPrompt
import com.quarovex.data.valueobject.Resource
import config.ApiHosts
import converters.ApiConverterFactory
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import location.LocationPermissionChecker
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import shopserver.Shop
import shopserver.ShopServer
import javax.inject.Provider

/** The repositories over the app's database and ApiService, against the shop stand-in server. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class RepositoriesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Besides the response adapters, the exclusion strategies leave out fields they mark on both
     * reading and writing.
     */
    private val gson = GsonBuilder()
        .addSerializationExclusionStrategy(ExludeSerializationStrategy())
        .addDeserializationExclusionStrategy(ExcludeDeserializationStrategy())
        .registerTypeHierarchyAdapter(BaseListResponse::class.java, BaseListResponseDeserializer())
        .registerTypeHierarchyAdapter(BaseElementResponse::class.java, BaseElementDeserializer())
        .create()
    /**
     * Apart from the exclusion strategies, this matches the address test's client, but the token
     * lambda always returns null, so every request goes unsigned.
     */
    private val api: ApiService = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HostInterceptor().apply { reserveHostnames = listOf(null, *ApiHosts.FALLBACK_API_HOSTS) })
                .addInterceptor(SigningInterceptor({ null }, { "device-1" }, { "print-1" }, {}))
                .build()
        )
        .addConverterFactory(ApiConverterFactory(gson, 0))
        .addConverterFactory(ApiConverterFactory(gson, 1))
        .build()
        .create(ApiService::class.java)
    private val preferences = PreferencesStore(app)
    private val deviceId = DeviceIdProvider(app, preferences)
    private val accounts = AccountSession(app)
    private val cart = CartSyncManager(
        app, deviceId, accounts, db.remoteMetaDao(), db.itemsDao(), db.currentCityDao(), db.orderDao(), api, preferences
    )

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    /**
     * A new repository on each call means a second read can only reuse what the first one stored
     * in the database.
     */
    private fun parameters() = ParameterRepository(db.pushTokenInsertDao(), db.remoteMetaDao(), api)

    @Test
    fun parametersAreFetchedByVersionOnceAndReadByKey() = runBlocking {
        // Loading emissions are skipped, and the first settled Resource is the result.
        val days = parameters().parameterFlow("ORDER_RESERVATIONS_DAYS").first { !it.isLoading }
        assertEquals(Resource.Status.SUCCESS, days.status)
        assertEquals("2", days.data?.value)
        // The fetched parameters are stored with their version, and the highest one from the
        // server's data is 9.
        assertEquals(9L, db.pushTokenInsertDao().maxVersion)

        // Within the five minutes the stored parameters answer without a request.
        server.stop()
        // A fresh repository still succeeds with the server down, because the stored rows are
        // within the freshness window checked below with 300.
        val delay = parameters().parameterFlow("DELAY_SEARCH_SUGGESTS").first { !it.isLoading }
        assertEquals(Resource.Status.SUCCESS, delay.status)
        assertEquals("300", delay.data?.value)
    }

    @Test
    fun aFailedFetchIsAnErrorAndIsTriedAgainNextTime() = runBlocking {
        server.stop()
        // With no server from the start, the fetch fails and the first settled Resource is ERROR
        // with its cause attached.
        val failed = parameters().parameterFlow("ORDER_MIN_SUM").first { !it.isLoading }
        assertEquals(Resource.Status.ERROR, failed.status)
        assertNotNull(failed.error)
        // isStale still being true after the failure means no successful fetch was recorded, so
        // the next read requests again.
        assertTrue(db.remoteMetaDao().isStale("Parameter", "", 300))
    }

    @Test
    fun theCartTakesNoNewItemPastAHundredPositions() = runBlocking {
        // Fills the cart to exactly 100 positions, with ids 1 to 100.
        db.itemsDao().insertCartItems((1L..100L).map { CartItem(it, 1, true, true, it) })
        // A new item is refused with false while the cart is full, and no row is written for it.
        assertFalse(cart.updateQuantity(1000, 1, true))
        assertEquals(null, db.itemsDao().getQuantityByItemId(1000))
        // Items already in the cart still change, and a new one fits once a position is free.
        assertTrue(cart.updateQuantity(5, 3, true))
        assertEquals(3, db.itemsDao().getQuantityByItemId(5))
        // Setting item 6 to quantity 0 takes it out, leaving 99 positions, so the new item at the
        // next line fits as the hundredth.
        assertTrue(cart.updateQuantity(6, 0, true))
        // The last argument false stores the item unchecked, and it is the only unchecked one, so
        // the 100 earlier rows were all stored checked.
        assertTrue(cart.updateQuantity(1000, 2, false))
        assertEquals(listOf(1000L), db.itemsDao().getCartItems().filter { !it.isChecked }.map { it.itemId })
    }

    @Test
    fun theOrderCheckListsTheChosenStoreFirstThenStoresWithEveryItem() = runBlocking {
        // The referrer Provider throws when asked, so if building an order check ever reached for
        // the referrer, this test would fail.
        val registrar = DeviceRegistrar(
            app, api, deviceId, preferences, db.thanksDao(), db.currentCityDao(), db.featureViewedDao(),
            db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
        )
        val orders = OrderRepository(
            app, LocationPermissionChecker(app), deviceId, cart, db, db.remoteMetaDao(), db.clientDao(), db.orderDao(),
            db.pushTokenClearDao(), db.currentCityDao(), db.itemsDao(), api, registrar, preferences, accounts
        )
        // The server lists store 11 first, but only the round-the-clock store 12 has both items.
        val lines = listOf(CartItem(101, 1), CartItem(103, 1))
        // With no chosen store, store 12, which holds both lines, comes before store 11 even
        // though the server lists 11 first.
        val check = orders.buildOrderCheck(1, null, lines, null, null, false, null)
        assertEquals(listOf(12L, 11L), check.list.map { it.store.getId() })
        assertFalse(check.list.any { it.isChosen })

        // Storing ChosenStore(11) moves store 11 to the front and marks it chosen, while 12 keeps
        // its place after it.
        db.pushTokenClearDao().insert(ChosenStore(11))
        val chosen = orders.buildOrderCheck(1, null, lines, null, null, false, null).list
        assertEquals(listOf(11L, 12L), chosen.map { it.store.getId() })
        assertEquals(listOf(true, false), chosen.map { it.isChosen })
    }

    @Test
    fun theRequestRouterResumesWithTheUnwrappedAnswerAndFailsWithoutTheServer() = runBlocking {
        // toList().last() runs the router's flow to completion and keeps its final Resource, here
        // one carrying a PodcastsPrompt.
        val prompt = ApiRequestRouter(ApiHolder(api), 4).asFlow().toList().last()
        assertEquals(Resource.Status.SUCCESS, prompt.status)
        assertTrue(prompt.data is PodcastsPrompt)
        // Routed through CitiesRepository, the call ends with an empty list rather than null.
        val dialogs = ApiRequestRouter(CitiesRepository(db.currentCityDao(), api), 2).asFlow().toList().last()
        assertEquals(emptyList<Any>(), dialogs.data)

        server.stop()
        // With the server stopped, the router's flow ends in an ERROR Resource instead of throwing
        // out of the test.
        assertEquals(Resource.Status.ERROR, ApiRequestRouter(AppServices(app, api), 1).asFlow().toList().last().status)
    }
}
