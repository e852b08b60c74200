/*
 * Feeds every non-null city from the repository's city observation into a check-loading transform
 * and passes each resulting resource to the caller's collector. transformLatest cancels the load
 * still running for an older city when a newer one arrives, and ResourceSignal pings the owner as
 * each resource passes through.
 */
package app.checkout.ui

import app.checkout.OrderRepository
import app.flow.FavoriteItemsFlowLambda
import com.quarovex.data.valueobject.CheckFilterable
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Re-loads the checks for the latest non-null city value and signals the owner on each result.
 */
internal class NearbyChecksFlow constructor(
    private val source: OrderRepository,
    private val owner: StoresForOrderViewModel
) {

    /**
     * The previous order id is read from saved state once, when the transform is built, and does
     * not change as new cities arrive. The call suspends until the city flow completes or the
     * caller is cancelled.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Resource<*>>,
        index: Int,
        flag: Boolean,
        distanceFilterable: CheckFilterable.DistanceFilterable?
    ) = collector.emitAll(source.citiesDao.observeCity().filterNotNull().transformLatest(
        FavoriteItemsFlowLambda(
            items = owner.savedStateHandle.get<Long>("prevOrderId"),
            filterItems = distanceFilterable?.toNear(),
            itemDao = source
        )
    ).onEach(ResourceSignal(owner)::invoke))
}
