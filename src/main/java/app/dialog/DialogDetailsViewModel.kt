package app.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.flow.SearchFlowLambda
import app.checkout.CitiesRepository
import com.quarovex.data.valueobject.Dialog
import com.quarovex.data.valueobject.Message
import com.quarovex.data.valueobject.Resource
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

internal class DialogDetailsViewModel(dialogsRepository: CitiesRepository) : ViewModel() {

    /**
     * Null until a dialog is chosen. filterNotNull below keeps every stream idle until then.
     */
    val selectedDialog = MutableStateFlow<Long?>(null)

    /**
     * With no replay, events emitted while nothing collects detailsState are dropped. Five is the
     * buffer beyond active collectors.
     */
    val messageEvents: MutableSharedFlow<MessageRequest> = MutableSharedFlow(extraBufferCapacity = 5)

    var sessionId = UUID.randomUUID().toString()

    /**
     * Starts on first collection and then stays active for viewModelScope. Switching dialog
     * cancels the previous dialog's load.
     */
    @Suppress("UNCHECKED_CAST")
    val dialogState = (selectedDialog.filterNotNull().transformLatest(
        DialogsFlowTransformer(
            0,
            dialogsRepository,
        )
    ) as Flow<Resource<Dialog?>>).stateIn(
        viewModelScope + Dispatchers.IO,
        SharingStarted.Lazily,
        Resource.loading<Dialog?>(null),
    )

    /**
     * The cast is unchecked because the transformer emits Any?. cachedIn keeps loaded pages across
     * re-collection.
     */
    @Suppress("UNCHECKED_CAST")
    val pagedMessages = (selectedDialog.filterNotNull().transformLatest(
        DialogsFlowTransformer(
            1,
            dialogsRepository,
        )
    ) as Flow<PagingData<Message>>).cachedIn(viewModelScope)

    /**
     * Lazy start means messageEvents has no subscriber until this state is first collected. Shared, not held as a
     * state: each send's result reaches the screen, though a second success equals the first (Resource.success(Unit)),
     * which a state flow would swallow, leaving the second message in the field and out of the dialog.
     */
    val detailsState = messageEvents.transformLatest(
        SearchFlowLambda(
            8,
            dialogsRepository,
            this,
            null,
        )
    )
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily)
}
