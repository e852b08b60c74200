/*
 * Forwards each paging snapshot to the fragment's paging section, where the lifecycle collector
 * targets the paging adapter instead.
 */
package app.itemdetails

import androidx.paging.PagingData
import app.items.DiffItem
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class PagingDataSubmitter(private val fragment: ItemDetailsFragment) {
    suspend fun submit(pagingData: PagingData<DiffItem>) {
        fragment.pagingSection().submitPagingData(pagingData)
    }
}
