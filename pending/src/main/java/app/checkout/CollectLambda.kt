package app.checkout

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * repository must be a CartSyncManager when mode is 0 and an OrderRepository otherwise, or the
 * cast throws.
 */
class CollectLambda(
    private val mode: Int,
    private val categoryId: Long,
    private val repository: Any,
) : suspend (FlowCollector<Any?>, Long) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>, id: Long) {
        // mode 0 reads through the cart repository, any other mode through the order repository
        val items = when (this.mode) {
            // The two constructors take their arguments in different orders; the order path also
            // passes a fixed 1.
            0 -> CityItemsCall(id, this.categoryId, this.repository as CartSyncManager).flow()
            else -> CityItemsCall(
                this.repository as OrderRepository,
                this.categoryId,
                id,
                1,
            ).flow()
        }
        collector.emitAll(items)
    }
}
