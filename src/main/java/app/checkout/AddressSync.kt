/*
 * Manages saved addresses and routes between them. syncAddresses pushes device-only addresses to
 * the server and then clears the local cache. findRoute turns the map SDK's callback-based router
 * into a suspending call. The two flow methods wrap their lookups in SuspendAction so callers
 * receive Resource updates. Which source supplies the saved addresses depends on
 * AccountSession.hasAccount.
 */
package app.checkout

import app.action.SuspendAction
import com.quarovex.data.valueobject.Coordinates
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.StoreSearchSuggest
import kotlinx.coroutines.flow.Flow
import app.dao.CacheDao
import app.dao.CurrentCityDao
import api.ApiService
import com.quarovex.data.valueobject.Address
import location.LocationPermissionChecker
import java.util.HashMap
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import ru.alneria.sdk.DGis
import ru.alneria.sdk.routing.CarRouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchOptions
import ru.alneria.sdk.routing.RouteSearchPoint
import ru.alneria.sdk.routing.TrafficRouter

class AddressSync(
    val locationProvider: LocationPermissionChecker,
    val accountRepository: AccountSession,
    private val citiesDao: CurrentCityDao,
    val addressDao: CacheDao,
    val api: ApiService
) {
    suspend fun syncAddresses() {
        // Addresses that exist only locally are sent to the server one by one
        addressDao.getAddressesLocal().forEach { address ->
            val params = HashMap<String, Any?>()
            params["name"] = address.name
            params["address"] = address.address
            params["is_home"] = address.isHome
            params["is_work"] = address.isWork
            params["latitude"] = address.latitude
            params["longitude"] = address.longitude
            // Uploads run one after another; if one throws, the loop stops and the remaining
            // addresses stay local.
            api.addAddress(params)
        }

        // This line is reached only after every upload has returned, so a failed sync keeps the
        // whole local cache.
        addressDao.deleteAll()
    }

    suspend fun findRoute(from: Address, to: Address): Any = suspendCancellableCoroutine { cont ->
        val fromPoint = from.toGeoPoint()!!
        val fromSearch = RouteSearchPoint(fromPoint)
        
        val toPoint = to.toGeoPoint()!!
        val toSearch = RouteSearchPoint(toPoint)
        
        val context = DGis.context()
        val router = TrafficRouter(context)
        val option = CarRouteSearchOptions()
        
        val future = router.findRoute(fromSearch, toSearch, RouteSearchOptions(option))
        // The coroutine resumes with the router's result, or rethrows the router's error.
        future.onComplete({ cont.resume(it) }, { cont.resumeWithException(it) })
        // Cancelling the waiting coroutine closes the pending search future.
        cont.invokeOnCancellation { future.close() }
    }

    /**
     * The saved addresses as places to look for a pharmacy near: the account's from the shop, a
     * guest's from this device.
     */
    fun observeSavedAddresses(): Flow<Resource<List<StoreSearchSuggest>>> =
        object : SuspendAction<List<StoreSearchSuggest>>() {
            // Each entry is labelled by its address text, or by its name when that is null:
            // address null and name "Work" gives the label "Work".
            override suspend fun execute(): List<StoreSearchSuggest> =
                (if (accountRepository.hasAccount()) api.fetchAddresses().items else addressDao.getAddressesLocal())
                    .map { StoreSearchSuggest(null, it.address ?: it.name, "", Coordinates(it.latitude, it.longitude)) }
        }.asFlow()

    /** The current city's pharmacy search suggestions for [query]. */
    fun findAddresses(query: String): Flow<Resource<List<StoreSearchSuggest>>> =
        object : SuspendAction<List<StoreSearchSuggest>>() {
            override suspend fun execute(): List<StoreSearchSuggest> =
                api.fetchStoreSearchSuggestions(citiesDao.getCurrentCityId() ?: 0L, query).items
        }.asFlow()
}
