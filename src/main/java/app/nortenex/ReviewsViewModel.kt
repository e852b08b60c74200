package app.nortenex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.checkout.CartSyncManager
import app.checkout.LoadCitiesTask
import app.reviews.getItemsForReview
import app.reviews.getRatedItems
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.ItemForReview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.transformLatest
import util.KeyValuePair

/**
 * The items-to-review screen (NorteNexFragment) and its two tabs: the items that wait for the
 * user's review and the reviews the user has written. Shared by the destinations of the norteNex
 * graph.
 */
class ReviewsViewModel(private val itemsRepository: CartSyncManager) : ViewModel() {

    /** Tab keys to show (NorteNexFragment.see); the last one is replayed to a new screen. */
    private val tabEvents = MutableSharedFlow<String>(replay = 1)
    val tabFlow = tabEvents

    fun selectTab(tab: String) {
        tabEvents.tryEmit(tab)
    }

    /** The items waiting for a review, and the meta of their first page. */
    val meta = MutableStateFlow<Meta?>(null)
    val pagingData = itemsRepository.getItemsForReview(meta).cachedIn(viewModelScope)

    /** A rating given to an item waiting for a review opens the review form with that rating. */
    val selectionEvents = MutableSharedFlow<Pair<ItemForReview, Int>>(extraBufferCapacity = 5)
    val navFlow = selectionEvents.map { (item, rating) -> KeyValuePair(item, rating) }

    private val hideRequests = MutableSharedFlow<Long>(extraBufferCapacity = 5)

    /** Closing an item waiting for a review: the shop stops offering it for review. */
    inner class ItemSelector {
        fun select(itemId: Long) {
            hideRequests.tryEmit(itemId)
        }
    }

    val selector = ItemSelector()

    /** A successful hide, after which the list is loaded again. */
    val refreshEvents = hideRequests
        .transformLatest { itemId -> emitAll(LoadCitiesTask(itemsRepository, itemId, 2).asFlow()) }
        .filter { it.isSuccess }
        .shareIn(viewModelScope, SharingStarted.Eagerly)

    /** The user's reviews, and the meta of their first page. */
    val result = MutableStateFlow<Meta?>(null)
    val ratedItems = itemsRepository.getRatedItems(result).cachedIn(viewModelScope)
}
