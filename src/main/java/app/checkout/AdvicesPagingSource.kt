package app.checkout

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.quarovex.data.api.base.SingleListResponse
import com.quarovex.data.valueobject.Advice
import com.quarovex.data.valueobject.GarviFenResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The advices page by page (pages from 1), all or the favourites; each marked viewed or not. */
class AdvicesPagingSource(
    private val useCase: AdviceFavoriteUseCase,
    private val favoritesOnly: Boolean,
) : PagingSource<Int, Advice>() {

    override fun getRefreshKey(state: PagingState<Int, Advice>): Int? = null

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Advice> = withContext(Dispatchers.IO) {
        try {
            val page = params.key ?: 1
            val response = useCase.api.fetchAdvices(if (favoritesOnly) true else null, page, params.loadSize) as SingleListResponse<Advice>
            val advices = response.items.onEach { it.isViewed = useCase.advicesDao.isViewed(it.id) }
            LoadResult.Page(advices, if (page > 1) page - 1 else null, if (advices.size < params.loadSize) null else page + 1)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}

/**
 * One advice a page, keyed by its id: the advice opened first, then its neighbours in the same list
 * (all, or the favourites), as the server links them.
 */
class AdviceNeighboursPagingSource(
    private val useCase: AdviceFavoriteUseCase,
    private val favoritesOnly: Boolean?,
) : PagingSource<Long, Advice>() {

    override fun getRefreshKey(state: PagingState<Long, Advice>): Long? =
        state.anchorPosition?.let { state.closestItemToPosition(it)?.id }

    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Advice> = withContext(Dispatchers.IO) {
        try {
            val response = useCase.api.fetchAdviceDetails(params.key ?: 0, favoritesOnly) as GarviFenResponse
            val advice = response.advice
            advice.isViewed = useCase.advicesDao.isViewed(advice.id)
            LoadResult.Page(listOf(advice), response.previousAdvice?.id, response.nextAdvice?.id)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }
}
