/*
 * Forwards each paging snapshot from a flow to the fragment's reviewAdapter as DiffItem paging
 * data.
 */
package app.flow

import androidx.paging.PagingData
import app.items.DiffItem
import com.quarovex.saas.ma.ui.items_favs.ItemsFavsFragment
import kotlinx.coroutines.flow.FlowCollector

class FavsPagingCollector(private val fragment: ItemsFavsFragment) : FlowCollector<PagingData<out Any>> {
    
    override suspend fun emit(value: PagingData<out Any>) {
        // Generic types are erased, so this cast checks nothing at runtime.
        @Suppress("UNCHECKED_CAST")
        fragment.reviewAdapter.submitPagingData(value as PagingData<DiffItem>)
    }
}
