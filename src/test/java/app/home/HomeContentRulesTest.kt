/*
 * Builds its own Retrofit ApiService over OkHttp, aimed at a local ShopServer. It uses the app's
 * response deserializers, host and signing interceptors and converter factories. A single
 * DeviceRegistrar over an in-memory database serves all the view models. Each test drives a view
 * model or paging source through its flows and waits at most 60 seconds for a finished Resource. A
 * request sent through a shared flow first waits for a subscriber, so its emission is not dropped.
 * The server is stopped and the database closed after every test.
 */
package app.home

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import api.ApiService
import androidx.paging.PagingSource
import app.acquaintance.AcquaintanceViewModel
import app.checkout.AccountSession
import app.checkout.AdviceFavoriteUseCase
import app.checkout.AdviceNeighboursPagingSource
import app.checkout.DeviceRegistrar
import app.checkout.PreferencesStore
import app.flow3.DeviceIdProvider
import app.network.auth.HostInterceptor
import app.network.auth.SigningInterceptor
import app.notifications.settings.NotificationsSettingsViewModel
import app.theme.ui.ThemeViewModel
import app.theme.ui.savePreference
import com.google.gson.GsonBuilder
import com.quarovex.data.api.base.BaseElementResponse
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.typeadapter.BaseElementDeserializer
import com.quarovex.data.api.typeadapter.BaseListResponseDeserializer
import com.quarovex.data.db.MaDatabase
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.NotificationSetting
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.TitleText
import config.ApiHosts
import converters.ApiConverterFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import lormenia.LormeNiaViewModel
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import shopserver.Shop
import shopserver.ShopServer
import ui.whatif.items.WhatIfViewModel
import javax.inject.Provider

/**
 * The rules the home, menu and content screens rest on, through their view models over the app's
 * repository, database and ApiService, against the shop stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
// Builds its own graph over the stub shop: the app's start (MaApplication) would open a second store on the same files.
@Config(application = android.app.Application::class)
class HomeContentRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val server = ShopServer(Shop.load(ShopServer.defaultDataFile())).start(0)
    private val db = Room.inMemoryDatabaseBuilder(app, MaDatabase::class.java).allowMainThreadQueries().build()
    /**
     * The hierarchy adapters decode every subclass of BaseListResponse and BaseElementResponse
     * through the app's deserializers instead of plain reflection.
     */
    private val gson = GsonBuilder()
        .registerTypeHierarchyAdapter(BaseListResponse::class.java, BaseListResponseDeserializer())
        .registerTypeHierarchyAdapter(BaseElementResponse::class.java, BaseElementDeserializer())
        .create()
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
    private val registrar = DeviceRegistrar(
        app, api, DeviceIdProvider(app, preferences), preferences, db.thanksDao(), db.currentCityDao(),
        db.featureViewedDao(), db.notificationDao(), Provider { null }, db.cacheDao()
    )

    @After
    fun stop() {
        server.stop()
        db.close()
    }

    /**
     * When loading did not succeed, this fails with the Resource's error in the message; otherwise
     * it returns the same Resource so calls can be chained.
     */
    private suspend fun <T> Resource<T>.loaded(): Resource<T> {
        assertTrue("load failed: $error", isSuccess)
        return this
    }

    @Test
    fun notificationSettingsReachTheShopAndComeBackChanged() = runBlocking {
        val viewModel = NotificationsSettingsViewModel(registrar)
        // first with !isLoading skips the loading states and takes the first finished Resource.
        // withTimeout turns a stuck load into a failure after 60 seconds.
        val sections = withTimeout(60_000) { viewModel.resource.first { !it.isLoading } }.loaded().data!!
        // Sections are flattened to their children. The setting named Статус заказов must exist,
        // or first throws.
        val orders = sections.flatMap { it.getChildren() }.map { it as NotificationSetting }.first { it.name == "Статус заказов" }
        assertTrue(orders.isActive)

        // The result is collected in async before the request is sent, so the test can emit
        // meanwhile without missing the reply.
        val sent = async { withTimeout(60_000) { viewModel.refreshes.first { (it as Resource<*>).isSuccess } } }
        // A shared flow with no subscriber drops what tryEmit gives it, so the emission waits
        // until refreshRequests has a collector.
        withTimeout(60_000) { while (viewModel.refreshRequests.subscriptionCount.value == 0) kotlinx.coroutines.delay(10) }
        // The changed setting is sent as a one-item list, copied with isActive set to false.
        viewModel.refreshRequests.tryEmit(listOf(orders.copy(isActive = false)))
        // Turning the order statuses off brings the shop's note.
        assertEquals("Статусы заказов выключены", ((sent.await() as Resource<*>).data as TitleText).title)

        // A new view model loads from the server again, so the assertion reads what the shop
        // stored, not the earlier copy.
        val again = withTimeout(60_000) { NotificationsSettingsViewModel(registrar).resource.first { !it.isLoading } }.loaded().data!!
        assertFalse(again.flatMap { it.getChildren() }.map { it as NotificationSetting }.first { it.name == "Статус заказов" }.isActive)
    }

    @Test
    fun savedAddressCompletesItsAcquaintanceTask() = runBlocking {
        // Each call builds a new AcquaintanceViewModel, so the second call sees the database after
        // the insert. Task id 2 is the one checked.
        suspend fun addressTaskDone() = withTimeout(60_000) {
            AcquaintanceViewModel(registrar).state.first { !it.isLoading }
        }.loaded().data!!.first { it.id == 2L }.isCompleted

        assertFalse(addressTaskDone())
        // The only change between the two calls is this Address written through the cache DAO.
        db.cacheDao().insert(Address(1, "Дом", null, 55.75, 37.62, true, false, "Тверская, 1"))
        assertTrue(addressTaskDone())
    }

    @Test
    fun whatIfTopicOpensItsAnswerAndAQuestionIsSent() = runBlocking {
        val whatIf = WhatIfViewModel(registrar)
        // The first non-null value of list() is taken, and its sections are flattened to their
        // child topics.
        val topics = withTimeout(60_000) { whatIf.list().first { it != null } }!!.flatMap { it.getChildren() }
        assertTrue(topics.isNotEmpty())

        val answer = LormeNiaViewModel(registrar)
        // Setting resourceState to 1 is what the test relies on to start the answer's load; state
        // must then finish with sections.
        answer.resourceState.value = 1
        val details = withTimeout(60_000) { answer.state.first { !it.isLoading } }.loaded().data!!
        assertTrue(details.sections.isNotEmpty())

        // Same order as in the settings test: collect first, wait for a subscriber, then emit the
        // question.
        val result = async { withTimeout(60_000) { whatIf.commentResults.first { !(it as Resource<*>).isLoading } } }
        withTimeout(60_000) { while (whatIf.commentRequests.subscriptionCount.value == 0) kotlinx.coroutines.delay(10) }
        whatIf.commentRequests.tryEmit("Что делать при ожоге?")
        assertTrue((result.await() as Resource<*>).isSuccess)
    }

    @Test
    fun chosenThemeIsStoredAndShownChecked() = runBlocking {
        val viewModel = ThemeViewModel(registrar)
        // single fails if no theme or several are checked; a fresh ThemeViewModel must have
        // exactly theme 0 checked.
        assertEquals(0, viewModel.themes.first().single { it.checked }.id)
        viewModel.savePreference(2)
        // A new view model must read theme 2 back, so savePreference has to persist beyond the
        // instance that saved it.
        assertEquals(2, ThemeViewModel(registrar).themes.first().single { it.checked }.id)
    }

    @Test
    fun adviceOpensWithItsSlidesAndLeadsToTheNext() = runBlocking {
        val advices = AdviceNeighboursPagingSource(AdviceFavoriteUseCase(db.adviceViewedDao(), api, AccountSession(app)), null)
        // A Refresh at key 1 with load size 1 must yield exactly one advice.
        val page = advices.load(PagingSource.LoadParams.Refresh(1L, 1, false)) as PagingSource.LoadResult.Page
        val advice = page.data.single()
        assertEquals("Как сбить температуру", advice.title)
        assertEquals("Сбивать температуру ниже 38,5 °C обычно не нужно.", advice.slides!!.first().text)
        // The story viewer pages on to the neighbour the shop names.
        val next = advices.load(PagingSource.LoadParams.Append(page.nextKey!!, 1, false)) as PagingSource.LoadResult.Page
        // The neighbour's id equals the first page's nextKey, and its page's prevKey points back
        // to advice 1.
        assertEquals(page.nextKey, next.data.single().id)
        assertEquals(1L, next.prevKey)
    }
}
