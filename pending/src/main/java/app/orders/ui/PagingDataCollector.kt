package app.orders.ui

import androidx.paging.PagingData

/**
 * Invoked from collectLatest, so a newer PagingData cancels this suspended submitData.
 */
internal suspend fun OrderedItemsFragment.PagingDataCollector(pagingData: PagingData<Any>) {
    itemsAdapter.submitData(pagingData)
}
