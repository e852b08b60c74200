/*
 * Serves as one suspend function object behind many latest-switching flow chains. Each call takes
 * an upstream value t and a collector, casts t, target and extra to the types that the kind branch
 * expects, builds an inner flow and forwards its elements with emitAll. emitAll suspends until the
 * inner flow ends, so under a latest operator a new upstream value cancels the running branch.
 * Several branches nest further latest transforms, including this class again with kind 9. If kind
 * and the captures do not match, the branch throws ClassCastException when it runs.
 */
package app.flow

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.checkout.CartSyncManager
import app.checkout.CartWarningsLoader
import app.checkout.CitiesRepository
import app.checkout.GroupsRepository
import app.checkout.DeviceRegistrar
import app.checkout.GoodsPagerFactory
import app.checkout.GroupsFlowLambda
import app.checkout.PagedRequestLambda
import app.checkout.PagerSourceFactory
import app.checkout.AddressSync
import app.checkout.StateFlowPagerFactory
import app.checkout.StockCheckRepository
import app.checkout.StoreDependencies
import app.checkout.StoreRequest
import app.dao.CartDao
import app.dialog.DialogDetailsViewModel
import app.dialog.MessageRequest
import app.dialog.SessionIdUpdater
import app.goods.detail.GoodsDetailViewModel
import app.groups.GroupsViewModel
import app.photos.LoadStorePhotosViewModel
import app.checkout.ui.OrderFlowLambda
import com.quarovex.data.valueobject.CartItem
import store.search.suggestions.StoresSearchViewModel
import com.quarovex.data.valueobject.Goods
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.Near
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

// Shared flatMapLatest body: `kind` selects the transform, `target` and `extra` hold its captured values.
internal class SearchFlowLambda(
    private val kind: Int,
    private val target: Any?,
    private val extra: Any?
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    /** The form the dialogs' callers use: a fourth, unused capture. */
    constructor(kind: Int, target: Any?, extra: Any?, unused: Any?) : this(kind, target, extra)

    override suspend fun invoke(flowCollector: FlowCollector<Any?>, t: Any?) {
        // Kinds 0 through 10 each have their own branch. Any other value, including a negative
        // one, falls to the else branch, which expects an Item target and a filter list.
        when (kind) {
            0 -> {
                val query = t as String
                val view = target as FavsViewModel
                val manager = extra as CartSyncManager
                // The query is captured once in FavoriteItemsFlowLambda mode 0. A filterState
                // change restarts only the inner transform with the same query, while a new query
                // restarts this whole branch.
                val searchFlow = view.filterState.transformLatest(
                    FavoriteItemsFlowLambda(null, view, query, manager, 0)
                )

                flowCollector.emitAll(searchFlow)
            }
            1 -> {
                val pair = t as Pair<*, *>
                val cartId = pair.first as Long
                val hash = pair.second as String
                val deps = target as StoreDependencies
                val viewModel = extra as LoadStorePhotosViewModel
                // A null uris value counts as no photos, so the request still runs with an empty
                // list.
                val uris = viewModel.uris.value ?: emptyList()

                val request = StoreRequest(cartId, hash, uris, deps)
                val flow = request.asFlow()

                flowCollector.emitAll(flow)
            }
            2 -> {
                // t is cast only to check its type and its value is dropped. Output follows
                // queryFlow, not the upstream value.
                t as Int
                val view = target as StoresSearchViewModel
                val parent = extra as AddressSync
                val searchFlow = view.queryFlow.transformLatest(
                    OrderFlowLambda(
                        3,
                        parent
                    )
                )

                flowCollector.emitAll(searchFlow)
            }
            3 -> {
                val dao = target as DeviceRegistrar
                val cartId = t as Long
                // extra is handed on as an Int to FavoriteItemsFlowLambda mode 1, together with
                // the city-independent cartId.
                val dispatcher = extra as Int
                // filterNotNull holds the branch silent until a current city exists. Each new non-null
                // value restarts the inner transform.
                val stateFlow = dao.citiesDao.observeCurrentCityId()
                val searchFlow = stateFlow
                    .filterNotNull()
                    .transformLatest(FavoriteItemsFlowLambda(null, dao, dispatcher, cartId, 1))

                flowCollector.emitAll(searchFlow)
            }
            4 -> {
                // The Long t is only type-checked. Each upstream value builds a fresh Pager, so
                // paging starts over from the first page. With initialLoadSize equal to pageSize,
                // the first load fetches one page of 20 instead of Paging's default of three
                // pages.
                t as Long
                val config = PagingConfig(pageSize = 20, initialLoadSize = 20)
                val request = PagedRequestLambda(target as String, extra as CitiesRepository)
                val flow = Pager(config, pagingSourceFactory = PagerSourceFactory(request, 1)).flow

                flowCollector.emitAll(flow)
            }
            5 -> {
                val goodsList = target as List<*>
                val storeId = t as Long

                // An empty goods list yields a single success resource with no data.
                // CartWarningsLoader is then never built and extra is never cast, so an empty
                // target works with any extra.
                val warningFlow = if (goodsList.isEmpty()) {
                    flowOf(Resource.successWithoutData())
                } else {
                    CartWarningsLoader(storeId, extra as CartSyncManager, goodsList as List<CartItem>).asFlow()
                }

                flowCollector.emitAll(warningFlow)
            }
            6 -> {
                val storeId = t as Long
                val dao = target as StockCheckRepository
                // itemsDao must really be a CartDao or the cast throws. Each new list of checked
                // cart items cancels the previous StoreRequest and starts one for the same
                // storeId. extra may be null and is passed as Near?.
                val cartDao = dao.itemsDao as CartDao
                val cartItemsFlow = cartDao.observeCheckedCartItems()
                val mergedFlow = cartItemsFlow.transformLatest { items ->
                    emitAll(StoreRequest(
                        dao,
                        storeId,
                        items,
                        extra as Near?,
                        6
                    ).asFlow()) }

                flowCollector.emitAll(mergedFlow)
            }
            7 -> {
                // t is only type-checked. Output is driven by groupCode, and null codes are
                // skipped, so the branch emits nothing until a code exists.
                t as Resource<*>
                val vm = target as GroupsViewModel
                val addressFlow = vm.groupCode
                val stockFlow = addressFlow.filterNotNull()
                val itemDetails2 = stockFlow.transformLatest(
                    GroupsFlowLambda(extra as GroupsRepository, 1)::invoke
                )

                flowCollector.emitAll(itemDetails2)
            }
            8 -> {
                val viewModel = extra as DialogDetailsViewModel
                val text = (t as MessageRequest).text
                val repository = target as CitiesRepository
                // With no selected dialog the branch throws IllegalArgumentException into the
                // collecting flow instead of emitting.
                val sessionId = viewModel.selectedDialog.value ?: throw IllegalArgumentException()

                val request = StoreRequest(repository, sessionId, text, viewModel.sessionId, 0)
                val requestFlow = request.asFlow()

                // SessionIdUpdater sees each response before it is forwarded, so the view model's
                // session id is updated ahead of downstream collectors.
                val flow = requestFlow.onEach(SessionIdUpdater(viewModel))

                flowCollector.emitAll(flow)
            }
            9 -> {
                val filters = t as List<*>
                val syncManager = extra as CartSyncManager
                val goodsId = (target as Goods).id

                // Address and radius both come from the first DistanceFilterable; later ones are
                // ignored and none gives null for both. For example, filters [Sort(A),
                // Distance(addr, 5)] give address addr, distance 5, sorting A.
                val address = filters.filterIsInstance<ItemFilterable.DistanceFilterable>()
                    .firstOrNull()
                    ?.address
                val distance = filters.filterIsInstance<ItemFilterable.DistanceFilterable>()
                    .firstOrNull()
                    ?.radius

                val sorting = filters.filterIsInstance<ItemFilterable.SortFilterableV2>()
                    .firstOrNull()
                    ?.sorting

                val stateFlow = syncManager.citiesDao.observeCurrentCityId()
                val itemDetails2 = stateFlow
                    .filterNotNull()
                    .mapLatest { GoodsPagerFactory(goodsId, address, distance, sorting, syncManager)(it as Long) }

                flowCollector.emitAll(itemDetails2)
            }
            10 -> {
                val goods = t as Goods
                val detailsVm = target as GoodsDetailViewModel
                val dispatch = detailsVm.filterState
                // A nested kind 9 instance takes the goods as target, so each filterState emission
                // re-reads the filters and rebuilds the per-city result.
                val searchFlow = dispatch.transformLatest(
                    SearchFlowLambda(
                        9,
                        goods,
                        extra as CartSyncManager
                    )
                )

                flowCollector.emitAll(searchFlow)
            }
            else -> {
                // This works like kind 9 but keys on an Item id and also passes the first
                // AllFilterable's filterValueCodes. These are null when no such filter exists.
                val filters = t as List<*>
                val itemId = (target as Item).id

                val sorting = filters.filterIsInstance<ItemFilterable.SortFilterableV2>()
                    .firstOrNull()
                    ?.sorting

                val address = filters.filterIsInstance<ItemFilterable.DistanceFilterable>()
                    .firstOrNull()
                    ?.address
                val distance = filters.filterIsInstance<ItemFilterable.DistanceFilterable>()
                    .firstOrNull()
                    ?.radius

                val sortList = filters.filterIsInstance<ItemFilterable.AllFilterable>()
                val values = sortList.firstOrNull()?.filterValueCodes

                val syncManager = extra as CartSyncManager
                val stateFlow = syncManager.citiesDao.observeCurrentCityId()
                val filterableList = stateFlow
                    .filterNotNull()
                    .mapLatest { StateFlowPagerFactory(itemId, sorting, address, distance, values, syncManager, null)(it as Long) }

                flowCollector.emitAll(filterableList)
            }
        }
    }
}
