/*
 * Builds the paged list of similar items. Each combination of filterables and a non-null
 * sortingState id yields a PagerWithMeta for the current city. That result is shared eagerly on
 * the IO dispatcher, with the last value replayed. pagingFlow turns each pager into PagingData
 * cached in viewModelScope, and selectedItem follows the pager's meta flow. Nothing is built until
 * sortingState holds a non-null id.
 */
package app.itemsimilar

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.checkout.OrderPagerBuilder
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.Sorting
import app.common.combineLatest2
import app.paging.PagerWithMeta
import com.quarovex.data.api.base.Meta
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.emptyFlow
import app.navigation.getCartQuantity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

/**
 * Вьюмодель для отображения списка товаров.
 */
class ItemsSimilarViewModel(itemsRepository: CartSyncManager) : ItemsViewModel(
    itemsRepository,
    sortings = listOf(Sorting.Popular, Sorting.PriceAsc, Sorting.PriceDesc),
    initialFilterables = listOf(ItemFilterable.SortFilterable(Sorting.Popular))
) {

    /**
     * Only non-null values reach the combine below, so a null here never reaches
     * OrderPagerBuilder.
     */
    val sortingState = MutableStateFlow<Long?>(null)

    private val latest = filterables
        .combineLatest2<List<ItemFilterable>, Long, PagerWithMeta?>(sortingState.filterNotNull()) { filterables, id ->
            // сбрасываем прежний результат до загрузки нового
            emit(null)
            // The first SortFilterable wins. For example, [Sort(PriceAsc), Sort(PriceDesc)] gives
            // PriceAsc, and none gives Sorting.Popular.
            val sort = filterables.mapNotNull { it as? ItemFilterable.SortFilterable }.firstOrNull()
            val sorting = sort?.sorting
            // Each non-null city id builds a fresh pager, widened to Long from any Number.
            // mapLatest cancels a build that is still running when a new city arrives.
            emitAll(
                itemsRepository.citiesDao.observeCurrentCityId()
                    .filterNotNull()
                    .mapLatest { OrderPagerBuilder(sorting ?: Sorting.Popular, id, itemsRepository)((it as Number).toLong()) }
            )
        }

    private val ioScheduler = Dispatchers.IO
    private val scope = viewModelScope + ioScheduler

    /**
     * Eagerly starts on construction. The replay of 1 gives late collectors the current
     * PagerWithMeta, or the null emitted while a new one loads.
     */
    val itemsFlow = latest.shareIn(scope, SharingStarted.Eagerly, 1)

    /**
     * A null result maps to PagingData.empty(), so the list clears while the next pager is built.
     */
    val pagingFlow = itemsFlow
        .flatMapLatest { pagerWithMeta ->
            pagerWithMeta
                ?.pager
                ?.flow as Flow<PagingData<Any>>? ?: flowOf(PagingData.empty())
        }
        .cachedIn(viewModelScope)

    /**
     * With no meta, this falls back to null. Lazily starts on the first subscriber and keeps
     * running in the scope.
     */
    @Suppress("UNCHECKED_CAST")
    override val selectedItem: StateFlow<Meta?> = itemsFlow
        .flatMapLatest { (it?.meta ?: flowOf(null)) as Flow<Meta?> }
        .stateIn(viewModelScope + ioScheduler, SharingStarted.Lazily, null)

    // The flows the screen hands to its base: the base's cart and favourites, the cart's quantity
    // and the id of the item the list is similar to. The paged list reports its own load states,
    // so there is no loading, error, message or navigation flow of the model's own.
    val items get() = cartItems
    val favorites get() = favoriteItems
    val totals get() = itemsRepository.getCartQuantity()
    /**
     * These empty flows complete at once without emitting anything.
     */
    val loading: Flow<Boolean> = emptyFlow()
    val errors: Flow<Throwable> = emptyFlow()
    val messages: Flow<String?> = emptyFlow()
    val navigation: Flow<Any?> = emptyFlow()
    val itemId get() = sortingState
}
