package app.items.top

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.checkout.CityRepository
import app.checkout.ItemFlowLambda

import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.filterNotNull

internal class ItemsTopViewModel(
    regionsRepository: CityRepository,
    itemsRepository: CartSyncManager,
) : ItemsViewModel(itemsRepository) {
    /**
     * cachedIn keeps loaded pages in viewModelScope, so new observers reuse them instead of
     * reloading; null storage values are dropped first.
     */
    val pagingData = FlowKt.F(
        itemsRepository.storage.observe().filterNotNull(),
        ItemFlowLambda(null, itemsRepository, 3),
    ).cachedIn(viewModelScope).asLiveData()
}
