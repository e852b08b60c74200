/*
 * Gathers emit helpers used as combine callbacks. Three overloads pair their two inputs and emit
 * that pair once. The fourth emits null and then forwards the account stream mapped through
 * PagerFactoryLambda.
 */
package app.multiorder

import app.checkout.PagerFactoryLambda
import app.ui.advices.AdvicesViewModel
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest

internal class ResourceCombineLambda {
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Resource<List<MultiCheck>>, MultiCheck?>>,
        a: Resource<List<MultiCheck>>,
        b: MultiCheck?
    ) = collector.emit(a to b)

    /**
     * The overloads differ only in parameter types, so each call site picks one by its collector
     * and argument types.
     */
    suspend operator fun invoke(
        collector: FlowCollector<Pair<Resource<*>, Resource<*>>>,
        cart: Resource<*>,
        regionResource: Resource<*>
    ) = collector.emit(cart to regionResource)

    suspend operator fun invoke(
        collector: FlowCollector<Pair<Resource<*>, Boolean>>,
        cart: Resource<*>,
        flag: Boolean
    ) = collector.emit(cart to flag)

    // Emits null first, then the account flow mapped for the given flag.
    suspend operator fun invoke(collector: FlowCollector<Any?>, viewModel: AdvicesViewModel, index: Int, flag: Boolean) {
        collector.emit(null)
        val repository = viewModel.advicesRepository
        // mapLatest cancels a PagerFactoryLambda call still running for an older account value
        // when a newer value arrives.
        collector.emitAll(
            repository.accountRepository.observe().mapLatest(PagerFactoryLambda(repository, flag))
        )
    }
}
