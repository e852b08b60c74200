/*
 * A Dagger Factory whose kind, set by the constructor, selects between building the app's
 * OkHttpClient (kind 0) and a StockCheckRepository (kind 1), reading the four provider slots
 * differently in each case. For the client, the Application supplies the cache directory and
 * cookie storage. The three repository providers are wrapped in Lazy and passed, through suspend
 * lambdas, to SigningInterceptor. The client also gets custom DNS, timeouts, fallback hosts, a
 * response cache, a concurrency cap and persistent cookies.
 */
package app.di

import android.app.Application
import api.ApiService
import app.main.DependencyProvider
import app.checkout.StockCheckRepository
import app.dao.CurrentCityDao
import app.dao.ItemsDao
import config.ApiHosts
import app.cookie.PersistentCookieStore
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import app.provide.DependencyGraph
import javax.inject.Provider
import okhttp3.Dispatcher
import okhttp3.JavaNetCookieJar
import okhttp3.Cache
import okhttp3.OkHttpClient
import app.network.auth.HostInterceptor
import app.network.auth.SigningInterceptor
import app.nortenex.NorteNexDispatchLambda
import ui.stores_for_order.KodeinFactory
import location.LocationPermissionChecker
import app.network.NetworkModule
import app.crypto.KeyStoreManager
import java.io.File
import java.net.CookieManager
import java.net.CookiePolicy
import java.util.concurrent.TimeUnit

class HttpClientProvider private constructor(
    private val kind: Int,
    private val appProvider: Provider<*>,
    private val accountRepoProvider: Provider<*>,
    private val clientRepoProvider: Provider<*>,
    private val identifyUtilsProvider: Provider<*>,
) : Factory<Any> {

    constructor(
        appProvider: KodeinFactory,
        accountRepoProvider: Provider<*>,
        clientRepoProvider: Provider<*>,
        identifyUtilsProvider: DependencyProvider,
    ) : this(1, appProvider, accountRepoProvider, clientRepoProvider, identifyUtilsProvider)

    /**
     * Kind 0, the OkHttpClient branch; module is not used.
     */
    constructor(
        @Suppress("UNUSED_PARAMETER") module: NetworkModule,
        appProvider: DependencyGraph<*>,
        accountRepoProvider: Provider<*>,
        clientRepoProvider: Provider<*>,
        identifyUtilsProvider: Provider<*>,
    ) : this(0, appProvider, accountRepoProvider, clientRepoProvider, identifyUtilsProvider)

    override fun get(): Any {
        return when (kind) {
            0 -> {
                val application = appProvider.get() as Application
                // DoubleCheck.lazy defers each repository until first use and then reuses it;
                // identifyUtils is shared by two lambdas below, which therefore see one instance.
                val accountRepository = DoubleCheck.lazy(accountRepoProvider)
                val clientRepository = DoubleCheck.lazy(clientRepoProvider)
                val identifyUtils = DoubleCheck.lazy(identifyUtilsProvider)
                val cacheDir = application.cacheDir
                val responsesDir = File(cacheDir, "responses")
                // 10L * 1024 * 1024 = 10,485,760 bytes in the responses subdirectory of the app
                // cache.
                val cache = Cache(responsesDir, 10L * 1024 * 1024)
                val accountLambda = NorteNexDispatchLambda(accountRepository, 8)
                val deviceIdLambda = SessionLogoutLambda(identifyUtils)
                val accountActionLambda = AccountActionLambda(identifyUtils)
                val actionEventLambda = ActionEventLambda(clientRepository)
                val builder = OkHttpClient.Builder()
                val hosts = ApiHosts.FALLBACK_API_HOSTS
                val dns = KeyStoreManager(1)
                builder.dns(dns)
                val unit = TimeUnit.SECONDS
                // Connect, read and write each get 45 seconds, while the 60-second call timeout
                // bounds the whole call, retries and redirects included.
                builder.connectTimeout(45L, unit)
                builder.readTimeout(45L, unit)
                builder.writeTimeout(45L, unit)
                builder.callTimeout(60L, unit)
                val hostInterceptor = HostInterceptor()
                // a null primary host, then the fallback hosts
                hostInterceptor.reserveHostnames = listOf(*arrayOf<String?>(null, *hosts))
                // OkHttp runs application interceptors in the order added, so HostInterceptor runs
                // before SigningInterceptor on each request.
                builder.interceptors().add(hostInterceptor)
                val signingInterceptor =
                    SigningInterceptor(accountLambda, deviceIdLambda, accountActionLambda, actionEventLambda)
                builder.interceptors().add(signingInterceptor)
                builder.retryOnConnectionFailure(true)
                builder.cache(cache)
                val dispatcher = Dispatcher()
                synchronized(dispatcher) {
                    // Caps concurrent requests at 10 across all hosts; the per-host limit stays at
                    // OkHttp's default.
                    dispatcher.maxRequests = 10
                }
                builder.dispatcher(dispatcher)
                val cookieStore = PersistentCookieStore(application)
                // Cookies from any server are accepted and kept in PersistentCookieStore, then
                // bridged to OkHttp by JavaNetCookieJar.
                val cookieManager = CookieManager(cookieStore, CookiePolicy.ACCEPT_ALL)
                val cookieJar = JavaNetCookieJar(cookieManager)
                builder.cookieJar(cookieJar)
                builder.build()
            }
            else -> {
                // Unlike kind 0, every provider is read eagerly on each get, and a
                // ClassCastException follows if a slot holds another type.
                val locationProvider = appProvider.get() as LocationPermissionChecker
                val cityDao = accountRepoProvider.get() as CurrentCityDao
                val cartRepository = clientRepoProvider.get() as ItemsDao
                val api = identifyUtilsProvider.get() as ApiService
                StockCheckRepository(
                    locationProvider,
                    cityDao,
                    cartRepository,
                    api
                )
            }
        }
    }
}
