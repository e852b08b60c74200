package app.changepassword

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checkout.ClientRequest
import app.checkout.LoginAndFetchClient
import app.checkout.SessionRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.b
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.plus

class ChangePasswordViewModel(
    val clientRepository: SessionRepository
) : ViewModel() {

    // Pairs of (restoreToken, newPassword)
    val restoreRequests = b<Pair<String, String>>(5)

    // Pairs of (oldPassword, newPassword)
    val changeRequests = b<Pair<String, String>>(5)

    /**
     * flatMapLatest cancels a request that is still running when a new pair arrives, so only the
     * latest submission reports state.
     */
    val restoreState = restoreRequests
        .flatMapLatest {
            LoginAndFetchClient(clientRepository, it.first, it.second)()
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.c, 0)

    /**
     * Work runs on Dispatchers.IO inside viewModelScope and stops when the ViewModel is cleared. A
     * replay of 0 means late collectors miss earlier results.
     */
    val changeState = changeRequests
        .flatMapLatest {
            ClientRequest(clientRepository, it.first, it.second, 0)()
        }
        .shareIn(viewModelScope + Dispatchers.IO, SharingStarted.c, 0)
}
