/*
 * Passes each PagingData emission from the view model to the fragment's items section through
 * submitData.
 */
package app.itemssearch

import androidx.paging.PagingData
import com.quarovex.saas.ma.ui.items_search.ItemsSearchFragment

class PagingDataCollector(private val fragment: ItemsSearchFragment) : suspend (PagingData<Any>) -> Unit {
    override suspend fun invoke(pagingData: PagingData<Any>) {
        fragment.itemsSection().submitData(pagingData)
    }
}
