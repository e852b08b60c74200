package app.items.top

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.checkout.CityRepository
import app.checkout.ItemFlowLambda

import androidx.paging.PagingData
import com.quarovex.data.valueobject.Item
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.filterNotNull

class ItemsTopViewModel(
    regionsRepository: CityRepository,
    itemsRepository: CartSyncManager,
) : ItemsViewModel(itemsRepository) {
    /**
     * cachedIn keeps loaded pages in viewModelScope, so new observers reuse them instead of
     * reloading; null storage values are dropped first.
     */
    @Suppress("UNCHECKED_CAST")
    val pagingData = (
        itemsRepository.citiesDao.observeCurrentCityId().filterNotNull().transformLatest(
        ItemFlowLambda(3, itemsRepository),
    ) as Flow<PagingData<Item>>).cachedIn(viewModelScope).asLiveData()
}
