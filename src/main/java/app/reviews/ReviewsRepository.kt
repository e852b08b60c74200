package app.reviews

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.checkout.ApiCallLambda
import app.checkout.CartSyncManager
import app.checkout.CityPageLambda
import app.checkout.PairedCallLambda
import app.paging.MetaPagingSource
import com.quarovex.data.api.base.BaseListResponse
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.ItemForReview
import com.quarovex.data.valueobject.ItemReview
import com.quarovex.data.valueobject.RatedItem
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/*
 * The review requests of the items repository: an item's reviews, likes on them, the items that
 * wait for the user's review and the user's own reviews, each page by page.
 */

/** The reviews of an item, 20 a page (CityPageLambda's review kind, with the item id). */
fun CartSyncManager.getReviews(itemId: Long): Flow<PagingData<ItemReview>> =
    Pager(PagingConfig(pageSize = 20)) {
        MetaPagingSource<ItemReview>({ page, count -> CityPageLambda(1, itemId, this)(page, count) as BaseListResponse<*> })
    }.flow

/** A like put on a review or taken off it; the review comes back with its new likes. */
@Suppress("UNCHECKED_CAST")
fun CartSyncManager.writeReview(review: ItemReview): Flow<Resource<ItemReview>> =
    ApiCallLambda(review, this, 1).asFlow() as Flow<Resource<ItemReview>>

/** Items bought that wait for a review; [meta] gets the meta of the first page. */
fun CartSyncManager.getItemsForReview(meta: MutableStateFlow<Meta?>): Flow<PagingData<ItemForReview>> =
    Pager(PagingConfig(pageSize = 20)) {
        MetaPagingSource<ItemForReview>({ page, count -> PairedCallLambda(1, this)(page, count) as BaseListResponse<*> }, meta)
    }.flow

/** The user's reviews with their status and likes; [meta] gets the meta of the first page. */
fun CartSyncManager.getRatedItems(meta: MutableStateFlow<Meta?>): Flow<PagingData<RatedItem>> =
    Pager(PagingConfig(pageSize = 20)) { RatedItemsPagingSource(this, meta) }.flow

/** The user's reviews by the shop's cursors: the key is the cursor of the page to load. */
class RatedItemsPagingSource(
    private val repository: CartSyncManager,
    private val meta: MutableStateFlow<Meta?>,
) : PagingSource<String, RatedItem>() {

    override fun getRefreshKey(state: PagingState<String, RatedItem>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, RatedItem> = withContext(Dispatchers.IO) {
        try {
            val response = repository.apiService.fetchRatedItems(null, params.key, params.loadSize)
            if (params.key == null) meta.value = response.meta
            LoadResult.Page(response.items, null, response.meta.nextCursor())
        } catch (t: Throwable) {
            LoadResult.Error(t)
        }
    }
}
