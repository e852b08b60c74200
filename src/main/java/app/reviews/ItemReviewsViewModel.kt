/*
 * Holds the review pipeline for one item. Setting itemIdFlow drives paged reviews from the
 * repository. Reviews pushed into reviewUpdates are written one at a time, and their results are
 * shared through resourceFlow. Paging data is cached in viewModelScope, and write results are
 * collected on Dispatchers.IO.
 */
package app.reviews

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.lifecycle.ViewModel
import app.checkout.CartSyncManager
import com.quarovex.data.valueobject.ItemReview
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class ItemReviewsViewModel(
    private val itemsRepository: CartSyncManager,
) : ViewModel() {
    val itemIdFlow: MutableStateFlow<Long?> = MutableStateFlow(null)
    /**
     * flatMapLatest cancels the previous item's paging flow when a new id arrives. Null ids are
     * filtered out, so nothing loads until the fragment sets an id.
     */
    val pagingDataFlow: kotlinx.coroutines.flow.Flow<PagingData<ItemReview>> =
        itemIdFlow.filterNotNull().flatMapLatest { itemId ->
            itemsRepository.getReviews(itemId)
        }.cachedIn(viewModelScope)
    /**
     * Five buffer slots, no replay: a new collector gets no earlier review.
     */
    val reviewUpdates: kotlinx.coroutines.flow.MutableSharedFlow<ItemReview> = MutableSharedFlow(extraBufferCapacity = 5)
    /**
     * Writes run one after another, in the order the reviews arrive.
     */
    private val latest: kotlinx.coroutines.flow.Flow<Resource<ItemReview>> =
        reviewUpdates.flatMapConcat { itemReview ->
            itemsRepository.writeReview(itemReview)
        }
    private val scope: CoroutineScope = viewModelScope + Dispatchers.IO
    /**
     * Eagerly starts collecting as soon as the view model is built, with no replay, so results
     * emitted while nothing collects resourceFlow are lost.
     */
    val resourceFlow: kotlinx.coroutines.flow.SharedFlow<Resource<ItemReview>> =
        latest.shareIn(scope, SharingStarted.Eagerly, 0)
}
