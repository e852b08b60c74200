/*
 * Manages the signed-in session across the platform AccountManager, local DAOs, analytics and the
 * API. registerAccount runs logout with addresses kept before storing the new account, token and
 * client, so every new session starts from cleared client, order, favourite and cart data.
 * registerAccount and logout both finish by sending AnalyticsReporter a user profile built from
 * the device id and the current city. observeSession switches between server and local client data
 * whenever the account flow emits.
 */
package app.checkout

import android.accounts.Account
import android.os.Build
import androidx.datastore.preferences.core.edit
import app.analytics4.AnalyticsReporter
import app.dao.CacheDao
import app.dao.ClientDao
import app.dao.CurrentCityDao
import app.dao.OrderDao
import app.dao.PushTokenClearDao
import app.dao.RemoteMetaDao
import app.flow3.DeviceIdCollector
import app.flow3.DeviceIdProvider
import api.ApiService
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.quarovex.data.valueobject.Client
import com.quarovex.data.valueobject.ClientStat
import app.action.SuspendAction
import com.quarovex.data.valueobject.WantsEmail
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withTimeoutOrNull

class SessionRepository(
    val accountRepository: AccountSession,
    val identifyUtils: DeviceIdProvider,
    private val citiesDao: CurrentCityDao,
    val clientDao: ClientDao,
    private val ordersDao: OrderDao,
    val parametersRepository: ParameterRepository,
    private val itemsRepository: CartSyncManager,
    private val fetchHelperDao: RemoteMetaDao,
    private val addressDao: CacheDao,
    private val storesDao: PushTokenClearDao,
    val api: ApiService,
    val preferences: PreferencesStore,
    private val appRepository: DeviceRegistrar,
) {
    suspend fun registerAccount(client: Client, token: String) {
        // Clears the previous session's client, orders, favourites, cart and cached entries before
        // the new account is written; addresses survive because keepAddresses is true.
        logout(keepAddresses = true)
        val accountType = accountRepository.accountType
        val account = Account(client.id.toString(), accountType)
        // The account is named after the client id and added with no password or extras; the token
        // is then attached under the repository's auth token type, so lookups by that type find
        // it.
        accountRepository.accountManager.addAccountExplicitly(account, null, null)
        accountRepository
            .accountManager
            .setAuthToken(account, accountRepository.authTokenType, token)
        clientDao.insertClient(client)
        itemsRepository.restartSync(true, true, false)
        val clientName = client.name
        val clientId = client.id
        val segments = client.authList?.mapNotNull { segment -> segment.code }
        val deviceId = identifyUtils.resolveDeviceId()
        val currentCityId = citiesDao.getCurrentCityId()
        val city = citiesDao.getCurrentCity()
        val cityName = city?.name
        // This is the same call that ends logout, except that here it carries the client's name,
        // id and segments, and passes true in the seventh position where logout passes false.
        AnalyticsReporter.sendUserProfile(
            clientName,
            clientId,
            segments,
            deviceId,
            currentCityId,
            cityName,
            true,
            appRepository.areNotificationsEnabled(),
            appRepository.isDarkTheme(),
            0,
        )
    }

    suspend fun logout(keepAddresses: Boolean) {
        val accountManager = accountRepository.accountManager
        val accountType = accountRepository.accountType
        // Only the first account of the app's type is removed; any further accounts of that type
        // stay.
        val account = accountManager
            .getAccountsByType(accountType)
            .firstOrNull { candidate -> candidate.type == accountType }
        if (account != null) {
            // removeAccountExplicitly exists from API 22; older devices fall back to
            // removeAccount, which is asynchronous and is called here without a callback or
            // handler.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                accountManager.removeAccountExplicitly(account)
            } else {
                accountManager.removeAccount(account, null, null)
            }
        }
        clientDao.deleteClient()
        ordersDao.deleteAll()
        // registerAccount passes true, so saved addresses carry over into the new session.
        if (!keepAddresses) {
            addressDao.clearAll()
        }
        itemsRepository.itemsDao.deleteAllFavorites()
        itemsRepository.itemsDao.deleteAllCartItems()
        storesDao.clear()
        fetchHelperDao.deleteByTag("FavoriteItem")
        // Writes the flag produced by SetFlagLambda(true) into the DataStore; edit suspends until
        // the change is persisted.
        preferences.dataStore.edit(SetFlagLambda(true).write())
        val currentCity = citiesDao.getCurrentCity()
        val deviceId = identifyUtils.resolveDeviceId()
        AnalyticsReporter.sendUserProfile(
            null,
            null,
            null,
            deviceId,
            currentCity?.id,
            currentCity?.name,
            false,
            appRepository.areNotificationsEnabled(),
            appRepository.isDarkTheme(),
            0,
        )
    }

    suspend fun registerClient(
        name: String,
        phone: String,
        email: String,
        wantsEmail: Boolean,
    ) {
        // With an account the client row is left alone; without one a local client with id 0 and
        // only name, phone and email is stored. The email preference is written in both cases.
        if (!accountRepository.hasAccount()) {
            clientDao.insertClient(
                Client(0L, name, null, phone, null, email, null),
            )
        }
        clientDao.acceptEmail(WantsEmail(wantsEmail))
    }

    suspend fun registerDevice(pushToken: String, vendorId: Int?) {
        val params = LinkedHashMap<String, Any?>()
        params["push_token"] = pushToken
        params["device_token"] = identifyUtils.resolveDeviceId()
        if (vendorId != null) {
            params["vendor_id"] = vendorId
        }
        // Any failure of the advertising id lookup is swallowed, and advert_id is then left out of
        // the request.
        var advertisingId: String? = null
        try {
            advertisingId = AdvertisingIdClient
                .getAdvertisingIdInfo(identifyUtils.application)
                .id
        } catch (_: Throwable) {
        }
        if (advertisingId != null) {
            params["advert_id"] = advertisingId
        }
        // Waits at most 5000 ms for the collector; on timeout the result is null and appmetrica_id
        // is omitted, so the request is not held up.
        val appMetricaId = withTimeoutOrNull(5000L) { DeviceIdCollector().collect() }
        if (appMetricaId != null) {
            params["appmetrica_id"] = appMetricaId
        }
        api.sendAuthTelemetry(params)
    }

    fun observeSession(): Flow<Any> {
        // Each new account emission cancels the transform still running for the previous one.
        // With an account the client comes from the server, otherwise the locally stored one.
        return accountRepository.accountFlow().map { accountRepository.hasAccount() }.transformLatest { hasAccount ->
            if (hasAccount) {
                emitAll(ShopDataSource(this@SessionRepository, 1).flow())
            } else {
                // Each locally stored client value is wrapped as a successful Resource.
                emitAll(clientDao.observeClient().map { Resource.success(it) })
            }
        }
    }

    /** The client's statistics (orders, reviews, savings) for the menu: loading, then the list or the error. */
    fun observeClientDetailsOrError(): Flow<Resource<List<ClientStat>>> =
        object : SuspendAction<List<ClientStat>>() {
            override suspend fun execute(): List<ClientStat> = api.fetchClientStatistics().items
        }.asFlow()
}
