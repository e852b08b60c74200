/*
 * Turns one request value into a LiveData backed by a repository API call, for use with switchMap.
 * Variant 0 expects a Pair of session and code and calls forgotPasswordConfirm. Any other variant
 * expects a session string and calls forgotPasswordResend.
 */
package confirmcode

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import app.action.SuspendAction
import com.quarovex.data.api.models.ConfirmToken

class SessionLiveDataMapper(
    private val viewModel: ConfirmCodeViewModel,
    // 0: confirm code for a session, else: resend code for a session
    private val variant: Int,
) : (Any?) -> LiveData<Any?> {

    override operator fun invoke(value: Any?): LiveData<Any?> {
        val repository = viewModel.clientRepository
        return when (variant) {
            0 -> {
                val pair = value as Pair<*, *>
                val flow: Flow<Any?> = object : SuspendAction<ConfirmToken>() {
                    override suspend fun execute() =
                        repository.api.forgotPasswordConfirm(pair.first as String, pair.second as String)
                }.asFlow()
                // The LiveData runs the flow in the view model scope on Dispatchers.IO, so the
                // call is cancelled along with the view model. asLiveData also stops collecting
                // after a timeout once no active observer remains.
                flow.asLiveData(viewModel.viewModelScope.coroutineContext + Dispatchers.IO)
            }
            else -> {
                // A null session throws here.
                val session = (value as String?)!!
                val flow: Flow<Any?> = object : SuspendAction<Unit>() {
                    override suspend fun execute() = repository.api.forgotPasswordResend(session)
                }.asFlow()
                flow.asLiveData(viewModel.viewModelScope.coroutineContext + Dispatchers.IO)
            }
        }
    }
}
