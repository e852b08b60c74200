/*
 * Hands each paging snapshot from a flow to the fragment's favsAdapter as DiffItem paging data;
 * the cast is unchecked because generic types are erased.
 */
package app.flow

import androidx.paging.PagingData
import app.items.DiffItem
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class PagingDataCollector(private val fragment: ItemsFavsFragment) : FlowCollector<PagingData<out Any>> {
    override suspend fun emit(value: PagingData<out Any>) {
        @Suppress("UNCHECKED_CAST")
        fragment.favsAdapter.submitPagingData(value as PagingData<DiffItem>)
    }
}
