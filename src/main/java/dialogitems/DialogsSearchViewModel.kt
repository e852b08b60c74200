/*
 * Turns search text into paged dialog items and relays header-link taps as one-shot events. Each
 * new query cancels the previous transformation through transformLatest. The stream is cached in
 * viewModelScope, so later collectors share it instead of starting a new load.
 */
package dialogitems

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.checkout.CitiesRepository
import app.dialog.DialogsFlowTransformer
import androidx.paging.PagingData
import com.quarovex.data.valueobject.DialogItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.MutableStateFlow

class DialogsSearchViewModel(
    dialogsRepository: CitiesRepository,
) : ViewModel() {
    /**
     * Starts empty, and LifecycleLauncher writes the debounced search text here. Setting an equal
     * value emits nothing, so it starts no new search.
     */
    val query: MutableStateFlow<String> = MutableStateFlow("")

    @Suppress("UNCHECKED_CAST")
    val pagingData = (query.transformLatest(
        DialogsFlowTransformer(
            3,
            dialogsRepository,
        )
    ) as Flow<PagingData<DialogItem>>).cachedIn(viewModelScope)

    /** Taps on the header's link: the client asks the pharmacist instead, in the chat. */
    val manufacturerClicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun showManufacturer() {
        // tryEmit never suspends. With no collector the tap is lost, and with one the tap is
        // dropped if an earlier tap still fills the single buffer slot.
        manufacturerClicks.tryEmit(Unit)
    }
}
