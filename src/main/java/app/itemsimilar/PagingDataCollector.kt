/*
 * Submits each PagingData from pagingFlow to cartAdapter as DiffItem pages, bound to the
 * fragment's view lifecycle rather than the fragment's own.
 */
package app.itemsimilar

import androidx.paging.PagingData
import com.quarovex.saas.ma.ui.items_similar.ItemsSimilarFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Обработчик pagingFlow
 */
class PagingDataCollector(
    private val fragment: ItemsSimilarFragment
) : FlowCollector<PagingData<Any>> {
    
    override suspend fun emit(value: PagingData<Any>) {
        fragment.cartAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, value as PagingData<app.items.DiffItem>)
    }
}
