package app.statusmaps

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus
import app.checkout.SessionRepository
import app.ui.WebViewLiveData

class OAuthViewModel(
        application: Application,
        clientRepository: SessionRepository,
) : AndroidViewModel(application) {

    val authHelper = WebViewLiveData(getApplication())
    val authCodeState = MutableStateFlow<String?>(null)
    /**
     * Each new non-null auth code cancels the previous load. The state starts as loading, and
     * loading begins with the first collector and then stays active.
     */
    val resultState = authCodeState.filterNotNull().transformLatest(clientRepository::loadOAuthResult).stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loadingWithoutData())

    /**
     * The replay of 4 keeps the last requests for late subscribers. transformLatest then collapses
     * a replayed burst into a single connect.
     */
    val requestFlow = MutableSharedFlow<Any?>(4)
    /**
     * New subscribers get the latest result replayed. Upstream stops when the last subscriber
     * leaves.
     */
    val resultFlow = requestFlow.transformLatest { clientRepository.connect() }.shareIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), 1)
}
