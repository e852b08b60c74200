package app.goods.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.paging.cachedIn
import androidx.paging.map
import api.ApiService
import app.checkout.CityDataSource
import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.Goods
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.withContext

class GoodsViewModel(
    repository: CityDataSource
) : ViewModel() {
    /** Whether a page of goods is being loaded. */
    val loading = MutableStateFlow(false)

    /** The source of the list shown; a refresh drops it and the list loads again from the first page. */
    private var source: GoodsPagingSource? = null

    fun refreshData() {
        source?.invalidate()
    }

    /**
     * Waits for a non-null current city. A new city cancels the previous paging flow, and cachedIn
     * keeps loaded pages for the view model's lifetime. Goods come by 20 a page.
     */
    @Suppress("UNCHECKED_CAST")
    val pagingData: Flow<PagingData<Any>> = (repository.citiesDao.observeCurrentCityId() as Flow<Long?>)
        .filterNotNull()
        .transformLatest { cityId ->
            emitAll(
                Pager(PagingConfig(pageSize = 20, initialLoadSize = 20)) { GoodsPagingSource(repository.apiService, cityId, loading).also { source = it } }
                    .flow.map { page -> page.map { it as Any } }
            )
        }
        .cachedIn(viewModelScope)
}

/** The city's goods page by page (pages from 1); a page shorter than asked is the last. */
internal class GoodsPagingSource(
    private val api: ApiService,
    private val cityId: Long,
    private val loading: MutableStateFlow<Boolean>,
) : PagingSource<Int, Goods>() {

    override fun getRefreshKey(state: PagingState<Int, Goods>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Goods> = withContext(Dispatchers.IO) {
        loading.value = true
        try {
            val page = params.key ?: 1
            @Suppress("UNCHECKED_CAST")
            val response = api.fetchGoods(cityId, page, params.loadSize) as SingleListResponse<Goods>
            val goods = response.items
            LoadResult.Page(goods, if (page > 1) page - 1 else null, if (goods.size < params.loadSize) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        } finally {
            loading.value = false
        }
    }
}
