/*
 * Builds three streams for the podcasts screen from one ApiHolder: a state flow that reloads when
 * selectedSpeed changes, a cached paging flow, and a shared flow that answers each code pushed
 * into codeRequests. Speed changes and code requests pass through PodcastFlowCollector in modes 0
 * and 1, and transformLatest drops a request still in flight when a newer value arrives.
 */
package podcasts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.checkout.ApiHolder
import app.checkout.PagedFetchLambda
import app.paging.FlowStateHolder
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

class PodcastsViewModel(
    val podcastsRepository: ApiHolder
) : ViewModel() {

    /**
     * Because the initial value is 0, resourceFlow starts loading as soon as it gets a subscriber;
     * StateFlow ignores a value equal to the current one, so setting the same speed again does not
     * reload.
     */
    val selectedSpeed = MutableStateFlow(0)

    /**
     * With extraBufferCapacity 4, tryEmit succeeds without suspending while up to four codes wait
     * for a slow collector; a code emitted while mediaFlow has no active upstream subscriber is
     * lost.
     */
    val codeRequests = MutableSharedFlow<String>(extraBufferCapacity = 4)

    val resourceFlow =
        selectedSpeed
            .transformLatest<Int, Any?> { value ->
                PodcastFlowCollector(0, this@PodcastsViewModel).collect(this, value)
            }
            .stateIn(
                viewModelScope + Dispatchers.IO,
                SharingStarted.WhileSubscribed(5000),
                Resource.loadingWithoutData<Any?>()
            )

    val pagingFlow =
        Pager(
            config = PagingConfig(pageSize = 20),
            pagingSourceFactory = { FlowStateHolder(PagedFetchLambda(1, podcastsRepository, null)) }
        ).flow.cachedIn(viewModelScope)

    val mediaFlow =
        codeRequests
            .transformLatest<String, Any?> { value ->
                PodcastFlowCollector(1, this@PodcastsViewModel).collect(this, value)
            }
            .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(5000))
}
