/*
 * Loads the sign-in methods as Resource states; changing reloadCounter restarts the request.
 */
package app.signin2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.SuspendAction
import app.checkout.SessionRepository
import com.quarovex.data.valueobject.Auth
import com.quarovex.data.valueobject.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.plus

/** The sign-in methods the shop offers, loaded again each time [reloadCounter] changes. */
class SignInViewModel(val repository: SessionRepository) : ViewModel() {

    /**
     * A StateFlow ignores an equal value, so a retry must set a new number, for example 0 to 1.
     */
    val reloadCounter = MutableStateFlow(0)

    /**
     * A counter change cancels any running fetch; the state is loading until the first emission,
     * and fetching runs only while the flow is collected.
     */
    val auths = reloadCounter.transformLatest {
        emitAll(object : SuspendAction<List<Auth>>() {
            override suspend fun execute(): List<Auth> = repository.api.fetchAuthList().items
        }.asFlow())
    }.stateIn(viewModelScope + Dispatchers.IO, SharingStarted.WhileSubscribed(), Resource.loadingWithoutData())
}
