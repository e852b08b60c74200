/*
 * Holds shared state for item-list screens. The filter chips come from user-set filterables
 * combined with the selected list meta. Update methods read the combined state, replace one filter
 * kind and write the result back to filterables, which feeds the combine again. Repository streams
 * for resources, cart and favorites are shared in viewModelScope. Toggling a favorite runs
 * SetFavoriteLambda on the IO dispatcher.
 */
package app.cart

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CartSyncManager
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.ItemFilterable
import com.quarovex.data.valueobject.Resource
import com.quarovex.data.valueobject.Sorting
import com.quarovex.data.api.base.Meta
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn

abstract class ItemsViewModel(val itemsRepository: CartSyncManager, val sortings: List<Sorting> = emptyList(), initialFilterables: List<ItemFilterable> = emptyList(), showAll: Boolean = true) : ViewModel() {
    val filterables = MutableStateFlow(initialFilterables)
    /**
     * Nothing subscribes upstream until .value is first read. After that, WhileSubscribed stops
     * the upstream when no collectors remain, and the flow starts from an empty list.
     */
    val favoritesLazy = lazy {
        itemsRepository.observeFreshMainFavorites(showAll).stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())
    }
    /**
     * Lazy because selectedItem is declared further down and is open; an eager initializer would
     * read it before its backing field is set.
     */
    private val filterStateLazy = lazy {
        // The chips take the list's meta: its chosen sorting and whether it has filters.
        combine(selectedItem, filterables) { meta, list -> FilterableMapper(showAll)(meta, list) }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), initialFilterables)
    }
    val filterState: StateFlow<List<ItemFilterable>> get() = filterStateLazy.value

    val resourceState = itemsRepository.observeResources().stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())

    fun updateDistanceFilters(address: Address?, maximumDistance: Int?) {
        // Each update starts from filterState, the mapped output, not from the raw filterables.
        filterables.value = filterState.value.map {
            if (it is ItemFilterable.DistanceFilterable) ItemFilterable.DistanceFilterable(
                address != null,
                address, maximumDistance, it.isVariable, it.isEnabled
            )
            else it
        }
    }

    fun updateAllFilters(ids: ArrayList<String>?) {
        filterables.value = filterState.value.map {
            if (it is ItemFilterable.AllFilterable) {
                ItemFilterable.AllFilterable(
                    ids != null && ids.isNotEmpty(),
                    it.isVariable, it.isEnabled, ids
                )
            } else it
        }
    }

    /**
     * Lazily starts on the first subscriber and never stops while the scope lives; late
     * subscribers replay up to the last 1000 emissions.
     */
    val cartItems = itemsRepository.observeAllCartItems().shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 1000)
    val favoriteItems = itemsRepository.observeAllFavoriteItems().shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 1000)

    open val selectedItem: StateFlow<Meta?> = MutableStateFlow(null)

    /**
     * Short-circuits so that a null or empty query returns true without asking the repository.
     */
    suspend fun searchItems(string: String?) = string.isNullOrEmpty() || itemsRepository.isFetchRequired(string)

    fun clearFilters() {
        filterables.value = filterState.value.map {
            it.copyWithChecked(false)
        }
    }

    fun toggleItem(item: Item) {
        viewModelScope.launch(Dispatchers.IO) {
            // The launched coroutine's scope is passed to the lambda, so its work is cancelled
            // with viewModelScope.
            SetFavoriteLambda(this@ItemsViewModel, item)(this)
        }
    }
}
