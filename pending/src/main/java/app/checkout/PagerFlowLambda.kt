package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PagerFlowLambda(
    private val storeId: Long,
    private val categoryId: Long,
    private val cartSyncManager: CartSyncManager,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(flowCollector: FlowCollector<Any?>, value: Any?) {
        // value must be a Number. Its long value becomes the third ItemOffersLambda argument.
        val id = value as Number
        val config = PagingConfig(20)
        val loader = ItemOffersLambda(
            storeId,
            categoryId, id.toLong(), cartSyncManager)
        // Page size is 20 and the initial key is null, so paging starts from the source's default
        // key.
        val pager = Pager(config, null) { CartPagingSource(cartSyncManager, loader, 2) }
        flowCollector.emitAll(pager.flow)
    }

}
