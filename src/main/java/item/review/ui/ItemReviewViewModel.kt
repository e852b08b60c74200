/*
 * Holds the review screen's state: the session stream, the chosen image URI and two request
 * pipelines, one for new reviews and one for updates. Each pipeline maps the ReviewStub values the
 * UI emits through ReviewSubmissionFlow. It shares the results eagerly on the IO dispatcher with
 * no replay.
 */
package item.review.ui

import app.itemdetails.ReviewStub
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.CartSyncManager
import app.checkout.SessionRepository
import com.quarovex.data.valueobject.Resource
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

class ItemReviewViewModel(
    clientRepository: SessionRepository,
    val itemsRepository: CartSyncManager,
) : ViewModel() {
    /**
     * A random id, fixed for the lifetime of this view model.
     */
    val uuid = UUID.randomUUID().toString()
    val selectedMedia = MutableStateFlow<Uri?>(null)

    val itemState = clientRepository.observeSession()
        .stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly, Resource.loadingWithoutData<Any>())

    /**
     * The buffer of 5 lets up to five pending requests be accepted without suspending the sender;
     * transformLatest cancels an unfinished request when a newer one arrives.
     */
    val submitRequests = MutableSharedFlow<ReviewStub>(extraBufferCapacity = 5)
    val submitResults = submitRequests
        .transformLatest(ReviewSubmissionFlow(viewModel = this, mode = 0))
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly)

    val updateObserver = MutableSharedFlow<ReviewStub>(extraBufferCapacity = 5)
    val updateResults = updateObserver
        .transformLatest(ReviewSubmissionFlow(viewModel = this, mode = 1))
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Eagerly)
}
