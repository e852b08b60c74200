/*
 * Passes each PagingData from the view model to the item adapter, cast to DiffItem.
 */
package app.orders.ui

import androidx.paging.PagingData
import app.items.DiffItem

internal suspend fun OrderedItemsFragment.PagingDataCollector(pagingData: PagingData<Any>) {
    @Suppress("UNCHECKED_CAST")
    itemsAdapter.submitPagingData(pagingData as PagingData<DiffItem>)
}
