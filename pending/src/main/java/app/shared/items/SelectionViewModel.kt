package app.shared.items

import androidx.lifecycle.viewModelScope
import app.cart.ItemsViewModel
import app.checkout.CartSyncManager as CartRepository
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

class SelectionViewModel(val itemsRepository: CartRepository) : ItemsViewModel(itemsRepository) {

    /**
     * Keeps up to four recent select-all values for collectors that subscribe later.
     */
    val selectAllEvents: MutableSharedFlow<Boolean> = MutableSharedFlow(replay = 4)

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
                    updateSelection(this, it.map { item -> item.copy(isSelected = isSelected) })
                }
            }.flowOn(Dispatchers.Main)
    }
        .stateIn(
            scope = viewModelScope + Dispatchers.IO,
            started = SharingStarted.Eagerly,
            initialValue = Resource.loadingWithoutData(),
        )
}
