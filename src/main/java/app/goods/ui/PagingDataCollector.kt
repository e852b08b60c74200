/*
 * Submits each paging snapshot from the view model to the footer adapter; the cast to DiffItem is
 * unchecked and is not verified here.
 */
package app.goods.ui

import androidx.paging.PagingData
import app.items.DiffItem
import com.quarovex.saas.ma.ui.goods.GoodsFragment

internal class PagingDataCollector(private val fragment: GoodsFragment) {
    suspend operator fun invoke(pagingData: PagingData<Any>) {
            @Suppress("UNCHECKED_CAST")
            fragment.footerAdapter.submitPagingData(pagingData as PagingData<DiffItem>)
    }
}
