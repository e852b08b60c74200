/*
 * Runs AddressRepositoryTask against a locally started ShopServer, through an in-memory Room
 * database and a Retrofit ApiService that uses the app's interceptors and Gson adapters. Each test
 * takes only the task's last emitted Resource. Kind 1 saves an address and kind 0 removes it.
 * Signed out, the address lands only in the local cache table. Once the test logs in and registers
 * an account, a save goes to the shop and comes back with a server id, and a later save with that
 * id edits the same entry.
 */
package app.checkout

import android.accounts.Account
import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ApiService
import app.network.auth.HostInterceptor
import app.network.auth.SigningInterceptor
import com.google.gson.GsonBuilder
import com.quarovex.data.api.base.BaseElementResponse
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.typeadapter.BaseElementDeserializer
import com.quarovex.data.api.typeadapter.BaseListResponseDeserializer
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import config.ApiHosts
import converters.ApiConverterFactory
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.runBlocking
import location.LocationPermissionChecker
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import shopserver.Shop
import shopserver.ShopServer

/** Saving and removing an address: on the device only while signed out, on the shop once signed in. */
@RunWith(RobolectricTestRunner::class)
class AddressRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The Retrofit base URL is read from this started server, so the client follows whatever
     * address it listens on; JUnit builds a new instance per test, so each test gets a fresh
     * server and database.
     */
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    /**
     * SigningInterceptor reads this through its lambda on every request, so requests go unsigned
     * while it is null and signed as soon as a test stores a login token.
     */
    private var token: String? = null
    /**
     * Hierarchy adapters route every subclass of the two base response types through these
     * deserializers.
     */
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(BaseListResponse::class.java, BaseListResponseDeserializer())
        .registerTypeHierarchyAdapter(BaseElementResponse::class.java, BaseElementDeserializer())
        .create()
    /**
     * Retrofit asks converter factories in the order they were added, so the one built with 0 gets
     * the first chance.
     */
    private val api: ApiService = Retrofit.Builder()
        .baseUrl(server.baseUrl())
        .client(
            OkHttpClient.Builder()
                .addInterceptor(HostInterceptor().apply { reserveHostnames = listOf(null, *ApiHosts.FALLBACK_API_HOSTS) })
                .addInterceptor(SigningInterceptor({ token }, { "device-1" }, { "print-1" }, {}))
                .build()
        )
        .addConverterFactory(ApiConverterFactory(gson, 0))
        .addConverterFactory(ApiConverterFactory(gson, 1))
        .build()
        .create(ApiService::class.java)
    /**
     * allowMainThreadQueries lets the DAO reads in the test bodies run directly on the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * AddressSync shares this db and api, so whatever a task stores is visible through
     * db.cacheDao() and the shop's own list.
     */
    private val sync = AddressSync(LocationPermissionChecker(app), AccountSession(app), db.currentCityDao(), db.cacheDao(), api)

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    /**
     * The tests pass negative ids for new addresses, and the signed-in test checks that the saved
     * copy comes back with a positive one.
     */
    private fun address(id: Long, name: String) = Address(id, name, null, 55.7579, 37.613, false, false, "Москва, ул. Тверская, 7")

    /**
     * last() collects the whole flow and keeps only its final Resource, dropping earlier emissions
     * such as loading states.
     */
    private fun run(address: Address, kind: Int): Resource<Any?> = runBlocking { AddressRepositoryTask(sync, address, kind).asFlow().last() }

    @Test
    fun signedOutAnAddressStaysOnTheDevice() {
        assertEquals(Resource.Status.SUCCESS, run(address(-5, "Дом"), 1).status)
        assertEquals(listOf(-5L), db.cacheDao().getAddressesLocal().map { it.id })
        // The removal's Resource is not checked here; only the local list after it is.
        run(address(-5, "Дом"), 0)
        assertTrue(db.cacheDao().getAddressesLocal().isEmpty())
    }

    @Test
    fun signedInANewAddressGoesToTheShopAndAChangeKeepsItsId() = runBlocking {
        token = api.login("anna@shop.example", "secret1", "device-1").token
        // Both the token and a registered account of the app's account type are set before saving.
        AccountManager.addAccount(app)
        val saved = run(address(-7, "Офис"), 1).data as Address
        assertTrue(saved.id > 0)

        // The returned object is changed in place and saved again with its server id, so the shop
        // must still hold one entry, now renamed.
        saved.name = "Работа"
        run(saved, 1)
        assertEquals(listOf(saved.id to "Работа"), api.fetchAddresses().items.map { it.id to it.name })

        run(saved, 0)
        assertTrue(api.fetchAddresses().items.isEmpty())
    }

    /**
     * This private object shadows android.accounts.AccountManager inside the class, which is why
     * the platform one is fully qualified below.
     */
    private object AccountManager {
        fun addAccount(app: Application) {
            android.accounts.AccountManager.get(app)
                .addAccountExplicitly(Account("1", app.getString(R.string.account_type)), null, null)
        }
    }
}
