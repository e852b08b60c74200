/*
 * Turns the address screen's inputs into repository-backed flows. Each input stream (a load
 * counter, address events, delete events, query text and coordinate pairs) runs through
 * transformLatest with a ResourceFlowLambda case number: 0, 1, 2, 3 and 4. Each result is shared
 * in viewModelScope on Dispatchers.IO only while subscribed. transformLatest cancels the previous
 * repository flow when a newer input arrives, so results always follow the latest input.
 */
package addressedit

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.AddressSync
import app.checkout.CityRepository
import android.location.Location
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.quarovex.data.valueobject.Address
import com.quarovex.data.valueobject.AddressSuggest
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

class AddressViewModel(addressesRepository: AddressSync, regionsRepository: CityRepository) : ViewModel() {
    val addressesRepository: AddressSync
    val addressEvents: MutableSharedFlow<Address>
    val addressFlow: SharedFlow<Any?>
    val distanceEvents: MutableSharedFlow<Address>
    val distanceFlow: SharedFlow<Any?>
    /**
     * Each new value reruns case 0. StateFlow ignores a value equal to the current one, so setting
     * the same number again triggers nothing.
     */
    val loadTrigger: MutableStateFlow<Int>
    val mapEvents: MutableStateFlow<AddressSuggest?>
    val mapResultEvents: MutableSharedFlow<Pair<Double, Double>>
    val mapResultFlow: StateFlow<Resource<AddressSuggest>>
    val queryStateFlow: StateFlow<Any?>
    val queryTextState: MutableStateFlow<String?>
    val regionsRepository: CityRepository
    val searchResultFlow: StateFlow<Any?>

    /** Whether the address field has the focus, and the bottom sheet's state, as the screen reports them. */
    val addressFocused = MutableStateFlow(false)
    val sheetState = MutableStateFlow(BottomSheetBehavior.STATE_COLLAPSED)

    init {
        this.addressesRepository = addressesRepository
        this.regionsRepository = regionsRepository
        loadTrigger = MutableStateFlow(0)
        // Starts as loading without data until the first repository result arrives.
        queryStateFlow = loadTrigger
            .transformLatest(ResourceFlowLambda(this, 0))
            .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData<Any?>())

        addressEvents = MutableSharedFlow()
        // These MutableSharedFlows have no replay and shareIn replays 0. An event emitted while
        // nobody collects is dropped, and late subscribers miss earlier results.
        addressFlow = addressEvents.transformLatest(ResourceFlowLambda(this, 1)).shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), 0)
        distanceEvents = MutableSharedFlow()
        distanceFlow = distanceEvents.transformLatest(ResourceFlowLambda(this, 2)).shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), 0)
        // The initial "" makes case 3 emit success with an empty list, which replaces the stateIn
        // initial success(null).
        queryTextState = MutableStateFlow("")
        searchResultFlow = queryTextState.transformLatest(ResourceFlowLambda(this, 3)).stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.success<Any?>(null))
        // Starts at null, so the merged map state first shows success(null).
        mapEvents = MutableStateFlow(null)
        mapResultEvents = MutableSharedFlow()
        // Merges the picked suggestion with suggestions fetched for coordinate pairs; the state
        // holds whichever emitted last.
        mapResultFlow = merge(
            mapEvents.map { Resource.success<AddressSuggest>(it) },
            mapResultEvents.transformLatest(ResourceFlowLambda(this, 4)) as kotlinx.coroutines.flow.Flow<Resource<AddressSuggest>>
        ).stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.success<AddressSuggest>(null))
    }


    /** Removes [address]; the outcome comes through [distanceFlow]. */
    fun deleteAddress(address: Address) {
        // emit suspends, so it is launched in viewModelScope to let callers without a coroutine
        // trigger deletion.
        viewModelScope.launch { distanceEvents.emit(address) }
    }

    /** Where to show the map when there is neither an address nor the device's location: the city. */
    suspend fun getMainAddress(): Location? =
        withContext(viewModelScope.coroutineContext + Dispatchers.IO) { AddressesCollectLambda(this@AddressViewModel).invoke(this) } as Location?
}
