/*
 * Forwards each paging snapshot to the fragment's paging adapter, tied to the fragment's view
 * lifecycle rather than to the fragment's own.
 */
package app.itemdetails

import androidx.paging.PagingData
import app.items.DiffItem
import com.quarovex.saas.ma.ui.item_details.ItemDetailsFragment

class PagingDataLifecycleCollector(private val fragment: ItemDetailsFragment) {
    suspend fun collect(pagingData: PagingData<DiffItem>) {
        fragment.pagingAdapter().submitData(fragment.viewLifecycleOwner.lifecycle, pagingData)
    }
}
