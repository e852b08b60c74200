package app.goods.ui

import androidx.paging.PagingData
import com.quarovex.saas.ma.ui.goods.GoodsFragment

internal class PagingDataCollector(private val fragment: GoodsFragment) {
    suspend operator fun invoke(pagingData: PagingData<Any>) {
            // Each paging generation emitted by the view model is handed to the footer adapter.
            fragment.getFooterAdapter().submitPagingData(pagingData)
    }
}
