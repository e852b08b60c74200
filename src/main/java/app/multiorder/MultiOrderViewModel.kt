/*
 * Builds the multi-order screen state: check lists for the current city and cart, paired with the
 * store set the user has focused. The focus is kept in SavedStateHandle under "focusedStoreSet".
 * focusStoreSet, clearFocusedStoreSet and the automatic single-entry focus all write that key, and
 * the focusedStoreSet flow reads it. Null values of pendingResource are filtered out before they
 * reach OrderFlowLambda.
 */
package app.multiorder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.CartSyncManager
import app.checkout.CheckRepository
import app.checkout.CityRepository
import app.common.combineLatest2
import app.dao.CartDao
import app.map.AddressesViewModel
import com.quarovex.data.valueobject.MultiCheck
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.plus

class MultiOrderViewModel(
    val itemsRepository: CartSyncManager,
    ordersRepository: CheckRepository,
    val regionsRepository: CityRepository,
    addressesRepository: AddressSync,
    val savedStateHandle: SavedStateHandle,
) : AddressesViewModel(addressesRepository) {
    val selectedStoreId = MutableStateFlow(0)
    val pendingResource = MutableStateFlow<Boolean?>(null)
    val focusedStoreSet = savedStateHandle.getStateFlow<MultiCheck?>("focusedStoreSet", null)
    /**
     * Starts as a loading resource with no focus. SharingStarted.Lazily begins collecting at the
     * first subscriber, then keeps collecting in viewModelScope on the IO dispatcher.
     */
    val uiState: StateFlow<Pair<Resource<List<MultiCheck>>, MultiCheck?>> = combineLatest2(
        combineLatest2(
            selectedStoreId,
            pendingResource.filterNotNull(),
            OrderFlowLambda(ordersRepository)::invoke
        ).onEach(FocusedStoreSetLambda(this)::invoke),
        focusedStoreSet,
        ResourceCombineLambda()::invoke
    ).stateIn(
        viewModelScope + Dispatchers.IO,
        SharingStarted.Lazily,
        Resource.loadingWithoutData<List<MultiCheck>>() to null
    )

    fun focusStoreSet(check: MultiCheck) {
        // Writing the key pushes the check into focusedStoreSet and so into uiState.
        savedStateHandle["focusedStoreSet"] = check
    }

    fun clearFocusedStoreSet() {
        savedStateHandle["focusedStoreSet"] = null
    }

    /**
     * Both loaders switch to the IO dispatcher, so the repository and DAO reads run off the
     * caller's thread.
     */
    suspend fun loadCity() = withContext(Dispatchers.IO) { regionsRepository.getCurrentCity() }

    suspend fun loadProducts() = withContext(Dispatchers.IO) { (itemsRepository.itemsDao as CartDao).getCartItems() }
}
