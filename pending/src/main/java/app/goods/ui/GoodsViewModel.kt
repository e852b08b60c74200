package app.goods.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.checkout.CityDataSource
import app.checkout.PagingFlowLambda2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.transformLatest

class GoodsViewModel(
    goodsRepository: CityDataSource
) : ViewModel() {
    /**
     * Waits for a non-null current city. A new city cancels the previous paging flow, and cachedIn
     * keeps loaded pages for the view model's lifetime.
     */
    val pagingData: Flow<PagingData<Any>> = goodsRepository.citiesDao.observeCurrent().filterNotNull()
        .transformLatest(PagingFlowLambda2(null, goodsRepository, 0))
        .cachedIn(viewModelScope)
}
