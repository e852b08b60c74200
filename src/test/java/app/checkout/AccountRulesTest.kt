package app.checkout

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.common.parseApiError
import app.flow3.DeviceIdProvider
import app.main.ProfileViewModel
import com.quarovex.data.api.models.ConfirmToken
import com.quarovex.data.api.models.Session
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import confirmcode.ConfirmCodeViewModel
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import shopserver.Shop
import shopserver.ShopServer

/** The account's rules over the session repository, against the shop stand-in: the e-mailed code, the profile change. */
@RunWith(RobolectricTestRunner::class)
class AccountRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shop = Shop.load(ShopServer.defaultDataFile())
    private val server = ShopServer(shop).start(0)
    private val client = ShopApiClient(server)
    private val api = client.api
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = PreferencesStore(app)
    private val deviceId = DeviceIdProvider(app, preferences)
    private val accounts = AccountSession(app)
    private val session = SessionRepository(
        accounts, deviceId, db.currentCityDao(), db.clientDao(), db.orderDao(),
        ParameterRepository(db.pushTokenInsertDao(), db.remoteMetaDao(), api),
        CartSyncManager(app, deviceId, accounts, db.remoteMetaDao(), db.itemsDao(), db.currentCityDao(), db.orderDao(), api, preferences),
        db.remoteMetaDao(), db.cacheDao(), db.pushTokenClearDao(), api, preferences,
        DeviceRegistrar(
            app, api, deviceId, preferences, db.thanksDao(), db.currentCityDao(), db.featureViewedDao(),
            db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
        )
    )

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    private fun <T> awaitOn(what: String, done: () -> T?): T {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun theEmailedCodeIsCheckedByTheShopAndAWrongOneShowsItsError() {
        val restore = runBlocking { api.forgotPassword("anna@shop.example") } as Session
        val code = shop.sent.getValue("anna@shop.example").substringAfter(": ")
        val viewModel = ConfirmCodeViewModel(session)
        val results = ArrayList<Resource<*>>()
        viewModel.codeResult.observeForever { results += it as Resource<*> }

        viewModel.getCodeRequests().value = restore.id to "00000"
        val wrong = awaitOn("the wrong code's answer") { results.lastOrNull()?.takeIf { !it.isLoading } }
        assertEquals(Resource.Status.ERROR, wrong.status)
        assertEquals("Неверный код", wrong.error?.parseApiError()?.message)

        viewModel.getCodeRequests().value = restore.id to code
        val right = awaitOn("the right code's answer") { results.lastOrNull()?.takeIf { !it.isLoading && it !== wrong } }
        assertEquals(Resource.Status.SUCCESS, right.status)
        assertTrue(right.data is ConfirmToken)
    }

    @Test
    fun aProfileChangeReachesTheShopAndIsKeptOnTheDevice() {
        client.token = runBlocking { api.login("anna@shop.example", "secret1", "device-1").token }
        AccountManager.get(app).addAccountExplicitly(Account("1", app.getString(R.string.account_type)), null, null)
        val viewModel = ProfileViewModel(session)
        val results = java.util.Collections.synchronizedList(ArrayList<Resource<*>>())
        val collecting = CoroutineScope(Dispatchers.IO).launch { viewModel.resultEvents.collect { results += it } }

        viewModel.submitRequests.tryEmit("Мария" to "+7 (900) 765-43-21")
        val done = awaitOn("the profile change") { results.lastOrNull()?.takeIf { !it.isLoading } }
        collecting.cancel()
        assertEquals(Resource.Status.SUCCESS, done.status)
        assertEquals("Мария", runBlocking { api.fetchClient() }.name)
        assertEquals("Мария", db.clientDao().getClient()?.name)
    }
}
