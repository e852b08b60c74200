/*
 * Checks the account and city view models against a fresh ShopServer per test, on a hand-built
 * graph: an in-memory MaDatabase, preferences, a device id, an AccountSession, and DeviceRegistrar
 * and SessionRepository wired from them. Each test collects a view model's flows on Dispatchers.IO
 * into synchronized lists, then polls them with awaitOn, which also drains the main looper so
 * LiveData and main-dispatched work can run. Where a flow can drop early emissions, the test first
 * waits for the view model's subscriber count to rise. Outcomes are then checked on both sides:
 * the shop's recorded state, or a fresh login through the client, and the device's account and
 * stored client.
 */
package app.checkout

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.os.Looper
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ShopApiClient
import app.common.parseApiError
import app.citychoose.coroutines.CityHistoryViewModel
import app.changepassword.ChangePasswordViewModel
import app.dashboard.AuthViewModel
import app.forgotpassword.ForgotPasswordViewModel
import app.flow3.DeviceIdProvider
import app.profile.ProfileRemoveViewModel
import app.startup2.SplashViewModel
import app.statusmaps.OAuthViewModel
import com.quarovex.data.valueobject.OAuthInit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import com.quarovex.data.valueobject.City
import location.LocationPermissionChecker
import app.main.ProfileViewModel
import com.quarovex.data.api.models.ConfirmToken
import com.quarovex.data.api.models.Session
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.Resource
import com.quarovex.saas.directions.R
import com.quarovex.saas.ma.startup.AnUtilsInitializer
import confirmcode.ConfirmCodeViewModel
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import shopserver.Shop
import shopserver.ShopServer

/** The account's and city's rules, against the shop stand-in: the chosen city, the sign-in code, the e-mailed code, the profile change and removal. */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class AccountRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val shop = Shop.load(ShopServer.defaultDataFile())
    private val server = ShopServer(shop).start(0)
    /**
     * One client shared by the view models' graph and the assertions, so setting its token signs
     * both the screens' calls and the test's direct checks.
     */
    private val client = ShopApiClient(server)
    private val api = client.api
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    private val preferences = PreferencesStore(app)
    private val deviceId = DeviceIdProvider(app, preferences)
    private val accounts = AccountSession(app)
    private val registrar = DeviceRegistrar(
        app, api, deviceId, preferences, db.thanksDao(), db.currentCityDao(), db.featureViewedDao(),
        db.notificationDao(), Provider<Any> { error("no referrer") }, db.cacheDao()
    )
    /**
     * The session gets its own ParameterRepository and CartSyncManager over the same DAOs and api,
     * sharing deviceId, accounts and preferences with the rest of the graph.
     */
    private val session = SessionRepository(
        accounts, deviceId, db.currentCityDao(), db.clientDao(), db.orderDao(),
        ParameterRepository(db.pushTokenInsertDao(), db.remoteMetaDao(), api),
        CartSyncManager(app, deviceId, accounts, db.remoteMetaDao(), db.itemsDao(), db.currentCityDao(), db.orderDao(), api, preferences),
        db.remoteMetaDao(), db.cacheDao(), db.pushTokenClearDao(), api, preferences, registrar
    )

    /**
     * Runs for each test, since a new instance is built per test, and before any session change
     * reports to analytics.
     */
    init {
        // What the app's start runs first: the analytics that the session's changes report to.
        AnUtilsInitializer().create(app)
    }

    @After
    fun stop() {
        db.close()
        server.stop()
    }

    /**
     * Polls until done returns non-null and returns that value; each round advances the main
     * looper by 50 ms and then sleeps 20 ms. After 60 s it fails and names the condition it waited
     * for.
     */
    private fun <T> awaitOn(what: String, done: () -> T?): T {
        val deadline = System.currentTimeMillis() + 60_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            done()?.let { return it }
            if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    @Test
    fun aChosenCityIsStoredAndToldToTheShopSoTheNextStartSkipsTheChoice() {
        val cities = CityRepository(
            LocationPermissionChecker(app), deviceId, db.currentCityDao(), db.pushTokenClearDao(), db.pushTokenDao(),
            db.clientDao(), accounts, registrar, api
        )
        val splash = SplashViewModel(app, cities, registrar, deviceId, preferences)
        // With no city stored yet, the splash state's first value is false; after the choice below
        // it is true.
        assertFalse(runBlocking { splash.state.first() })

        val choice = CityHistoryViewModel(cities)
        val outcomes = java.util.Collections.synchronizedList(ArrayList<Resource<*>>())
        val screen = CoroutineScope(Dispatchers.IO).launch { choice.messages.collect { outcomes += it as Resource<*> } }
        // The choice is heard once the screen's collection has reached the view model's events.
        while (outcomes.none { it.status == Resource.Status.SUCCESS }) {
            runBlocking { choice.chooseCity(City(0, 2, "Тверь", "tver", false, 56.8587, 35.9176)); delay(100) }
        }
        assertEquals("Тверь", (outcomes.first { it.status == Resource.Status.SUCCESS }.data as City).name)
        assertTrue(runBlocking { splash.state.first() })
        // The city is sent to the shop asynchronously, so the shop's per-device record is polled
        // until it holds city id 2.
        assertEquals(2L, awaitOn("the shop to hear of the city") { shop.deviceCities["device-1"] })
        screen.cancel()
    }

    @Test
    fun signInByTheSmsCodeSucceedsWithTheRightCodeAndAWrongOneShowsTheShopsError() {
        val viewModel = OAuthViewModel(app, session)
        val results = java.util.Collections.synchronizedList(ArrayList<Resource<*>>())
        val screen = CoroutineScope(Dispatchers.IO).launch {
            launch { viewModel.resultState.collect { results += it } }
            viewModel.resultFlow.collect { results += it as Resource<*> }
        }
        viewModel.authCodeState.value = "phone"
        // Setting the auth code state starts the sign-in; its OAuthInit carries the encrypted
        // state and redirect URLs the later steps need.
        val init = awaitOn("the sign-in's start") { results.firstOrNull { it.data is OAuthInit }?.data as OAuthInit? }
        // The provider's page sends the code to the phone typed there.
        OkHttpClient().newCall(
            Request.Builder().url("http://127.0.0.1:${server.port()}/oauth/sms")
                .post(FormBody.Builder().add("state", init.encryptedState).add("phone", "+7 (900) 123-45-67").build()).build()
        ).execute().close()
        // The shop records each sent message per recipient; the code is the text after the first
        // ": ", keyed by the phone's digits without formatting.
        val code = shop.sent.getValue("79001234567").substringAfter(": ")

        // Picks a code guaranteed to differ from the real one: 0000, or 9999 if the real code
        // happens to be 0000.
        viewModel.requestFlow.tryEmit(Triple("0000".takeIf { it != code } ?: "9999", init.encryptedState, init.redirectUrls[0]))
        val wrong = awaitOn("the wrong code's answer") { results.lastOrNull()?.takeIf { it.status == Resource.Status.ERROR } }
        assertEquals("Неверный код", wrong.error?.parseApiError()?.message)
        assertFalse(accounts.hasAccount())

        viewModel.requestFlow.tryEmit(Triple(code, init.encryptedState, init.redirectUrls[0]))
        // Skips OAuthInit, which is also a SUCCESS, so only the answer to the code ends the wait.
        awaitOn("the right code's answer") { results.lastOrNull()?.takeIf { it.status == Resource.Status.SUCCESS && it.data !is OAuthInit } }
        // The client is signed in on the device before the answer comes.
        awaitOn("the account on the device") { accounts.hasAccount().takeIf { it } }
        screen.cancel()
        // The screen's collection is cancelled first; the stored client is still polled, because
        // the write may land after the answer.
        assertEquals("79001234567", awaitOn("the client on the device") { db.clientDao().getClient()?.phone })
    }

    @Test
    fun signInByEmailReachesTheShopAndTellsTheScreenOfTheAccountAndAWrongPasswordShowsTheShopsError() {
        val viewModel = AuthViewModel(session)
        val states = java.util.Collections.synchronizedList(ArrayList<Resource<*>>())
        var signedIn = false
        val screen = CoroutineScope(Dispatchers.IO).launch {
            launch { viewModel.uiState.collect { states += it as Resource<*> } }
            viewModel.itemsFlow.collect { if (it) signedIn = true }
        }
        // The sign-in requests are only heard once the view model's request flow has a subscriber,
        // so the first call waits for that.
        awaitOn("the screen's collector") { viewModel.requests.subscriptionCount.value.takeIf { it > 0 } }
        viewModel.sendRequest("anna@shop.example", "wrong")
        val wrong = awaitOn("the wrong password's answer") { states.lastOrNull()?.takeIf { it.status == Resource.Status.ERROR } }
        // The error text is the shop's message parsed from the failed call's exception, so the
        // test expects it to reach the screen unchanged.
        assertEquals("Неверный email или пароль", wrong.error?.parseApiError()?.message)
        assertFalse(accounts.hasAccount())

        viewModel.sendRequest("anna@shop.example", "secret1")
        awaitOn("the account on the device") { accounts.hasAccount().takeIf { it } }
        awaitOn("the account told to the screen") { signedIn.takeIf { it } }
        screen.cancel()
        assertEquals("Анна", awaitOn("the client on the device") { db.clientDao().getClient()?.name })
    }

    @Test
    fun registrationByEmailRefusesATakenAddressAndSignsANewOneIn() {
        val viewModel = AuthViewModel(session)
        val states = java.util.Collections.synchronizedList(ArrayList<Resource<*>>())
        val screen = CoroutineScope(Dispatchers.IO).launch { viewModel.submitState.collect { states += it as Resource<*> } }
        // A registration with an address the shop already knows is refused with the shop's message
        // before a new address is tried.
        viewModel.sendSubmit("anna@shop.example", "secret9")
        val taken = awaitOn("the taken address's answer") { states.lastOrNull()?.takeIf { it.status == Resource.Status.ERROR } }
        assertEquals("Этот email уже зарегистрирован", taken.error?.parseApiError()?.message)

        viewModel.sendSubmit("oleg@shop.example", "secret9")
        awaitOn("the new account") { states.lastOrNull()?.takeIf { it.status == Resource.Status.SUCCESS } }
        awaitOn("the account on the device") { accounts.hasAccount().takeIf { it } }
        screen.cancel()
        // The shop knows the new client: the address and password sign in.
        assertTrue(runBlocking { api.login("oleg@shop.example", "secret9", "device-1") }.token.isNotEmpty())
    }

    @Test
    fun aRemovalNeedsACheckedReasonThenReachesTheShopAndSignsOut() {
        val token = runBlocking { api.login("anna@shop.example", "secret1", "device-1").token }
        client.token = token
        // Sets up a signed-in device directly through the session, with the client fetched under
        // the fresh token, before the removal screen is built.
        runBlocking { session.registerAccount(api.fetchClient(), token) }
        val viewModel = ProfileRemoveViewModel(session)
        // An empty observer keeps the LiveData active so its value is loaded and can be polled.
        viewModel.reasonsResult.observeForever {}
        val outcomes = ArrayList<Result<Unit>>()
        viewModel.removeProfileLiveData.observeForever { outcomes += it }
        val reasons = awaitOn("the reasons") { viewModel.reasonsResult.value?.data?.takeIf { it.isNotEmpty() } }

        var checked: Result<String>? = null
        viewModel.switchedResult.observeForever { checked = it }
        // Selecting -1 is expected to give a failure on switchedResult at once, with no looper
        // drain, which shows the check runs synchronously on assignment.
        viewModel.selectedReason = -1
        assertTrue(checked!!.isFailure)

        viewModel.selectedReason = reasons[0].id
        viewModel.removeProfileCall()
        assertTrue(awaitOn("the removal") { outcomes.lastOrNull() }.isSuccess)
        awaitOn("the sign-out") { (!accounts.hasAccount()).takeIf { it } }
        // After removal the old credentials no longer sign in; the shop answers with the same
        // message as a wrong password.
        assertEquals("Неверный email или пароль", client.error { login("anna@shop.example", "secret1", "device-1") }.message)
    }

    @Test
    fun aForgottenPasswordIsRestoredByTheEmailedCodeAndAWrongCodeShowsTheShopsError() {
        val forgot = ForgotPasswordViewModel(session)
        val asked = java.util.Collections.synchronizedList(ArrayList<Resource<*>>())
        val asking = CoroutineScope(Dispatchers.IO).launch { forgot.validationState.collect { asked += it } }
        // Busy-waits for the IO collector to subscribe, because emitting before that could be
        // lost.
        while (forgot.mutableSharedFlow.subscriptionCount.value == 0) Thread.sleep(10)
        runBlocking { forgot.mutableSharedFlow.emit("anna@shop.example") }
        // The first non-loading state carries the Session whose id the code confirmation is keyed
        // by.
        val restore = awaitOn("the e-mailed code's session") { asked.lastOrNull()?.takeIf { !it.isLoading } }.data as Session
        asking.cancel()
        val code = shop.sent.getValue("anna@shop.example").substringAfter(": ")
        val viewModel = ConfirmCodeViewModel(session)
        val results = ArrayList<Resource<*>>()
        viewModel.codeResult.observeForever { results += it as Resource<*> }

        // A five-digit wrong code must fail with the shop's wrong-code message.
        viewModel.getCodeRequests().value = restore.id to "00000"
        val wrong = awaitOn("the wrong code's answer") { results.lastOrNull()?.takeIf { !it.isLoading } }
        assertEquals(Resource.Status.ERROR, wrong.status)
        assertEquals("Неверный код", wrong.error?.parseApiError()?.message)

        viewModel.getCodeRequests().value = restore.id to code
        // The identity check against the wrong result keeps the wait from ending on the earlier
        // error state.
        val right = awaitOn("the right code's answer") { results.lastOrNull()?.takeIf { !it.isLoading && it !== wrong } }
        assertEquals(Resource.Status.SUCCESS, right.status)

        // The new password is set under the token the code gave, and signs the client in.
        val change = ChangePasswordViewModel(session)
        val changed = java.util.Collections.synchronizedList(ArrayList<Resource<*>>())
        val changing = CoroutineScope(Dispatchers.IO).launch { change.restoreState.collect { changed += it } }
        while (change.restoreRequests.subscriptionCount.value == 0) Thread.sleep(10)
        // The token from the confirmed code authorizes the password restore; success also signs
        // the client in on the device.
        change.restore((right.data as ConfirmToken).token, "secret2")
        assertEquals(Resource.Status.SUCCESS, awaitOn("the new password") { changed.lastOrNull()?.takeIf { !it.isLoading } }.status)
        changing.cancel()
        awaitOn("the account on the device") { accounts.hasAccount().takeIf { it } }
        // The old password is refused afterwards, which shows the change reached the shop.
        assertEquals("Неверный email или пароль", client.error { login("anna@shop.example", "secret1", "device-1") }.message)
    }

    @Test
    fun aProfileChangeReachesTheShopAndIsKeptOnTheDevice() {
        client.token = runBlocking { api.login("anna@shop.example", "secret1", "device-1").token }
        // Adds the device account directly, as the profile change expects one to exist.
        AccountManager.get(app).addAccountExplicitly(Account("1", app.getString(R.string.account_type)), null, null)
        val viewModel = ProfileViewModel(session)
        val results = java.util.Collections.synchronizedList(ArrayList<Resource<*>>())
        val collecting = CoroutineScope(Dispatchers.IO).launch { viewModel.resultEvents.collect { results += it } }
        awaitOn("the screen's collector") { viewModel.submitRequests.subscriptionCount.value.takeIf { it > 0 } }

        // The phone is sent formatted, as typed; only the name is checked on both the shop and the
        // device.
        viewModel.submitRequests.tryEmit("Мария" to "+7 (900) 765-43-21")
        val done = awaitOn("the profile change") { results.lastOrNull()?.takeIf { !it.isLoading } }
        collecting.cancel()
        assertEquals(Resource.Status.SUCCESS, done.status)
        assertEquals("Мария", runBlocking { api.fetchClient() }.name)
        // Polls until the stored client has the new name, since a stale stored name would be
        // non-null and end a plain wait early.
        assertEquals("Мария", awaitOn("the client kept on the device") { db.clientDao().getClient()?.name?.takeIf { it == "Мария" } })
    }
}
