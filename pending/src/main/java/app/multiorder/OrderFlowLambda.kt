package app.multiorder

import app.checkout.CheckRepository
import app.checkout.PagerFactoryLambda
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
                checkRepository.citiesDao.getSelectedCity().filterNotNull(),
                IndexedFlow((checkRepository.itemsDao as CartDao).getCartFlow(), 18).distinctUntilChanged(),
                PagerFactoryLambda(1, checkRepository, null)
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
