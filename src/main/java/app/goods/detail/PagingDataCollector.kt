/*
 * Forwards each paging stream of goods to the fragment's cart adapter, so it can serve as a flow
 * collector.
 */
package app.goods.detail

import androidx.paging.PagingData
import com.quarovex.data.valueobject.Goods
import com.quarovex.saas.ma.ui.goods_detail.GoodsDetailFragment

class PagingDataCollector(private val fragment: GoodsDetailFragment) {
    suspend operator fun invoke(data: PagingData<Goods>) {
        fragment.cartAdapter.submitPagingData(data)
    }
}
