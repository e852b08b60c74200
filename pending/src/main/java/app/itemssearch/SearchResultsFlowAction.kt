// SuspendLambda and ThrowingCollector belong to internal library APIs
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "UNCHECKED_CAST")

package app.itemssearch

import app.checkout.PagedFeedCollector
import app.cart.ViewDataMappers
import app.analytics3.AnalyticsEvents
import app.analytics4.AnalyticsReporter
import com.quarovex.data.valueobject.ItemFilterable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ThrowingCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class SearchResultsFlowAction(
    @JvmField val repository: AppRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(4, completion),
    (FlowCollector<Any?>, List<ItemFilterable>, SearchParams, Continuation<Unit>) -> Any? {

    /**
     * Resume point: 0 at start, 1 after the null emit, 2 after the delay, 3 after collection.
     */
    @JvmField
    var label: Int = 0

    /**
     * The three call arguments live in fields so they survive suspensions; they are cleared before
     * the final collect.
     */
    @JvmField
    var collector: FlowCollector<Any?>? = null

    @JvmField
    var items: List<ItemFilterable>? = null

    @JvmField
    var params: SearchParams? = null

    override fun invoke(
        collector: FlowCollector<Any?>,
        items: List<ItemFilterable>,
        params: SearchParams,
        completion: Continuation<Unit>
    ): Any? {
        // A fresh instance for each call gives every collection its own argument fields and label.
        val action = SearchResultsFlowAction(repository, completion as Continuation<Any?>)
        action.collector = collector
        action.items = items
        action.params = params
        return action.invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val collector: FlowCollector<Any?>
        val items: List<ItemFilterable>
        val params: SearchParams
        when (label) {
            0 -> {
                result.getOrThrow()
                collector = this.collector!!
                items = this.items!!
                params = this.params!!
            }
            // On a resume after the emit or the delay, the arguments are reloaded from fields and
            // then any failure from that step is rethrown.
            1, 2 -> {
                collector = this.collector!!
                items = this.items!!
                params = this.params!!
                result.getOrThrow()
            }
            // Collection has finished, so only its failure matters here.
            3 -> {
                result.getOrThrow()
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Emit null first, then wait 50 ms before searching
        if (label == 0) {
            // Each step advances label before it runs; a resume at 1 falls through to the delay,
            // and a resume at 2 skips both steps.
            label = 1
            if (suspend { collector.emit(null) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        if (label == 1) {
            label = 2
            // delay is cancellable, so cancelling within these 50 ms ends the action before any
            // analytics event or search.
            if (suspend { delay(50L) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        val query = params.query
        // A null or empty query ends here with Unit after the null emit, with no analytics event
        // and no collection.
        if (!(query == null || query.isEmpty())) {
            val type = params.type
            val sort = ViewDataMappers.sortFilterLabel(items)
            val filters = ViewDataMappers.distanceAndAttributesFilters(items)
            AnalyticsReporter.reportEvent(
                AnalyticsEvents.buildSearchEvent(repository, type, query, sort, filters)
            )
            val repo = repository.itemsRepository3
            // The first filter of each kind supplies its value, and each value is null when the
            // list has none; for example, no DistanceFilterable gives a null address and radius.
            val sorting = ListUtils.firstOrNull(
                items.filterIsInstance<ItemFilterable.SortFilterableV2>()
            )?.sorting
            val distance = ListUtils.firstOrNull(
                items.filterIsInstance<ItemFilterable.DistanceFilterable>()
            )
            val address = distance?.address
            val radius = distance?.radius
            val filterCodes = ListUtils.firstOrNull(
                items.filterIsInstance<ItemFilterable.AllFilterable>()
            )?.filterValueCodes
            // Only non-null values from citiesDao.observe reach the paged collector.
            val source = repo.citiesDao.observe().filterNotNull()
            // Cleared before the long-running collect so the action no longer holds the item list
            // and params while it waits.
            this.collector = null
            this.items = null
            this.params = null
            // Set before collecting so a resume after collection lands in branch 3.
            label = 3
            // A ThrowingCollector carries an exception, which is rethrown here instead of
            // collecting.
            if (collector is ThrowingCollector) {
                throw collector.e
            }
            if (suspend {
                    // Collects with a PagedFeedCollector that wraps the downstream collector
                    // together with the query, the chosen filters and the repository.
                    source.collect(PagedFeedCollector(collector, query, sorting, address, radius, filterCodes, repo))
                }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED
            ) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
