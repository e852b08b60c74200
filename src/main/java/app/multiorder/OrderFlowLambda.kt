package app.multiorder

import app.checkout.CheckRepository
import app.checkout.CityBoundFetcher
import com.quarovex.data.valueobject.City
import kotlinx.coroutines.flow.Flow
import app.common.combineLatest2
import app.dao.CartDao
import app.flow.IndexedFlow
import com.quarovex.data.valueobject.Group
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull

/**
 * Wraps the selected city, cart and checks flows into one resource stream for MultiOrderViewModel.
 */
internal class OrderFlowLambda(private val checkRepository: CheckRepository) {
    // The store id and the flag only restart the flow; their values are not read.
    suspend operator fun invoke(collector: FlowCollector<Resource<List<MultiCheck>>>, storeId: Int, pending: Boolean) {
        // The cast throws ClassCastException if the items DAO is not a CartDao.
        // distinctUntilChanged drops consecutive equal cart emissions.
        collector.emitAll(
            combineLatest2(
                checkRepository.citiesDao.observeCurrentCity().filterNotNull(),
                IndexedFlow((checkRepository.itemsDao as CartDao).observeCartItems(), 18).distinctUntilChanged(),
                // The checks of the current city for the cart, loaded again on each change.
                { city: Any?, items: Any? -> emitAll(CityBoundFetcher(checkRepository, (city as City).id, items, 2).asFlow() as Flow<Resource<List<MultiCheck>>>) }
            )
        )
    }

    /**
     * Emits the group as it is.
     */
    internal suspend fun FlowCollector<Group>.emitGroup(group: Group, resource: Resource<*>) {
        emit(group)
    }
}
