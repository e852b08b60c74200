/*
 * Turns each incoming value into a paged item search: the value is read as a city id, bundled with
 * the fixed search settings into a SearchPageLambda, and wrapped in an ActionTask that serves as
 * the Pager's source factory. Every emission creates its own PagingMeta state flow and sends it
 * downstream together with the new Pager.
 */
package app.checkout

import androidx.paging.Pager
import androidx.paging.PagingConfig
import app.paging.PagerWithMeta
import app.shared.items.ActionTask
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.SortingV2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/** Emits a paged search result for each city id it receives. */
internal class PagedFeedCollector(
    private val downstream: FlowCollector<Any?>,
    private val query: String?,
    private val sorting: SortingV2?,
    private val address: Address?,
    private val radius: Int?,
    private val filters: List<Any>?,
    private val repository: CartSyncManager
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val cfg = PagingConfig(pageSize = 20)
        val metaFlow = MutableStateFlow<PagingMeta?>(null)
        // The value must be a non-null Number, because anything else fails the cast and throws
        // before a pager is built.
        val task = ActionTask(SearchPageLambda(query, ((value as Number).toLong()), sorting, address, radius, filters, repository), metaFlow, 1)
        val src = Pager(config = cfg, pagingSourceFactory = task)
        downstream.emit(PagerWithMeta<Item>(src, metaFlow))
    }
}
