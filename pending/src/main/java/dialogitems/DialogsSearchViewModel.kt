package dialogitems

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.checkout.CitiesRepository
import app.dialog.DialogsFlowTransformer
import kotlinx.coroutines.flow.FlowKt
import kotlinx.coroutines.flow.MutableStateFlow

class DialogsSearchViewModel(
    dialogsRepository: CitiesRepository,
) : ViewModel() {
    /**
     * Starts empty; every new value is passed through the transformer below.
     */
    val query: MutableStateFlow<String> = MutableStateFlow("")

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collectors restarted by the view reuse
     * them.
     */
    val pagingData = FlowKt.F(
        query,
        DialogsFlowTransformer(
            null,
            dialogsRepository,
            3
        )
    ).cachedIn(viewModelScope)
}
