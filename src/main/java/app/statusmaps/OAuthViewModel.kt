package app.statusmaps

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.action.SuspendAction
import app.checkout.AuthCallbackSource
import com.quarovex.data.valueobject.OAuthInit
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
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

    internal val authHelper = WebViewLiveData(getApplication())
    val authCodeState = MutableStateFlow<String?>(null)
    /**
     * Each new non-null auth code cancels the previous load. The state starts as loading, and
     * loading begins with the first collector and then stays active.
     */
    val resultState = authCodeState.filterNotNull().transformLatest { code ->
        emitAll(object : SuspendAction<OAuthInit>() {
            override suspend fun execute(): OAuthInit = clientRepository.api.initOAuth(code)
        }.asFlow())
    }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, Resource.loadingWithoutData())

    val isLoading = resultState.map { it.isLoading }

    /**
     * The replay of 4 keeps the last requests for late subscribers. transformLatest then collapses
     * a replayed burst into a single connect. A request is the provider's code, the sign-in's
     * encrypted state and the redirect URL that carried them.
     */
    val requestFlow = MutableSharedFlow<Any?>(4)
    /**
     * New subscribers get the latest result replayed. Upstream starts with the first subscriber
     * and then stays active.
     */
    val resultFlow = requestFlow.transformLatest { request ->
        val (code, encryptedState, redirectUrl) = request as Triple<*, *, *>
        emitAll(AuthCallbackSource(clientRepository, code as String, encryptedState as String, redirectUrl as String).asFlow())
    }.shareIn(viewModelScope + Dispatchers.IO, SharingStarted.Lazily, 1)

    /** Hands the code of the SMS the client allowed the app to read to the provider's page. */
    fun onSmsCodeReceived(message: String) {
        val code = Regex("\\d{4,}").find(message)?.value ?: return
        authHelper.value?.evaluateJavascript("window.onSmsCode && window.onSmsCode('$code')", null)
    }
}
