package app.shared.items

import androidx.lifecycle.viewModelScope
import app.cart.ItemsViewModel
import app.checkout.CartSyncManager
import app.checkout.SearchFlowLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import com.quarovex.data.valueobject.Item
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class SelectionViewModel(itemsRepository: CartSyncManager) : ItemsViewModel(itemsRepository) {

    /**
     * Keeps up to four recent select-all values for collectors that subscribe later.
     */
    val selectAllEvents: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 4)

    /** The sharing token of the link the sheet opened; the shared items load once it is set. */
    val token = MutableStateFlow<String?>(null)

    /**
     * Stays at the loading value until the first select-all value arrives. flatMapLatest drops the
     * previous checkable-items subscription on each new value, so only the latest choice is
     * applied.
     */
    val selectionState: StateFlow<Resource<List<Item>>> = selectAllEvents.flatMapLatest { isSelected ->
        itemsRepository.getCheckableItems()
            .onEach { resourcesList ->
                resourcesList.validate()?.let {
                    // Every emission that passes validate() writes all items back with isSelected
                    // set to the chosen value.
                    updateSelection(this, it.map { item -> item.apply { isChecked = isSelected } })
                }
            }.flowOn(Dispatchers.Main)
    }
        .stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.Eagerly,
            initialValue = Resource.loadingWithoutData(),
        )

    /** The shared items of [token] in the current city, each checked, as a resource (loaded off the main thread: the loader reads the database). */
    @Suppress("UNCHECKED_CAST")
    private fun CartSyncManager.getCheckableItems() = token.filterNotNull().flatMapLatest { sharingToken ->
        citiesDao.observeCurrentCityId().filterNotNull().transformLatest(SearchFlowLambda(1, sharingToken, this))
    }.flowOn(Dispatchers.IO) as Flow<Resource<List<Item>>>

    /** The items of a loaded resource; null while it loads or after an error. */
    private fun Resource<List<Item>>.validate() = data?.takeIf { isSuccess }

    /** The shared items the sheet lists. */
    val items = itemsRepository.getCheckableItems().mapNotNull { it.validate() }

    /** Puts the chosen items in the cart with their quantities. */
    suspend fun share(items: List<Item>) = updateSelection(this, items)
}
