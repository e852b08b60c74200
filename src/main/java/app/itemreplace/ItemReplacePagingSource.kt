package app.itemreplace

import app.checkout.CartSyncManager
import app.checkout.ItemOffersLambda
import app.paging.MetaPagingSource
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.valueobject.Item

/** The analogs a store offers for an order's item, in the current city, page by page. */
class ItemReplacePagingSource(repository: CartSyncManager, storeId: Long, itemId: Long) : MetaPagingSource<Item>({ page, count ->
    val cityId = repository.citiesDao.getCurrentCityId() ?: throw IllegalStateException("No current city")
    ItemOffersLambda(itemId, storeId, cityId, repository)(page, count) as BaseListResponse<*>
})
