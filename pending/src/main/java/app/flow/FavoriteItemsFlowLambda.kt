package app.flow

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.analytics3.AnalyticsEvents
import app.analytics3.logSearch
import app.analytics4.AnalyticsReporter
import app.analytics4.TokenProvider
import com.quarovex.data.valueobject.CartItem
import app.cart.ViewDataMappers
import app.checkout.CartSyncManager
import app.checkout.CityDataSource
import app.checkout.DeviceRegistrar
import app.checkout.HomeButtonsSource
import app.dao.ItemsDao
import app.checkout.OrderRepository
import app.checkout.SortedItemsPager
import app.checkout.StoreRequest
import app.common.combineLatest3
import app.dao.CartDao
import app.dao.CartFavoriteLastViewedQuery
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.SortingV2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Turns each upstream value into a flow chosen by caseId and emits all of it. What p1, p2 and p3
 * hold depends on the case.
 */
class FavoriteItemsFlowLambda : suspend (FlowCollector<Any?>, Any?) -> Unit {
    @JvmField
    val caseId: Int

    @JvmField
    val p1: Any?

    @JvmField
    val p2: Any?

    @JvmField
    val p3: Any?

    constructor(p1: Any?, p2: Any?, p3: Any?, caseId: Int) {
        this.caseId = caseId
        this.p1 = p1
        this.p2 = p2
        this.p3 = p3
    }

    /** The form the search lambdas use: a leading, unused capture before the three values. */
    constructor(unused: Any?, p1: Any?, p2: Any?, p3: Any?, caseId: Int) : this(p1, p2, p3, caseId)

    /**
     * This constructor fixes caseId to 3. Its first argument becomes p2 and its second becomes p1,
     * and case 3 passes them on in that order.
     */
    constructor(p2: String?, p1: String?, p3: CartSyncManager) {
        caseId = 3
        this.p2 = p2
        this.p1 = p1
        this.p3 = p3
    }

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (caseId) {
            0 -> {
                val query = p2 as String?
                val filters = value as List<*>
                // A search event is reported every time a new filter list arrives, before the flow
                // is built.
                AnalyticsReporter.reportEvent(with(p1 as TokenProvider) { logSearch(null, query, ViewDataMappers.sortFilterLabel(filters as List<ItemFilterable>), ViewDataMappers.distanceAndAttributesFilters(filters) as Map<String, Any>) })
                val repository = p3 as CartSyncManager
                // Only the first sort filter counts. When there is none, sorting is null.
                val sorting: SortingV2? = filters.filterIsInstance<ItemFilterable.SortFilterableV2>().firstOrNull()?.sorting
                val itemsFlow = repository.accountRepository.observe()
                val storeFlow = repository.citiesDao.observeCurrentCityId().filterNotNull()
                val dao = repository.itemsDao as CartDao
                val roomSQL = RoomSQLiteQuery.acquire("SELECT MAX(version) FROM favorite_items", 0)
                // Re-emits whenever favorite_items changes. Repeated equal versions are dropped,
                // so only a real version change refreshes the combined result.
                val favoritesVersion = CoroutinesRoom.createFlow(dao.database, false, arrayOf("favorite_items"), CartFavoriteLastViewedQuery(dao, roomSQL, 6)).distinctUntilChanged()
                val latest = combineLatest3(itemsFlow, storeFlow, favoritesVersion, SortedItemsPager(sorting, query, repository, null))
                collector.emitAll(latest)
            }
            1 -> {
                // The upstream value may be any Number and is widened, so Int 42 becomes 42L.
                val longValue = (value as Number).toLong()
                collector.emitAll(HomeButtonsSource(p1 as DeviceRegistrar, p2 as Int?, longValue, p3 as Long?).asFlow())
            }
            2 -> {
                val longValue = (value as Number).toLong()
                collector.emitAll(StoreRequest(longValue, p1 as Long?, p2 as String?, p3 as CityDataSource, 1).asFlow())
            }
            3 -> {
                val longValue = (value as Number).toLong()
                collector.emitAll(StoreRequest(longValue, p2 as String, p1 as String, p3 as CartSyncManager).asFlow())
            }
            4 -> {
                val longValue = (value as Number).toLong()
                collector.emitAll(StoreRequest(longValue, p1 as Long?, p2 as String?, p3 as CartSyncManager, 3).asFlow())
            }
            else -> {
                val longValue = (value as Number).toLong()
                // A null city and -1 both count as unknown.
                val cityId = p1 as Long?
                // Without a known city fall back to the stored one.
                val flow: Flow<Any?> = if (cityId != null && cityId != -1L) {
                    StoreRequest(p2 as OrderRepository, longValue, p1 as Long?, p3 as Near, 4).asFlow()
                } else {
                    val stored = ((p2 as OrderRepository).itemsDao as CartDao).observeCheckedCartItems() as Flow<List<CartItem>>
                    // Only distinct mapped values start a new pager. flatMapLatest cancels the
                    // previous pager when a new value arrives.
                    stored.distinctUntilChanged()
                        .flatMapLatest { items -> StoreRequest(p2 as OrderRepository, longValue, items, p3 as Near, 5).asFlow() }
                }
                // emitAll suspends until the chosen flow completes or the collector is cancelled.
                collector.emitAll(flow)
            }
        }
    }
}
