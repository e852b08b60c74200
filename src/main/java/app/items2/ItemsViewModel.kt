/*
 * Drives the items screen from filters, query, parent code and tag, which the screen sets through
 * the public MutableStateFlows. One shared upstream produces a pager with meta per combination.
 * pagingData takes the list pages from it, selectedItem takes the meta, and banners is derived
 * from that meta. The remaining flows hand the base class's resource state and the cart count to
 * the screen under the names it calls.
 */
package app.items2

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.cart.ItemsViewModel as BaseItemsViewModel
import app.checkout.CartSyncManager
import app.common.combineLatestWithState
import app.paging.PagerWithMeta
import com.quarovex.data.api.base.Meta
import com.quarovex.data.valueobject.ItemFilterable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import app.navigation.getCartQuantity
import com.quarovex.data.valueobject.Banner
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

class ItemsViewModel(
    itemsRepository: CartSyncManager,
) : BaseItemsViewModel(
    itemsRepository = itemsRepository,
    initialFilterables = listOf(
        ItemFilterable.SortFilterableV2(null),
        ItemFilterable.DistanceFilterable(false, null, null, true, true),
        ItemFilterable.AllFilterable(false, true, false, null)
    ),
) {

    val query = MutableStateFlow<String?>(null)
    val parentCode = MutableStateFlow<String?>(null)
    val tag = MutableStateFlow<String?>(null)

    /**
     * Sharing with a replay of one lets pagingData and selectedItem collect the same pager, so
     * getItems is not called once per collector. Lazily starts the work on the first subscriber
     * and keeps it running for the scope's life.
     */
    val sharedItems: SharedFlow<PagerWithMeta?> = combineLatestWithState(
        filterables,
        query,
        parentCode,
        tag,
        ItemsFilterCombiner(itemsRepository)::combine
    )
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 1)

    /**
     * transformLatest stops paging the old pager as soon as a new one or null arrives, and
     * cachedIn keeps the loaded pages across re-collection within the view model's scope.
     */
    val pagingData: Flow<PagingData<Any>> = sharedItems
        .transformLatest { collectPagingData(it) }
        .cachedIn(viewModelScope)

    /**
     * The null that the combiner emits before each new pager resets the meta to null, so stale
     * meta never outlives its list.
     */
    override val selectedItem: StateFlow<Meta?> =
        sharedItems
            .transformLatest {
                if (it != null) {
                    emitAll(it.meta as Flow<Meta?>)
                } else {
                    emit(null)
                }
            }
            .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, null)

    // What the cart base of the items screen collects: the list's errors and loading, the cart's
    // count, the banner of the list's meta; the screen sends no messages or destinations of its own.
    val errors: Flow<Any?> = resourceState.mapNotNull { it.error }
    val loading: Flow<Boolean> = resourceState.map { it.isLoading }
    val messages: Flow<String?> = emptyFlow()
    val navigation: Flow<Any?> = emptyFlow()
    val selection: Flow<Boolean> = emptyFlow()
    val cartTotals = itemsRepository.getCartQuantity()

    // The same flows under the calls of the items screen.
    fun selection() = selection
    fun messages() = messages
    fun cartItems() = cartItems
    fun errors() = errors
    fun loading() = loading
    fun cartTotals() = cartTotals
    fun navigation() = navigation
    /**
     * With null meta or no banner this is an empty list, so the banners clear while a new list
     * loads.
     */
    val banners: Flow<List<Banner>> = selectedItem.map { meta -> meta?.itemsMeta?.banner?.let { listOf(it) } ?: emptyList() }
}
